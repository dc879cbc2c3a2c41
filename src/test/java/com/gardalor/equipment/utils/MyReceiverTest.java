/*
 * Sends broadcasts with JPush action names through the Robolectric application to reach the push
 * receiver, then checks what it leaves behind: preference values in MySharedPreference, the shared
 * media player and the vibrator, the activities it starts, and the requests recorded by
 * TestServer. setUp stores a logged-in session with both "tishi" and "zhengdong" set to "1", so
 * each test starts from that state and changes single keys to reach other branches. send builds
 * each intent and idles the main looper so the receiver has run before the asserts, and
 * nextStarted takes activity starts off the queue one at a time.
 */
package com.gardalor.equipment.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.MyApplication;
import com.gardalor.equipment.TestServer;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.view.activity.login.Forget1Activity;
import com.gardalor.equipment.view.activity.mine.OpinionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

/** JPush broadcasts reaching MyReceiver through its manifest entry. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /**
     * The single application under Robolectric; broadcasts, preferences and the started-activity
     * queue all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped in tearDown; tests that need an HTTP answer register
        // it with reply before sending.
        server = new TestServer(app);
        MySharedPreference.save("access_token", "tok", app);
        MySharedPreference.save("token_type", "bearer", app);
        MySharedPreference.save("userphone", "13800000000", app);
        MySharedPreference.save("tishi", "1", app);
        MySharedPreference.save("zhengdong", "1", app);
        // ShadowMediaPlayer needs media info before any data source can be prepared and played;
        // this gives every source a 3000 ms duration and no preparation delay, so the alarm sound
        // can reach isPlaying.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void send(String action, String extra) {
        // The action is always under the same prefix, e.g. send("MESSAGE_RECEIVED", ...)
        // broadcasts "cn.jpush.android.intent.MESSAGE_RECEIVED".
        Intent intent = new Intent("cn.jpush.android.intent." + action);
        if (extra != null) {
            // Every message carries the same text, which the alarm test later finds as the content
            // of the stored ErrorBean.
            intent.putExtra("cn.jpush.android.EXTRA", extra).putExtra("cn.jpush.android.MESSAGE", "Smoke at gate");
        }
        app.sendBroadcast(intent);
        // Robolectric delivers the broadcast through the main looper, so without idling the
        // receiver would not yet have run when the asserts read its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Null means no activity was started since the last call, which lets tests assert that
        // nothing opened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void registrationStoresThePushToken() {
        // Registration carries a registration id instead of the extra and message pair, so it
        // bypasses send.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("reg-1", MySharedPreference.get("token", "", app));
    }

    @Test
    public void anAlarmSoundsIsStoredAndBringsUpTheMainScreenAndTheEndOfCallStopsIt() {
        // Type "2" is an alarm: the receiver must start the sound, vibrate, set "is_error" and
        // store the alarm as ErrorBean JSON with the message text as its content.
        send("MESSAGE_RECEIVED", "{\"type\":\"2\",\"alarmType\":\"101\",\"bizId\":\"b1\"}");
        MediaPlayer player = MyApplication.getInstance().getMediaPlayer();
        assertTrue(player.isPlaying());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals("1", MySharedPreference.get("is_error", "0", app));
        assertTrue(MySharedPreference.get("ErrorBean", "", app).contains("\"content\":\"Smoke at gate\""));
        assertEquals(MainActivity.class.getName(), nextStarted());

        // Type "1" with alarmType "150" ends the alarm; the defaults "1" and "x" differ from the
        // expected values, so a key the receiver did not write fails the test.
        send("MESSAGE_RECEIVED", "{\"type\":\"1\",\"alarmType\":\"150\"}");
        assertNull(MyApplication.getInstance().getMediaPlayer());
        assertEquals("0", MySharedPreference.get("is_error", "1", app));
        assertEquals("", MySharedPreference.get("ErrorBean", "x", app));
    }

    @Test
    public void anAlarmIsSilentWhenTheSoundIsOffOrNobodyIsLoggedIn() {
        // With "tishi" at "0" no player is created, yet the alarm is still flagged in "is_error".
        MySharedPreference.save("tishi", "0", app);
        send("MESSAGE_RECEIVED", "{\"type\":\"2\",\"alarmType\":\"101\"}");
        assertNull(MyApplication.getInstance().getMediaPlayer());
        assertEquals("1", MySharedPreference.get("is_error", "0", app));

        MySharedPreference.save("tishi", "1", app);
        // The string "null" is what an expired login leaves as the token (see the logout test),
        // and it counts as nobody logged in, so again no sound.
        MySharedPreference.save("access_token", "null", app);
        send("MESSAGE_RECEIVED", "{\"type\":\"2\",\"alarmType\":\"101\"}");
        assertNull(MyApplication.getInstance().getMediaPlayer());

        // an extra that is no JSON stores nothing
        MySharedPreference.save("ErrorBean", "", app);
        // ErrorBean is emptied first so a value left from the earlier alarm cannot make this pass.
        send("MESSAGE_RECEIVED", "not json");
        assertEquals("", MySharedPreference.get("ErrorBean", "", app));
    }

    @Test
    public void anExpiredLoginLogsOutAndANewMessageIsAcknowledged() throws Exception {
        // Type "3" marks an expired login; the receiver posts a logout and then clears the token.
        server.reply(AppHttpConfig.logout, "{}");
        send("MESSAGE_RECEIVED", "{\"type\":\"3\"}");
        // Called after every send that starts HTTP work, before anything recorded by the server is
        // read.
        TestServer.settle();
        RecordedRequest logout = server.server.takeRequest();
        // The logout names the user by the phone number stored in setUp.
        assertEquals("userName=13800000000", logout.getBody().readUtf8());
        assertEquals("null", MySharedPreference.get("access_token", "", app));
        assertEquals(MainActivity.class.getName(), nextStarted());

        // Type "5" is a new message, acknowledged by posting its bizId as messageIds; only the
        // prefix is checked because phoneModel depends on the device.
        send("MESSAGE_RECEIVED", "{\"type\":\"5\",\"bizId\":\"m7\"}");
        TestServer.settle();
        RecordedRequest ack = server.server.takeRequest();
        assertTrue(ack.getPath().endsWith("/app/receiveMessage"));
        assertTrue(ack.getBody().readUtf8().startsWith("messageIds=m7&phoneModel="));
    }

    @Test
    public void aFailedLogoutStillClearsTheExpiredLoginInTheForegroundAndInTheBackground() {
        // No logout reply is registered in this test, yet the token is still cleared and the main
        // screen still opens.
        send("MESSAGE_RECEIVED", "{\"type\":\"3\"}");
        TestServer.settle();
        assertEquals("null", MySharedPreference.get("access_token", "", app));
        assertEquals(MainActivity.class.getName(), nextStarted());

        // The token is restored so the second expiry has a login to clear.
        MySharedPreference.save("access_token", "tok", app);
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo();
        me.pid = Process.myPid();
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Reporting this process as cached makes the app look like it is in the background; the
        // login is then cleared but no activity is started.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(me));
        send("MESSAGE_RECEIVED", "{\"type\":\"3\"}");
        TestServer.settle();
        assertEquals("null", MySharedPreference.get("access_token", "", app));
        assertNull(nextStarted());
    }

    @Test
    public void aTappedNotificationOpensTheScreenOfItsType() {
        // A tapped alarm opens the main screen, forwards the raw extra unchanged and sets
        // "is_error" just as a received alarm does.
        send("NOTIFICATION_OPENED", "{\"type\":\"2\"}");
        Intent alarm = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), alarm.getComponent().getClassName());
        assertEquals("{\"type\":\"2\"}", alarm.getStringExtra("cn.jpush.android.EXTRA"));
        assertEquals("1", MySharedPreference.get("is_error", "0", app));

        // Each type maps to its screen: 4 to OpinionActivity, 9 to Forget1Activity, and 6 to
        // MainActivity with "tabIndex" set to "1".
        send("NOTIFICATION_OPENED", "{\"type\":\"4\"}");
        assertEquals(OpinionActivity.class.getName(), nextStarted());
        send("NOTIFICATION_OPENED", "{\"type\":\"9\"}");
        assertEquals(Forget1Activity.class.getName(), nextStarted());
        send("NOTIFICATION_OPENED", "{\"type\":\"6\"}");
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertEquals("1", MySharedPreference.get("tabIndex", "", app));

        // An extra that is not JSON opens no screen at all.
        send("NOTIFICATION_OPENED", "not json");
        assertNull(nextStarted());
    }
}
