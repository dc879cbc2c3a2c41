package com.gardalor.equipment.view.activity.main.monitor;

import android.os.Handler;

import com.gardalor.equipment.videosdk.progress.SurfingProgress;

/**
 * Hands a video SDK action's outcome to a screen's handler: an error as message 17 with its text,
 * the reply as message {@code what} with the reply in obj.
 */
class HandlerProgress implements SurfingProgress {

    private final Handler handler;
    private final int what;

    /**
     * The "what" code is used only for replies.
     */
    HandlerProgress(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void createProgress() {
    }

    @Override
    public void errorProgress(int code, String msg) {
        // Errors always arrive as 17, whatever the reply code is, so a screen must not use 17 for
        // its own replies.
        handler.sendMessage(handler.obtainMessage(17, msg));
    }

    @Override
    public void finishProgress(Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    @Override
    public void finishProgress(Object obj, int phoneType) {
    }
}
