/*
 * Sends one text message as a single UDP datagram to a host:port address on a background thread,
 * and reads no reply. It calls createProgress first, then either errorProgress with code -1 or
 * finishProgress(null).
 */
package com.gardalor.equipment.videosdk.ui.action;

import android.app.Activity;

import com.gardalor.equipment.videosdk.progress.SurfingProgress;
import com.gardalor.equipment.videosdk.util.Util;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UDPAction {

	public UDPAction(Activity activity) {
	}

	public void start(String ptzUrl, String message,
			SurfingProgress surfingProgress) {
		UDPTask udpTask = new UDPTask(ptzUrl, message,surfingProgress);
		udpTask.start();
	}

	public class UDPTask extends Thread {

		final String message;
		final String ptzUrl;
		final SurfingProgress surfingProgress;	
		public UDPTask(String ptzUrl, String message,
				SurfingProgress surfingProgress) {
			this.ptzUrl = ptzUrl;
			this.message = message;
			this.surfingProgress = surfingProgress;
		}

		@Override
		public void run() {
			DatagramSocket clientSocket;	
			try {
				surfingProgress.createProgress();
				if(Util.isEmpty(ptzUrl)){
					surfingProgress.errorProgress(-1, "地址不能为空！");
					return ;
				}
				
				// expected form is host:port
				if(Util.NullToString(ptzUrl).indexOf(":")<=0){
					surfingProgress.errorProgress(-1, "地址格式不正确！");
					return ;
				}
				String[] splitUrl=ptzUrl.split(":");
				if(splitUrl.length!=2){
					surfingProgress.errorProgress(-1, "地址有误！");
					return ;
				}
				
				clientSocket = new DatagramSocket();
				DatagramPacket sendPacket = new DatagramPacket(message.getBytes(), message.getBytes().length,
						InetAddress.getByName(splitUrl[0]),Integer.parseInt(splitUrl[1]));
				clientSocket.send(sendPacket);
				clientSocket.close();
				surfingProgress.finishProgress(null);
			} catch (Exception e) {
				surfingProgress.errorProgress(-1, "请求出错！");
			}

		}
	}

}
