/*
 * Sends a QureyMpRecordReq in the background. start wraps the request and the caller's
 * SurfingProgress in a QueryRecordUITask thread, which hands the request to the shared
 * soapManager's QureyMpRecord and relays its start, error and result callbacks unchanged.
 */
package com.gardalor.equipment.videosdk.ui.action;

import android.app.Activity;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.videosdk.progress.SurfingProgress;
import com.mimerio.soap.bean.QureyMpRecordReq;
import com.mimerio.soap.listener.SoapListener;

public class QueryRecordUIAction {

	public QueryRecordUIAction(Activity activity) {
	}

	public void start(QureyMpRecordReq qureyMpRecordReq,
			SurfingProgress surfingProgress) {
		QueryRecordUITask queryRecordUITask = new QueryRecordUITask(
				qureyMpRecordReq, surfingProgress);
		queryRecordUITask.start();
	}

	public class QueryRecordUITask extends Thread {

		final QureyMpRecordReq qureyMpRecordReq;

		final SurfingProgress surfingProgress;

		public QueryRecordUITask(QureyMpRecordReq qureyMpRecordReq,
				SurfingProgress surfingProgress) {
			this.qureyMpRecordReq = qureyMpRecordReq;
			this.surfingProgress = surfingProgress;
		}

		@Override
		public void run() {
			// Callbacks go directly to surfingProgress on whichever thread soapManager invokes
			// them; this class does no thread switching.
			MainActivity.soapManager.QureyMpRecord(new SoapListener() {

				@Override
				public void endRequest(Object obj) {
					surfingProgress.finishProgress(obj);
				}

				@Override
				public void error(int code, String msg) {
					surfingProgress.errorProgress(code, msg);
				}

				@Override
				public void startRequest() {
					surfingProgress.createProgress();
				}

			}, qureyMpRecordReq);

		}

	}

}
