// Stand-in for the native stream player libvsplayer.so (a renderer, not rebuilt), written for
// this app: BaseMediaPlay's player calls come here. It decodes nothing, so no frame reaches
// display(); it keeps whether a stream is open and, like the library, answers the stop of an open
// stream with the notify_close callback, posted to the main thread. Only the calls BaseMediaPlay
// makes.
package com.ixvelor.vsplayer;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

final class VsPlayerNative {

    private final BaseMediaPlay player;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean open;

    VsPlayerNative(BaseMediaPlay player) {
        this.player = player;
    }

    int videoStart(StVideoInfo info) {
        if (info == null || info.filename == null) {
            return BaseMediaPlay.PLAYER_ERR_FILE_OPEN;
        }
        open = true;
        return BaseMediaPlay.PLAYER_ERR_NONE;
    }

    void drawFrame(Bitmap bitmap) {
    }

    int videoStop() {
        if (open) {
            open = false;
            main.post(new Runnable() {
                @Override
                public void run() {
                    player.notify_close();
                }
            });
        }
        return BaseMediaPlay.PLAYER_ERR_NONE;
    }

    int videoPause() {
        return BaseMediaPlay.PLAYER_ERR_NONE;
    }

    int videoPlay() {
        return BaseMediaPlay.PLAYER_ERR_NONE;
    }

    int getVideoStatus() {
        return open ? 1 : 0;
    }

    int videoSaveStart(String fileName) {
        return BaseMediaPlay.PLAYER_ERR_NONE;
    }

    int videoSaveStop() {
        return BaseMediaPlay.PLAYER_ERR_NONE;
    }

    /** the player is gone: a close callback still pending is dropped */
    int playerDestroy() {
        open = false;
        main.removeCallbacksAndMessages(null);
        return BaseMediaPlay.PLAYER_ERR_NONE;
    }

    int videoSeek(float pos) {
        return BaseMediaPlay.PLAYER_ERR_NONE;
    }

    int audioSwitch(boolean turnOn) {
        return BaseMediaPlay.PLAYER_ERR_NONE;
    }
}
