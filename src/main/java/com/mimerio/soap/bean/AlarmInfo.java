/*
 * Holds one alarm record and turns its comma-separated additionalInfo text into picture, thumbnail
 * and video URL lists. The list fields stay null until getInfoList runs, so it must be called
 * before they are read. dispose later clears picInfo and vedioInfo and sets them to null.
 */
package com.mimerio.soap.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class AlarmInfo implements Serializable{
	private static final long serialVersionUID = 7375972187570011220L;
	public String puName;
	public String puId;
	public String alarmOccurTime;
	public String alarmId;
	public String alarmCode;
	public String additionalInfo;	
	public String serverUrl;
	public String thumbnailServerUrl;
	public ArrayList<String> picInfo;
	public ArrayList<String> picTempInfo;
	public ArrayList<String> vedioInfo;
	public ArrayList<MediaSourceBean> mediaInfo;
	public Bitmap image1=null;
	public Bitmap image2=null;

	// additionalInfo is a comma-separated list of "pic=..." and "vod=..." entries
	public void getInfoList(String url,String thumbnailUrl){
		// Each call builds fresh lists, so calling it twice does not duplicate entries; with a
		// null additionalInfo the lists end up empty, not null.
		picInfo=new ArrayList<String>();
		picTempInfo=new ArrayList<String>();
		vedioInfo=new ArrayList<String>();
		StringBuilder sbTemp=new StringBuilder();
		String []strInfos;
		String str1;
		String str2;
		if(additionalInfo!=null){
			sbTemp.append(additionalInfo);
			strInfos = additionalInfo.split(",");
			// Entries that start with neither "pic" nor "vod" are skipped; the prefix test is
			// case-sensitive and spaces after commas are not trimmed.
			for(String str:strInfos)
			{
				if(str.startsWith("pic")){//缩略图，原图
					// Everything after the first '=' is kept, and with no '=' the whole entry is
					// kept. For "pic=a1" with thumbnailUrl "T/" and url "U/", picTempInfo gets
					// "T/a1_100x100" and picInfo gets "U/a1".
					str1=str.substring(str.indexOf("=")+1);
					str1=thumbnailUrl+str1+"_100x100";
					picTempInfo.add(str1);
					
					str2=str.substring(str.indexOf("=")+1);
					str2=url+str2;
					picInfo.add(str2);
					
				}else if(str.startsWith("vod")){//播放地址
					str1=str.substring(str.indexOf("=")+1);
					str1=url+str1;
					vedioInfo.add(str1);
				}
			}
		}
	}

	public void dispose() {
		if(picInfo!=null){
			picInfo.clear();
			picInfo=null;
		}
		if(vedioInfo!=null){
			vedioInfo.clear();
			vedioInfo=null;
		}
	}
}
