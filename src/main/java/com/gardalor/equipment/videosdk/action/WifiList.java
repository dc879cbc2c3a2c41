/*
 * Fetches Wi-Fi information for one puid off the calling thread. start builds a TestUITask thread,
 * which calls the shared soapManager's GetWifiInfo. Its listener callbacks go unchanged to the
 * caller's SurfingProgress: request start to createProgress, error code and message to
 * errorProgress, and the result to finishProgress.
 */
package com.gardalor.equipment.videosdk.action;

import android.app.Activity;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.videosdk.progress.SurfingProgress;
import com.mimerio.soap.listener.SoapListener;

public class WifiList {


    public WifiList(Activity activity) {

    }

    /**
     * Each call starts a new, independent thread and keeps no reference to it, so an earlier
     * request cannot be cancelled from here.
     */
    public void start(String puid, SurfingProgress surfingProgress) {

        TestUITask testUITask = new TestUITask(puid, surfingProgress);
        testUITask.start();
    }

    public class TestUITask extends Thread {
        final String puid;
        final SurfingProgress surfingProgress;

        public TestUITask(String puid, SurfingProgress surfingProgress) {
            this.puid = puid;
            this.surfingProgress = surfingProgress;
        }

        @Override
        public void run() {
            MainActivity.soapManager.GetWifiInfo(new SoapListener() {

                @Override
                public void startRequest() {
                    surfingProgress.createProgress();
                }

                @Override
                public void error(int code, String msg) {
                    surfingProgress.errorProgress(code, msg);
                }

                @Override
                public void endRequest(Object obj) {
                    surfingProgress.finishProgress(obj);
                }

            }, puid);

        }

    }

}
