package com.gardalor.equipment;

import android.app.Application;
import android.media.MediaPlayer;

import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.myview.PopupErrorDevice;
import com.tencent.bugly.Bugly;

/**
 * The app process: builds the server addresses from the saved settings, starts the Bugly upgrade
 * SDK (SystemSetActivity's version check), and holds the alarm sound's player and the home alarm
 * popup while they are up.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate and null before it, for example while content providers start, since Android
     * runs them first.
     */
    private static MyApplication instance;

    /** the alarm sound now playing, or null */
    private MediaPlayer mediaPlayer;
    /** the alarm popup now shown, or null */
    private PopupErrorDevice errorDevicePop;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup calls, so anything they run can already use getInstance.
        instance = this;
        Tools.setHttpServer(this);
        Bugly.init(this, getString(R.string.bugly_app_id), false);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public PopupErrorDevice getErrorDevicePop() {
        return errorDevicePop;
    }

    public void setErrorDevicePop(PopupErrorDevice errorDevicePop) {
        this.errorDevicePop = errorDevicePop;
    }
}
