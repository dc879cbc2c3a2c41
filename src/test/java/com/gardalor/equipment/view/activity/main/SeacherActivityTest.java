/*
 * Drives SeacherActivity under Robolectric against a local TestServer that answers each endpoint
 * with canned JSON. It then checks the request body the screen sent, the word views it built and
 * the intents it started. Each test signs in, registers its replies and only then opens the screen
 * with gateway id d1, because the search goes out while the screen is being set up. One test
 * follows a tapped serial through to the device page and that page's bind-info lookup. The other
 * checks the toast shown when the search does not answer 200.
 */
package com.gardalor.equipment.view.activity.main;

import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.click;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.loggedIn;
import static com.gardalor.equipment.view.activity.SaoYiSaoActivityTest.request;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Searching a gateway's sensors, as the add-device popup opens it with the gateway's id. */
@RunWith(RobolectricTestRunner.class)
public class SeacherActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created in setUp and stopped in tearDown, so each test has its own server.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Sign-in state is stored in the application before any screen is built.
        loggedIn(app);
        server = new TestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static SeacherActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeacherActivity.class).putExtra("deviceId", "d1");
        SeacherActivity screen = Robolectric.buildActivity(SeacherActivity.class, intent).setup().get();
        // settle() waits out the request sent during setup. Idling the main looper then runs what
        // was posted back to the UI thread, so the views are filled before the test reads them.
        TestServer.settle();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theSensorsFoundShowAsWordsAndATapOpensTheDevicePage() throws Exception {
        // Registered before open(), since the search fires while the activity is being set up.
        server.reply(AppHttpConfig.sensorsearch, "{\"code\":\"200\",\"data\":[{\"id\":\"1\",\"sn\":\"S1\"},{\"id\":\"2\",\"sn\":\"S2\"}]}");
        SeacherActivity screen = open();
        // The form body carries the gateway id taken from the intent extra.
        assertEquals("deviceId=d1", request(server, AppHttpConfig.sensorsearch).getBody().readUtf8());
        ViewGroup words = screen.findViewById(R.id.random_textview);
        // One child per sensor in the reply, in reply order, so index 1 holds S2.
        assertEquals(2, words.getChildCount());
        TextView second = (TextView) words.getChildAt(1);
        assertEquals("S2", second.getText().toString());
        click(second);
        Intent device = shadowOf(screen).getNextStartedActivity();
        assertEquals(SaoDeviceActivity.class.getName(), device.getComponent().getClassName());
        // The device page receives the gateway id d1, not the tapped sensor's id or serial.
        assertEquals("d1", device.getStringExtra("equipmentId"));
        // The device page looks the serial up at checkCameraSn followed by S2/bindInfo. Its reply
        // must be set before that screen is built.
        server.reply(AppHttpConfig.checkCameraSn + "S2/bindInfo", "{\"code\":\"200\",\"data\":{\"serial\":\"S2\"}}");
        Robolectric.buildActivity(SaoDeviceActivity.class, device).setup();
        TestServer.settle();
        assertEquals("GET", request(server, AppHttpConfig.checkCameraSn + "S2/bindInfo").getMethod());
    }

    @Test
    public void noAnswerOfDevicesSaysNoneAreNear() {
        // A 404 answer that carries no data.
        server.reply(AppHttpConfig.sensorsearch, "{\"code\":\"404\"}");
        open();
        assertEquals("附近找不到设备", ShadowToast.getTextOfLatestToast());
    }
}
