/*
 * Drives CameraSetActivity, opened with serial SN1, against a TestServer, after storing a bearer
 * token. Each test first loads the camera info through launch(), then taps a switch whose image
 * and toast depend on the server's answer, then confirms the unbind dialog. The first test follows
 * the success path to a DELETE and a finished screen. The second test checks that a refused switch
 * keeps its icon and that an unanswered unbind keeps the screen open. last() consumes the recorded
 * requests, so each check reads only the newest one.
 */
package com.gardalor.equipment.view.activity.main.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** A camera's settings screen, opened from its home-screen row with the serial. */
@RunWith(RobolectricTestRunner.class)
public class CameraSetActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Builds and sets up the screen for SN1, then settles so that the info reply has been applied
     * before the tests read any view.
     */
    private CameraSetActivity launch() {
        Intent intent = new Intent(app, CameraSetActivity.class).putExtra("sn", "SN1");
        CameraSetActivity activity = Robolectric.buildActivity(CameraSetActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    /**
     * Drains the queue with a 100 ms wait per request and returns the newest request, or null if
     * none arrived.
     */
    private RecordedRequest last() throws InterruptedException {
        RecordedRequest request = null;
        for (RecordedRequest r; (r = server.server.takeRequest(100, TimeUnit.MILLISECONDS)) != null; ) {
            request = r;
        }
        return request;
    }

    @Test
    public void showsTheCameraSwitchesDefenceAndUnbinds() throws Exception {
        // defence 0 and offlineNotify 1 give the starting states: the defence switch off and the
        // offline switch on.
        server.reply(AppHttpConfig.getCameraInfo + "SN1/info", "{\"success\":true,\"data\":{\"deviceName\":\"Gate\","
                + "\"deviceType\":\"C6\",\"position\":\"Door\",\"defence\":0,\"offlineNotify\":1}}");
        server.reply(AppHttpConfig.setCameraDefence + "SN1/defence", "{\"success\":true}");
        server.reply(AppHttpConfig.unbindCamera + "SN1", "{\"success\":true}");
        CameraSetActivity activity = launch();
        assertEquals("Gate", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // The serial and deviceType are shown together, as "SN1(C6)".
        assertEquals("SN1(C6)", ((TextView) activity.findViewById(R.id.tv_sn)).getText().toString());
        assertEquals("Door", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        // With defence at 0 the switch shows icon_guan; after a successful toggle it shows
        // icon_kai.
        assertEquals(R.mipmap.icon_guan, shadowOf(((ImageView) activity.findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.iv_check).performClick();
        TestServer.settle();
        RecordedRequest defence = last();
        // The switch sends the opposite of the loaded state: defence 0 becomes enable=1.
        assertEquals("enable=1", defence.getBody().readUtf8());
        // The header is token_type, a space, then access_token, both stored in setUp: "bearer" + "
        // " + "tok".
        assertEquals("bearer tok", defence.getHeader("Authorization"));
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_kai, shadowOf(((ImageView) activity.findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.btn_delete).performClick();
        // The DELETE goes out only after the confirm dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.settle();
        assertEquals("DELETE", last().getMethod());
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSwitchKeepsTheStateAndAServerErrorIsShown() throws Exception {
        // offlineNotify 1 means the offline switch starts on, so the tap below sends enable=0.
        server.reply(AppHttpConfig.getCameraInfo + "SN1/info", "{\"success\":true,\"data\":{\"deviceName\":\"Gate\",\"offlineNotify\":1}}");
        server.reply(AppHttpConfig.setCameraOfflineNotify + "SN1/offlineNotify", "{\"success\":false,\"message\":\"busy\"}");
        CameraSetActivity activity = launch();
        activity.findViewById(R.id.iv_offline).performClick();
        TestServer.settle();
        assertEquals("enable=0", last().getBody().readUtf8());
        // On success=false, the reply's message text is shown as the toast.
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        // The refused toggle leaves the icon at icon_kai, which matches the loaded state of 1.
        assertEquals(R.mipmap.icon_kai, shadowOf(((ImageView) activity.findViewById(R.id.iv_offline)).getDrawable()).getCreatedFromResId());

        // the unbind request gets no answer from the server (404)
        activity.findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.settle();
        assertEquals("服务器繁忙，请稍后再试！", ShadowToast.getTextOfLatestToast());
        // When the unbind fails, the screen is not finished.
        assertFalse(activity.isFinishing());
    }
}
