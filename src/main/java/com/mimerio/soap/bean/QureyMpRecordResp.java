/*
 * Holds a playback-record query result: status, message, a P2P URL, the matching RecordInfo
 * entries and the echoed request.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class QureyMpRecordResp implements Serializable {
	
	private static final long serialVersionUID = 5253908578351423815L;
	/**
	 * 处理结果状态
	 */
	public int status;
	/**
	 * 处理结果描述信息
	 */
	public String retMsg;
	/**
	 * P2P url
	 */
	public String recordUrl;
	/**
	 * 查询录像结果条目
	 */
	public ArrayList<RecordInfo> recordList;
	/**
	 * 回传的请求参数值
	 */
	public QureyMpRecordReq qureyMpRecordReq;
	
	/**
	 * Empties and drops recordList; the null check lets this run twice, or when no list arrived,
	 * without failing.
	 */
	public void dispose(){
		if(null != recordList){
			recordList.clear();
			recordList = null;
		}
	}
	
}
