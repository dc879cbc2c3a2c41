/*
 * Click handler for views tagged with a UserMpInfo; views with other tags are ignored. If the
 * device is online and the network is up, it starts an activity with isRecord=false and the
 * UserMpInfo as extras. Otherwise it shows a toast saying the network failed or the device is
 * offline.
 */
package com.gardalor.equipment.videosdk.ui.clicklistener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.gardalor.equipment.videosdk.util.Util;
import com.mimerio.soap.bean.UserMpInfo;

public class MonitoringNameClickListener implements View.OnClickListener{
	
	private static MonitoringNameClickListener instance;
	private Context mContext;
	public MonitoringNameClickListener(Context ct){
		mContext=ct;
	}
	
	/**
	 * The first call's context is kept; later calls return that instance and ignore their
	 * argument.
	 */
	public static MonitoringNameClickListener getInstance(Context ct){
		if(instance==null){
			instance=new MonitoringNameClickListener(ct);
		}
		return instance;
	}
	
	@Override
	public void onClick(View v) {
		if(v.getTag() instanceof UserMpInfo){
			UserMpInfo mUserMpInfo=(UserMpInfo) v.getTag();
			if(mUserMpInfo.onlineFlag){
				if(Util.isNetAvailable(mContext)){
					Intent intent = new Intent();
					intent.putExtra("isRecord", false);
					intent.putExtra("mUserMpInfo", mUserMpInfo);
					mContext.startActivity(intent);	
				}else{
					Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(mContext, "设备不在线", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
