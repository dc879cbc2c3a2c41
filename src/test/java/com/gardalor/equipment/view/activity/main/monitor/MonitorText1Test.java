/*
 * Starts MonitorText1 with the extras of a camera switch and runs both back ends it needs.
 * TestServer answers the HTTP camera list, and SoapStandIn answers GetVauUrl with the stream
 * address. The test checks three things: the stream is requested for the camera in the extras
 * rather than the listed one; the title and waiting view show; and tapping a listed camera starts
 * MonitorText1 again for that camera.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The live view's copy MonitorText1, opened as MonitorText opens it when the user switches camera. */
@RunWith(RobolectricTestRunner.class)
public class MonitorText1Test {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;
    private SoapStandIn soap;

    @Before
    public void setUp() throws Exception {
        server = new TestServer(app);
        soap = new SoapStandIn(app);
        // The token pair and the equipment id are saved before the activity is built, so its
        // start-up requests find them.
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
        MySharedPreference.save("equipmentId", "E1", app);
        // Granted up front so that a permission check during start-up does not stop the flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() throws Exception {
        // Both servers are shut down after each test; SoapStandIn's constructor reassigns the
        // static client settings, so the next test gets fresh ones.
        soap.stop();
        server.stop();
    }

    @Test
    public void playsTheCameraSwitchedToAndSwitchesAgain() throws Exception {
        server.reply(AppHttpConfig.cameralist, "{\"success\":true,\"data\":[{\"cameraId\":\"7\",\"mpId\":\"MP7\",\"name\":\"门口\",\"loginStatus\":1}]}");
        soap.reply("GetVauUrl", "<videoPlayUrl>rtsp://127.0.0.1/live</videoPlayUrl><status>0</status>");
        // the extras of MonitorText's switch (jump 2), from the tapped camera
        Intent intent = new Intent(app, MonitorText1.class);
        intent.putExtra("loginStatus", "1");
        intent.putExtra("equipmentId", "E1");
        intent.putExtra("cameraid", "8");
        intent.putExtra("cameracode", "MP8");
        intent.putExtra("isRecord", false);
        intent.putExtra("startime", "");
        intent.putExtra("endtime", "");
        intent.putExtra("isbf", "1");
        intent.putExtra("title", "后门");
        MonitorText1 activity = Robolectric.buildActivity(MonitorText1.class, intent).setup().get();
        // Both settles run because the camera list comes over HTTP and the stream address comes
        // over SOAP.
        TestServer.settle();
        SoapStandIn.settle();

        // The SOAP request must name MP8 from the extras, although the HTTP list only holds MP7.
        assertTrue(soap.sent("GetVauUrl").contains("<mpId>MP8</mpId>"));
        assertEquals("后门", activity.tvCameraname.getText().toString());
        // No first frame has been reported, so the waiting view is still shown.
        assertEquals(View.VISIBLE, activity.rlWait.getVisibility());

        activity.rv.measure(0, 0);
        activity.rv.layout(0, 0, 1000, 1000);
        // Child 0 is the single listed camera, MP7.
        activity.rv.getChildAt(0).performClick();
        // Advances the main looper's clock by one second, so work posted with a delay of up to
        // that long runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonitorText1.class.getName(), next.getComponent().getClassName());
        assertEquals("MP7", next.getStringExtra("cameracode"));
        assertEquals("门口", next.getStringExtra("title"));
    }
}
