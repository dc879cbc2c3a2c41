/*
 * Opens the live-play screen with a camera channel and a device record as intent extras. It checks
 * the title, the message list and how the screen drives its player through the activity lifecycle.
 * TestServer answers the message request: of the two messages in the reply, only the one for
 * serial SN1 is listed, and tapping it opens a message screen with the serial and channel number.
 * The player's private fields are read to see the serial, channel and surface it was given, and
 * how pause/stop and then destroy release them.
 */
package com.gardalor.equipment.view.activity.main.camera.realplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.bean.main.CameraList;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.main.camera.msg.MsgLookActivity;
import com.google.gson.Gson;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** One EZVIZ channel opened from a home-screen snapshot: its name, messages and live video. */
@RunWith(RobolectricTestRunner.class)
public class EZRealPlayActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        // The screen is built with an access token and token type already saved.
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void showsTheChannelAndItsMessagesAndPlaysItsVideo() throws Exception {
        // m1 matches the opened serial SN1, while m2 belongs to SN9 on the same channel number, so
        // only m1 should be listed.
        server.reply(AppHttpConfig.cameraMsgList, "{\"code\":\"200\",\"data\":["
                + "{\"id\":\"m1\",\"content\":\"Motion\",\"serial\":\"SN1\",\"channelNo\":1,\"source\":\"Gate\",\"messageTime\":\"2024-01-05 08:00\"},"
                + "{\"id\":\"m2\",\"content\":\"Other\",\"serial\":\"SN9\",\"channelNo\":1}]}");
        // The channel is serial SN1, camera number 1; the device record supplies the name Gate
        // shown as the title.
        EZCameraInfo channel = new EZCameraInfo();
        channel.setDeviceSerial("SN1");
        channel.setCameraNo(1);
        Intent intent = new Intent(app, EZRealPlayActivity.class)
                .putExtra("com.videogo.EXTRA_CAMERA_INFO", channel)
                .putExtra("com.videogo.EXTRA_DEVICE_INFO", new Gson().fromJson("{\"deviceSerial\":\"SN1\",\"deviceName\":\"Gate\"}", CameraList.class));
        ActivityController<EZRealPlayActivity> controller = Robolectric.buildActivity(EZRealPlayActivity.class, intent).setup();
        EZRealPlayActivity activity = controller.get();
        TestServer.settle();

        assertEquals("Gate", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // takeRequest reads the first recorded request, the message list, asked for with a page
        // size of 10.
        assertTrue(server.server.takeRequest().getPath().contains("size=10"));
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("Motion", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        rv.getChildAt(0).performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgLookActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("m1", look.getStringExtra("id"));
        // location joins serial and channel number with a dash, so SN1 and 1 give SN1-1.
        assertEquals("SN1-1", look.getStringExtra("location"));

        // the stand-in player has no getters: what it was given is read from its fields
        EZPlayer player = activity.player;
        // The player received the channel's serial and number, and the holder of the realplay
        // surface.
        assertEquals("SN1", ReflectionHelpers.getField(player, "deviceSerial"));
        assertEquals(1, (int) ReflectionHelpers.getField(player, "cameraNo"));
        assertSame(((SurfaceView) activity.findViewById(R.id.realplay_sv)).getHolder(), ReflectionHelpers.getField(player, "surfaceHolder"));
        // Playing is already true after setup, with no tap needed.
        assertTrue(ReflectionHelpers.<Boolean>getField(player, "playing"));

        // Pausing and stopping the screen stops play but keeps the player.
        controller.pause().stop();
        assertFalse(ReflectionHelpers.<Boolean>getField(player, "playing"));
        controller.destroy();
        // Destroy then clears the player's surface holder, and the screen drops its own reference
        // to the player.
        assertNull(ReflectionHelpers.getField(player, "surfaceHolder"));
        assertNull(activity.player);
    }

    @Test
    public void withoutACameraTheScreenCloses() {
        // The intent carries no camera or device extras.
        EZRealPlayActivity activity = Robolectric.buildActivity(EZRealPlayActivity.class, new Intent(app, EZRealPlayActivity.class)).setup().get();
        assertEquals("未获取到设备信息", ShadowToast.getTextOfLatestToast());
        // During setup the screen shows the toast and finishes.
        assertTrue(activity.isFinishing());
    }
}
