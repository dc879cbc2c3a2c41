/*
 * Click handler for views tagged with a RecordAndUrl. When the network is available, it starts an
 * activity with isRecord=true and the record's URL, start and end times and file name as separate
 * string extras; otherwise it shows a network-error toast. Unlike MonitoringNameClickListener, it
 * checks no online flag.
 */
package com.gardalor.equipment.videosdk.ui.clicklistener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.gardalor.equipment.videosdk.bean.RecordAndUrl;
import com.gardalor.equipment.videosdk.util.Util;

public class RecordClickListener implements View.OnClickListener{
	private static RecordClickListener instance;
	private Context mContext;
	public RecordClickListener(Context ct){
		mContext=ct;
	}
	
	/**
	 * Same lazy singleton as the other listener: only the first context passed in is retained.
	 */
	public static RecordClickListener getInstance(Context ct){
		if(instance==null){
			instance=new RecordClickListener(ct);
		}
		return instance;
	}
	
	@Override
	public void onClick(View v) {
		if(v.getTag() instanceof RecordAndUrl){
			RecordAndUrl mRecordAndUrl=(RecordAndUrl) v.getTag();
			if(Util.isNetAvailable(mContext)){
				Intent intent = new Intent();
				intent.putExtra("isRecord", true);
				intent.putExtra("recordUrl", mRecordAndUrl.recordUrl);
				intent.putExtra("startTime", mRecordAndUrl.startTime);
				intent.putExtra("endTime",mRecordAndUrl.endTime);
				intent.putExtra("fileName",mRecordAndUrl.fileName);
				mContext.startActivity(intent);	
			}else{
				Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
