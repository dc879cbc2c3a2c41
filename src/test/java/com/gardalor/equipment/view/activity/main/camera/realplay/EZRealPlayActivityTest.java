package com.gardalor.equipment.view.activity.main.camera.realplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import com.videogo.openapi.bean.EZCameraInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J48: one EZVIZ channel opened from a home-screen snapshot: its name, messages and capture. */
@RunWith(RobolectricTestRunner.class)
public class EZRealPlayActivityTest {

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

    @Test
    public void showsTheChannelAndItsMessagesAndReportsAFailedCapture() throws Exception {
        server.reply(AppHttpConfig.cameraMsgList, "{\"code\":\"200\",\"data\":["
                + "{\"id\":\"m1\",\"content\":\"Motion\",\"serial\":\"SN1\",\"channelNo\":1,\"source\":\"Gate\",\"messageTime\":\"2024-01-05 08:00\"},"
                + "{\"id\":\"m2\",\"content\":\"Other\",\"serial\":\"SN9\",\"channelNo\":1}]}");
        EZCameraInfo channel = new EZCameraInfo();
        channel.setDeviceSerial("SN1");
        channel.setCameraNo(1);
        Intent intent = new Intent(app, EZRealPlayActivity.class)
                .putExtra("com.videogo.EXTRA_CAMERA_INFO", channel)
                .putExtra("com.videogo.EXTRA_DEVICE_INFO", new Gson().fromJson("{\"deviceSerial\":\"SN1\",\"deviceName\":\"Gate\"}", CameraList.class));
        EZRealPlayActivity activity = Robolectric.buildActivity(EZRealPlayActivity.class, intent).setup().get();
        TestServer.settle();

        assertEquals("Gate", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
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
        assertEquals("SN1-1", look.getStringExtra("location"));

        activity.findViewById(R.id.realplay_recorded_btn).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("抓图失败："));
    }

    @Test
    public void withoutACameraTheScreenCloses() {
        EZRealPlayActivity activity = Robolectric.buildActivity(EZRealPlayActivity.class, new Intent(app, EZRealPlayActivity.class)).setup().get();
        assertEquals("未获取到设备信息", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
