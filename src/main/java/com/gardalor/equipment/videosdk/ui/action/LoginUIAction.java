/*
 * Logs in on a background thread. start builds a LoginUITask, whose run calls the shared
 * soapManager's login with account, imsi, password, SoapConsts.md5password, clientVersion and
 * loginMode. Errors and the result go to the caller's SurfingProgress, but the start callback is
 * empty, so createProgress is never called for a login.
 */
package com.gardalor.equipment.videosdk.ui.action;

import android.app.Activity;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.videosdk.progress.SurfingProgress;
import com.mimerio.soap.base.SoapConsts;
import com.mimerio.soap.bean.LoginResp;
import com.mimerio.soap.listener.SoapListener;

public class LoginUIAction {

	public LoginUIAction(Activity activity) {
	}

	public void start(String account, String imsi, String password,
			SurfingProgress surfingProgress) {

		LoginUITask loginUITask = new LoginUITask(account, imsi, password,
				surfingProgress);
		loginUITask.start();
	}

	public class LoginUITask extends Thread {
		final String account;
		final String imsi;
		final String password;
		final SurfingProgress surfingProgress;

		public String clientVersion = "mimerio-1.0.7";

		public int loginMode = 0;

		/**
		 * The first parameter is stored as account.
		 */
		public LoginUITask(String apn, String imsi, String password,
				SurfingProgress surfingProgress) {
			this.account = apn;
			this.imsi = imsi;
			this.password = password;
			this.surfingProgress = surfingProgress;

		}

		@Override
		public void run() {

			MainActivity.soapManager.login(new SoapListener() {

				@Override
				public void startRequest() {
			
				}

				@Override
				public void error(int code, String msg) {
					surfingProgress.errorProgress(code, msg);
				}

				@Override
				public void endRequest(Object obj) {
					
				       // The cast runs before the result is forwarded, so a result that is not a
				       // LoginResp throws ClassCastException and finishProgress is not reached;
				       // null passes the cast.
				       LoginResp lr=(LoginResp)obj;
					surfingProgress.finishProgress(obj);
				}

			}, account, imsi, password, SoapConsts.md5password, clientVersion,
					loginMode);

		}

	}

}
