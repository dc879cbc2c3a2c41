package com.gardalor.equipment.view.activity.main.monitor;

import android.util.Log;

import com.gardalor.equipment.videosdk.progress.SurfingProgress;

/**
 * Takes a pan/tilt/zoom command's reply apart from the playback's progress, so a failed command
 * is only logged and does not mark the stream as failed.
 */
class PtzProgress implements SurfingProgress {

    @Override
    public void createProgress() {
    }

    @Override
    public void errorProgress(int code, String message) {
        // Only the message is logged; the code is ignored and the other callbacks do nothing.
        Log.i("Monitor", "ptz errorProgress " + message);
    }

    @Override
    public void finishProgress(Object obj) {
    }

    @Override
    public void finishProgress(Object obj, int what) {
    }
}
