/*
 * Opens MonitorText, the live camera view, with the extras built by monitor(), after setUp has
 * stored a login, granted the phone-state permission, and registered answers for the camera list
 * over HTTP and the image quality parameters over SOAP. Each test adds the GetVauUrl answer it
 * needs before opening, because the screen asks for the stream address while starting, and open()
 * then settles both servers. The tests cover playback and switching to another camera, pan-tilt
 * commands received on a local UDP socket, snapshot, recording, quality change, the failure paths,
 * and the menu that leads to the other camera screens. Buttons guarded against double taps need a
 * real wait of 1.6 s between taps.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.videosdk.config.DefaultConts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The live view of a platform camera (MonitorText), opened as ErrorDateActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTextTest {

    /**
     * Package-private so that ErrorListActivityTest, in the same package, opens its screen with
     * the same camera code.
     */
    static final String CODE = "33010600001310000101";

    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;
    private SoapStandIn soap;

    @Before
    public void setUp() throws Exception {
        server = new TestServer(app);
        soap = new SoapStandIn(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
        MySharedPreference.save("equipmentId", "E1", app);
        // The last test withdraws this grant to reach the screen's no-login state.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The list holds one other camera, "8" with code "MP8", which the first test switches to.
        server.reply(AppHttpConfig.cameralist, "{\"success\":true,\"data\":[{\"cameraId\":\"8\",\"mpId\":\"MP8\",\"name\":\"后门\",\"loginStatus\":1}]}");
        // Of the two quality parameters, only the second has inUse set to 1, so the label starts
        // on its name, and picking child 0 later sends paramId 1.
        soap.reply("GetImageEncodeParam", "<imageEncodeParamList><p><inUse>0</inUse><paramId>1</paramId><paramName>标清</paramName></p>"
                + "<p><inUse>1</inUse><paramId>2</paramId><paramName>高清</paramName></p></imageEncodeParamList>"
                + "<audioFlag>0</audioFlag><retMsg>ok</retMsg><status>0</status>");
    }

    @After
    public void tearDown() throws Exception {
        soap.stop();
        server.stop();
    }

    /** the extras ErrorDateActivity (and the other camera screens) open the live view with */
    static Intent monitor(Application app, Class<?> screen, String loginStatus) {
        Intent intent = new Intent(app, screen);
        intent.putExtra("cameraid", "7");
        intent.putExtra("cameracode", CODE);
        intent.putExtra("equipmentId", "E1");
        intent.putExtra("isRecord", false);
        // Passed through as given: "1" lets the screen play, "0" makes it refuse with an offline
        // toast.
        intent.putExtra("loginStatus", loginStatus);
        intent.putExtra("startime", "");
        intent.putExtra("endtime", "");
        intent.putExtra("isbf", "1");
        intent.putExtra("title", "门口");
        return intent;
    }

    /** the screen's buttons take one tap in 1.5 s (ButtonUtils, on the wall clock) */
    static void afterDoubleTapGuard() throws InterruptedException {
        // 100 ms over the guard; it has to be a real sleep because the guard reads the wall clock,
        // which idling the looper does not move.
        Thread.sleep(1600);
    }

    private MonitorText open(String loginStatus) {
        // The stream address is requested during setup, so both servers are settled before any
        // test looks at the screen.
        MonitorText activity = Robolectric.buildActivity(MonitorText.class, monitor(app, MonitorText.class, loginStatus)).setup().get();
        TestServer.settle();
        SoapStandIn.settle();
        return activity;
    }

    @Test
    public void playsTheCameraAndSwitchesToAnother() throws Exception {
        soap.reply("GetVauUrl", "<videoPlayUrl>rtsp://127.0.0.1/live</videoPlayUrl><ptzUrl>127.0.0.1:9</ptzUrl><status>0</status>");
        MonitorText activity = open("1");

        assertTrue(soap.sent("GetVauUrl").contains("<mpId>" + CODE + "</mpId>"));
        assertEquals("门口", activity.tvCameraname.getText().toString());
        assertEquals("高清", activity.tvQingxidu.getText().toString());
        // the stream is started: waiting for its first frame
        assertEquals(View.VISIBLE, activity.rlWait.getVisibility());
        // The adapter holds the other cameras from the camera list, one here.
        assertEquals(1, activity.rv.getAdapter().getItemCount());

        activity.rv.measure(0, 0);
        activity.rv.layout(0, 0, 1000, 1000);
        activity.rv.getChildAt(0).performClick();
        // Moves the main looper's clock on by a second so delayed work after the tap runs before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonitorText1.class.getName(), next.getComponent().getClassName());
        assertEquals("MP8", next.getStringExtra("cameracode"));
        assertEquals("后门", next.getStringExtra("title"));
        // Switching opens MonitorText1 with the chosen camera's code and name and closes this
        // screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void panTiltSnapshotRecordingAndQuality() throws Exception {
        // Port 0 binds a free loopback port, which goes into ptzUrl so the screen's pan-tilt
        // packets arrive here; the 5 s timeout keeps receive from blocking forever.
        DatagramSocket ptz = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        ptz.setSoTimeout(5000);
        soap.reply("GetVauUrl", "<videoPlayUrl>rtsp://127.0.0.1/live</videoPlayUrl><ptzUrl>127.0.0.1:" + ptz.getLocalPort()
                + "</ptzUrl><status>0</status>");
        soap.reply("SetImageEncodeParam", "<retMsg>设置成功</retMsg><status>0</status>");
        MonitorText activity = open("1");
        // A mounted external storage with 100 free blocks lets the snapshot's storage checks pass.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
        // the player's first frame
        activity.display(320, 240, 0f, 1f, 2048);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.rlWait.getVisibility());

        activity.cloudTerrace.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.rlYunbo.getVisibility());
        // Pressing the up arrow sends one pan-tilt packet, which must carry OpId "1" and UserID
        // "cam".
        activity.cloudAngleUpLand.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
        ptz.receive(packet);
        ptz.close();
        String sip = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
        assertTrue(sip.contains("OpId=\"1\"") && sip.contains("UserID=\"cam\""));

        activity.layJietu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("截图成功", ShadowToast.getTextOfLatestToast());
        // Snapshots go under picPath in a folder named after cameraid "7", one subfolder deeper;
        // the loop waits up to 100 times 20 ms, 2 s, for the file.
        File dir = new File(DefaultConts.picPath + "/7");
        for (int i = 0; i < 100 && (dir.list() == null || dir.listFiles()[0].list().length == 0); i++) {
            Thread.sleep(20);
        }
        assertTrue(dir.listFiles()[0].listFiles()[0].getName().endsWith(".jpg"));

        // Each tap on a guarded button is preceded by this wait, or the tap would be ignored.
        afterDoubleTapGuard();
        activity.layLuxiang.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each tap on recording swaps the icon, so two taps go from the first drawable to the
        // second.
        assertEquals(R.mipmap.video_noluxiang, shadowOf(activity.ivLuxiang.getDrawable()).getCreatedFromResId());
        afterDoubleTapGuard();
        activity.layLuxiang.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.video_isluxiang, shadowOf(activity.ivLuxiang.getDrawable()).getCreatedFromResId());

        afterDoubleTapGuard();
        activity.layQingxidu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView().findViewById(R.id.ll_add)).getChildAt(0).performClick();
        SoapStandIn.settle();
        assertTrue(soap.sent("SetImageEncodeParam").contains("<paramId>1</paramId>"));
        assertEquals("标清", activity.tvQingxidu.getText().toString());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // a reply that does not parse is shown as an error
        soap.reply("SetImageEncodeParam", "<retMsg>设置成功</retMsg><status>busy</status>");
        afterDoubleTapGuard();
        activity.layQingxidu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_add)).getChildAt(1).performClick();
        SoapStandIn.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NumberFormatException"));
    }

    @Test
    public void noStreamOfflineCameraAndNoPermission() throws Exception {
        // the platform does not answer the stream address
        MonitorText activity = open("1");
        assertEquals("请检查监控器是否正常工作23", ShadowToast.getTextOfLatestToast());
        assertTrue(soap.sent("GetVauUrl") != null);
        // closed while its stream address request runs: the main thread is not interrupted
        Robolectric.buildActivity(MonitorText.class, monitor(app, MonitorText.class, "1")).setup().destroy();
        assertFalse(Thread.interrupted());
        // Lets the pending request end before the next screen opens.
        SoapStandIn.settle();

        soap.reply("GetVauUrl", "<videoPlayUrl>rtsp://127.0.0.1/live</videoPlayUrl><status>0</status>");
        // loginStatus "0" stops the screen from playing even though a stream address is available.
        open("0");
        assertEquals("当前摄像头不在线无法播放", ShadowToast.getTextOfLatestToast());

        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // A new SoapStandIn, checked on its own for any GetVauUrl call once the permission is
        // denied.
        SoapStandIn fresh = new SoapStandIn(app);
        activity = open("1");
        // With the permission denied, the no-login image is shown and no stream is requested.
        assertEquals(View.VISIBLE, activity.iv_nologin.getVisibility());
        assertNull(fresh.sent("GetVauUrl"));
        fresh.stop();
    }

    @Test
    public void menuOpensTheCameraScreens() throws Exception {
        soap.reply("GetVauUrl", "<videoPlayUrl>rtsp://127.0.0.1/live</videoPlayUrl><status>0</status>");
        // Parallel arrays: tapping items[i] must open screens[i], and the last item, iv_l, returns
        // to MainActivity.
        int[] items = {R.id.lay_xiangq, R.id.lay_wuxian, R.id.lay_gaojing, R.id.lay_chucun, R.id.lay_bufang, R.id.iv_l};
        Class<?>[] screens = {MonitorContentActivity.class, WifiLActivity.class, ErrorDateActivity.class,
                FileManagementActivity.class, BuSaFActivity.class, MainActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Each item gets a fresh screen, because each tap stops the stream and leaves.
            MonitorText activity = open("1");
            // the stream stops first; the player's close callback then opens the screen
            afterDoubleTapGuard();
            activity.findViewById(items[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the five camera screens are checked for the camera extras; MainActivity is not.
            if (i < 5) {
                assertEquals(CODE, next.getStringExtra("cameracode"));
                assertEquals("7", next.getStringExtra("cameraid"));
                assertEquals("门口", next.getStringExtra("title"));
                assertEquals("1", next.getStringExtra("loginStatus"));
            }
        }
    }
}
