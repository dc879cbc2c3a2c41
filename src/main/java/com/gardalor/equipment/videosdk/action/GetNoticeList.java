/*
 * Fetches the notice list over SOAP on a new background thread and reports progress to a
 * SurfingProgress supplied by the caller. Unlike the other requests, GetNoticeList takes no
 * request object. The TestUITask thread passes only a listener to MainActivity.soapManager, and
 * that listener forwards each callback.
 */
package com.gardalor.equipment.videosdk.action;

import android.app.Activity;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.videosdk.progress.SurfingProgress;
import com.mimerio.soap.listener.SoapListener;

public class GetNoticeList {

    public GetNoticeList(Activity baseActivity) {
    }

    /**
     * Each call starts a new thread, so overlapping calls produce independent requests.
     */
    public void start(SurfingProgress surfingProgress) {
        new TestUITask(surfingProgress).start();
    }

    public class TestUITask extends Thread {
        final SurfingProgress surfingProgress;

        public TestUITask(SurfingProgress surfingProgress) {
            this.surfingProgress = surfingProgress;
        }

        @Override
        public void run() {
            // soapManager calls the listener, so it determines the thread on which each
            // SurfingProgress method runs.
            MainActivity.soapManager.GetNoticeList(new SoapListener() {
                @Override
                public void startRequest() {
                    surfingProgress.createProgress();
                }

                @Override
                public void error(int code, String errorMsg) {
                    surfingProgress.errorProgress(code, errorMsg);
                }

                @Override
                public void endRequest(Object o) {
                    // The result reaches finishProgress exactly as soapManager passed it.
                    surfingProgress.finishProgress(o);
                }
            });
        }
    }
}
