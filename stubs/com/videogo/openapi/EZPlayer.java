// Stand-in for the EZVIZ camera cloud SDK's EZPlayer (an outside device/cloud SDK), written for
// this app: there is no EZVIZ cloud here and it decodes nothing, so no picture reaches the
// surface. It keeps the device serial and camera number it was created for and the surface holder
// it is given, and whether real play is started; release() lets go of the surface. Only
// the members the app calls.
package com.videogo.openapi;

import android.view.SurfaceHolder;

public class EZPlayer {

    private final String deviceSerial;
    private final int cameraNo;
    private SurfaceHolder surfaceHolder;
    private boolean playing;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setSurfaceHold(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public void startRealPlay() {
        playing = true;
    }

    public void stopRealPlay() {
        playing = false;
    }

    public void release() {
        playing = false;
        surfaceHolder = null;
    }
}
