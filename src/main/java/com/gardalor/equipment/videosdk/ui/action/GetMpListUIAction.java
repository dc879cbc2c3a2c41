/*
 * Sends a GetMpListReq in the background. start wraps the request and the caller's SurfingProgress
 * in a GetMpListUITask thread, whose run passes the request to the shared soapManager's getMpList.
 * Its start, error and result callbacks are forwarded one-to-one to the progress object.
 */
package com.gardalor.equipment.videosdk.ui.action;

import android.app.Activity;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.videosdk.progress.SurfingProgress;
import com.mimerio.soap.bean.GetMpListReq;
import com.mimerio.soap.listener.SoapListener;

public class GetMpListUIAction {

	public GetMpListUIAction(Activity activity) {
	}

	/**
	 * Every call spawns its own thread and returns at once; the outcome arrives only through
	 * surfingProgress.
	 */
	public void start(GetMpListReq getMpListReq,SurfingProgress surfingProgress) {
		GetMpListUITask getMpListUITask = new GetMpListUITask(getMpListReq,surfingProgress);
		getMpListUITask.start();
	}

	public class GetMpListUITask extends Thread {

		final GetMpListReq getMpListReq;

		final SurfingProgress surfingProgress;

		public GetMpListUITask(GetMpListReq getMpListReq,SurfingProgress surfingProgress) {
			this.getMpListReq = getMpListReq;
			this.surfingProgress = surfingProgress;
		}

		@Override
		public void run() {

			MainActivity.soapManager.getMpList(new SoapListener() {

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
			}, getMpListReq);

		}

	}
}
