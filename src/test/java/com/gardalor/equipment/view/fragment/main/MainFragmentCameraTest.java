/*
 * Drives the home screen's camera list, selected by the equipmentType "-3" saved in setUp, against
 * canned replies. The camera-token reply carries an AES-encrypted, Base64 string. From the shown
 * cases, three comma-separated parts put the middle one into AppConfig.cameraPassword, while two
 * parts leave the earlier value in place. The first test checks online and offline rows, one
 * snapshot tile per channel, and the intents that tile and header clicks start. The second checks
 * a rejected token and a list reply without data.
 */
package com.gardalor.equipment.view.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.bean.main.CameraList;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.main.camera.realplay.EZRealPlayActivity;
import com.gardalor.equipment.view.activity.main.camera.setting.CameraSetActivity;
import com.videogo.openapi.bean.EZCameraInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The camera list on the home screen, with the EZVIZ token and the channel snapshots. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentCameraTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.appStatus = 1;
        server = new TestServer(app);
        MySharedPreference.save("confirm_policy", "1", app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
        MySharedPreference.save("userphone", "13800000000", app);
        // Makes the home list open on cameras, whose list name the second test checks.
        MySharedPreference.save("equipmentType", "-3", app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Produces what the token endpoint returns: AES in ECB mode with PKCS5 padding under this
     * fixed 16-byte key, then standard Base64. The asserted tokens only come out if the app
     * decrypts the same way.
     */
    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void camerasAreListedWithTheirSnapshotsAndOpenLiveViewAndSettings() throws Exception {
        server.reply(AppHttpConfig.equipmentlist2, "{\"success\":true,\"data\":{\"cameraNumNew\":2}}");
        server.reply(AppHttpConfig.getCameraToken, "{\"code\":\"200\",\"data\":\"" + encrypt("key,EZTOKEN,secret") + "\"}");
        // SN1 is online with two channels. SN2 is offline with an offline time and no channel
        // list.
        server.reply(AppHttpConfig.getCameraList, "{\"code\":\"200\",\"data\":["
                + "{\"deviceSerial\":\"SN1\",\"deviceName\":\"Gate\",\"status\":1,\"cameraNum\":2,\"cameraInfoList\":"
                + "[{\"deviceSerial\":\"SN1\",\"cameraNo\":1},{\"deviceSerial\":\"SN1\",\"cameraNo\":2}]},"
                + "{\"deviceSerial\":\"SN2\",\"deviceName\":\"Yard\",\"status\":2,\"offlineTime\":\"2024-01-05 08:00\",\"cameraNum\":1}]}");
        // channel 1 has a snapshot from before; channel 2 has none and the (stand-in) cloud fails the capture
        MySharedPreference.save("cameraImg_SN1_1", server.server.url("/snap.jpg").toString(), app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        // a layout pass places the snapshots (they are sized from the row's width)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The middle part of "key,EZTOKEN,secret".
        assertEquals("EZTOKEN", AppConfig.cameraPassword);
        ViewGroup rows = activity.findViewById(R.id.ll_additem2);
        assertEquals(2, rows.getChildCount());
        View online = rows.getChildAt(0);
        View offline = rows.getChildAt(1);
        assertEquals("Gate", ((TextView) online.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("在线", ((TextView) online.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("离线", ((TextView) offline.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("离线时间：2024-01-05 08:00", ((TextView) offline.findViewById(R.id.tv_offline)).getText().toString());
        ViewGroup snapshots = online.findViewById(R.id.fl_img);
        // SN1 shows one tile for each of its two channels.
        assertEquals(2, snapshots.getChildCount());
        // The play icon shows only on the channel with a snapshot.
        assertEquals(View.VISIBLE, snapshots.getChildAt(0).findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, snapshots.getChildAt(1).findViewById(R.id.iv_play).getVisibility());
        // Nothing was stored for SN1 channel 2.
        assertNull(Tools.getCameraImg(activity, "SN1", 2));

        snapshots.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(EZRealPlayActivity.class.getName(), play.getComponent().getClassName());
        // The tile passes the channel as a Parcelable and the device as a Serializable under these
        // keys.
        EZCameraInfo channel = play.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        assertEquals(1, channel.getCameraNo());
        assertEquals("Gate", ((CameraList) play.getSerializableExtra("com.videogo.EXTRA_DEVICE_INFO")).getDeviceName());

        // The row header opens settings for the device serial.
        online.findViewById(R.id.rl_top).performClick();
        Intent set = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraSetActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("SN1", set.getStringExtra("sn"));
    }

    @Test
    public void aTokenNotInThreePartsKeepsTheOldOneAndAListWithoutDataIsEmpty() throws Exception {
        // Preset, so a kept value can be told apart from a new one.
        AppConfig.cameraPassword = "OLD";
        server.reply(AppHttpConfig.equipmentlist2, "{\"success\":true,\"data\":{\"cameraNumNew\":1}}");
        // Only two comma-separated parts.
        server.reply(AppHttpConfig.getCameraToken, "{\"code\":\"200\",\"data\":\"" + encrypt("key,EZTOKEN") + "\"}");
        // A success code with no data field gives zero rows and a total of 0.
        server.reply(AppHttpConfig.getCameraList, "{\"code\":\"200\"}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();

        assertEquals("OLD", AppConfig.cameraPassword);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ll_additem2)).getChildCount());
        assertEquals("摄像头", ((TextView) activity.findViewById(R.id.tv_listName)).getText().toString());
        assertEquals("全部 0", ((TextView) activity.findViewById(R.id.tv_type_all)).getText().toString());
    }
}
