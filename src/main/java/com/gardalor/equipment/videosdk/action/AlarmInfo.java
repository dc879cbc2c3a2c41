/*
 * Sends one alarm-info SOAP request on a new background thread and passes its progress to a
 * SurfingProgress supplied by the caller. start gives the request and progress object to a
 * TestUITask. Its run method calls the shared MainActivity.soapManager with a listener that
 * forwards each callback.
 */
package com.gardalor.equipment.videosdk.action;

import android.app.Activity;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.videosdk.progress.SurfingProgress;
import com.mimerio.soap.bean.GetAlarmInfoReq;
import com.mimerio.soap.listener.SoapListener;

public class AlarmInfo {

    public AlarmInfo(Activity baseActivity) {
    }

    /**
     * Each call starts its own thread, so two calls send two independent requests with no ordering
     * between them.
     */
    public void start(GetAlarmInfoReq getAlarmInfoReq, SurfingProgress surfingProgress) {
        new TestUITask(getAlarmInfoReq, surfingProgress).start();
    }
    public class TestUITask extends Thread {

        final GetAlarmInfoReq getAlarmInfoReq;
        final SurfingProgress surfingProgress;

        public TestUITask(GetAlarmInfoReq getAlarmInfoReq, SurfingProgress surfingProgress) {
            this.getAlarmInfoReq = getAlarmInfoReq;
            this.surfingProgress = surfingProgress;
        }

        @Override
        public void run() {
            // soapManager is read when the thread runs, not when start is called. The listener is
            // called by soapManager, so the thread that runs each SurfingProgress method is chosen
            // there.
            MainActivity.soapManager.getAlarmInfo(new SoapListener() {
                @Override
                public void startRequest() {
                    surfingProgress.createProgress();
                }

                @Override
                public void error(int code, String errorMsg) {
                    surfingProgress.errorProgress(code,errorMsg);
                }

                @Override
                public void endRequest(Object o) {
                    // The response is passed on unchanged as the Object that soapManager supplies.
                    surfingProgress.finishProgress(o);
                }
            }, getAlarmInfoReq);
        }
    }
}
