/*
 * Sends a GetVauUrlReq in the background. start runs a GetVauUrlUITask thread that passes the
 * request to the shared soapManager's GetVauUrl and relays start, error and result callbacks
 * straight to the caller's SurfingProgress.
 */
package com.gardalor.equipment.videosdk.ui.action;

import android.app.Activity;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.videosdk.progress.SurfingProgress;
import com.mimerio.soap.bean.GetVauUrlReq;
import com.mimerio.soap.listener.SoapListener;

public class GetVauUrlUIAction {
	public GetVauUrlUIAction(Activity activity) {
	}

	/** the task of the latest start, for the screen to interrupt when it closes */
	public GetVauUrlUITask task;

	public void start(GetVauUrlReq getVauUrlReq,SurfingProgress surfingProgress) {
		GetVauUrlUITask getVauUrlUITask = new GetVauUrlUITask(getVauUrlReq,
				surfingProgress);
		getVauUrlUITask.start();
		// The field is assigned only after the thread has started, so until this line another
		// thread reading it sees the previous task, or null before the first call; each start
		// replaces the last reference.
		task = getVauUrlUITask;
	}

	public class GetVauUrlUITask extends Thread {

		final GetVauUrlReq getVauUrlReq;

		final SurfingProgress surfingProgress;

		public GetVauUrlUITask(GetVauUrlReq getVauUrlReq,
				SurfingProgress surfingProgress) {
			this.getVauUrlReq = getVauUrlReq;
			this.surfingProgress = surfingProgress;
		}

		@Override
		public void run() {
			MainActivity.soapManager.GetVauUrl(new SoapListener() {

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

			}, getVauUrlReq);

		}
	}
}
