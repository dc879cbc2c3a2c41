/*
 * Opens VerticalVideoActivity with the extras MonitorEquipmentActivity sends, with SoapStandIn
 * answering GetVauUrl. The first test feeds the player callbacks notify_status and display by
 * hand, which hides the background view, then presses back. The second test has no stream reply,
 * so a tap on the video area only shows a toast. Both tests must end by starting
 * MonitorEquipmentActivity with the camera code and title they came with.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Portrait playback of a platform camera, opened as MonitorEquipmentActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class VerticalVideoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SoapStandIn soap;

    @Before
    public void setUp() throws Exception {
        soap = new SoapStandIn(app);
    }

    @After
    public void tearDown() throws Exception {
        soap.stop();
    }

    private VerticalVideoActivity open() {
        Intent intent = new Intent(app, VerticalVideoActivity.class);
        intent.putExtra("cameraid", "MP1");
        intent.putExtra("cameracode", "MP1");
        intent.putExtra("isRecord", false);
        intent.putExtra("startime", "");
        intent.putExtra("endtime", "");
        intent.putExtra("isbf", "0");
        intent.putExtra("title", "门口");
        VerticalVideoActivity activity = Robolectric.buildActivity(VerticalVideoActivity.class, intent).setup().get();
        SoapStandIn.settle();
        return activity;
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so this is called once per test,
     * after the action that leaves the screen.
     */
    private static void assertBackToTheList(VerticalVideoActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonitorEquipmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MP1", next.getStringExtra("cameracode"));
        assertEquals("门口", next.getStringExtra("title"));
    }

    @Test
    public void playsTheStreamAndGoesBackWhenItCloses() throws Exception {
        soap.reply("GetVauUrl", "<videoPlayUrl>rtsp://127.0.0.1/live</videoPlayUrl><status>0</status>");
        VerticalVideoActivity activity = open();
        // The play-address request must carry the camera code from the extras.
        assertTrue(soap.sent("GetVauUrl").contains("<mpId>MP1</mpId>"));
        assertEquals(View.VISIBLE, activity.vBackg.getVisibility());

        // the player reports the stream and its first frame
        activity.notify_status(1, 320, 240);
        // A 320x240 frame reported through display() counts as the first frame; the idle() below
        // lets its main-thread work run before the visibility check.
        activity.display(320, 240, 0f, 1f, 1024);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.vBackg.getVisibility());

        // the stream is stopped; the player's close callback leaves the screen
        activity.ivL.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertBackToTheList(activity);
    }

    @Test
    public void noStream() throws Exception {
        VerticalVideoActivity activity = open();
        // With no GetVauUrl reply the call gets a 404, and a tap on the video area shows a toast
        // instead of playing.
        activity.rl.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请检查视频是否正常", ShadowToast.getTextOfLatestToast());
        activity.ivL.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertBackToTheList(activity);
    }
}
