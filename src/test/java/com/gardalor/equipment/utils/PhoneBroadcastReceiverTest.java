/*
 * Checks that an incoming call stops the alarm sound and that hanging up plays it again. callState
 * sets the shadow phone state and sends the broadcast the receiver listens for; the application's
 * media player shows what the receiver did: removed while ringing, a new playing one after the
 * call, and none when nothing was paused.
 */
package com.gardalor.equipment.utils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.gardalor.equipment.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The alarm sound pauses while the phone rings or is in a call, and comes back after it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBroadcastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void callState(int state, String action) {
        // The receiver reads the call state from the telephony service rather than from the
        // intent, so the state is set before the broadcast.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        app.sendBroadcast(new Intent(action));
        // Broadcasts are delivered on the main looper; idling runs the receiver before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAlarmStopsForACallAndPlaysAgainAfterIt() {
        // Without this permission the phone state cannot be read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MySharedPreference.save("tishi", "1", app);
        // Gives every data source a 3000 ms duration so a shadow player can be prepared and
        // started.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer alarm = new MediaPlayer();
        MyApplication.getInstance().setMediaPlayer(alarm);

        // dialling out is left alone
        callState(TelephonyManager.CALL_STATE_OFFHOOK, Intent.ACTION_NEW_OUTGOING_CALL);
        assertSame(alarm, MyApplication.getInstance().getMediaPlayer());

        // Ringing stops the alarm and clears it from the application.
        callState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        assertNull(MyApplication.getInstance().getMediaPlayer());

        callState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // After the call a new player is playing, not the stopped one.
        assertTrue(MyApplication.getInstance().getMediaPlayer().isPlaying());

        // a second hang-up without a paused alarm plays nothing
        MyApplication.getInstance().getMediaPlayer().release();
        MyApplication.getInstance().setMediaPlayer(null);
        callState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        assertNull(MyApplication.getInstance().getMediaPlayer());
    }
}
