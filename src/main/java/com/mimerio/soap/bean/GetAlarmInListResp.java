/*
 * Serializable page of alarm-input entries with status, total count and the paging request that
 * produced it.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAlarmInListResp implements Serializable{
	private static final long serialVersionUID = -5145963522788391219L;
	public int status;
	public int count;
	public GetAlarmInListReq getAlarmInListReq;
	public ArrayList<AlarmInInfo> alarmInList;
	
	/**
	 * Clears the list and sets it to null, so any code reading alarmInList afterwards must allow
	 * for null.
	 */
	public void dispose() {
		if(alarmInList != null){
			alarmInList.clear();
			alarmInList = null;
		}		
	}
}
