/*
 * Serializable page of AlarmInfo records with status, total alarm count and the query that
 * produced it.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAlarmListResp implements Serializable{
	private static final long serialVersionUID = 2151063554334333731L;
	public GetAlarmListReq getAlarmListReq;
	public int status;
	public int alarmNum;
	public ArrayList<AlarmInfo> alarmList;
	
	/**
	 * Clears the list and sets it to null; the AlarmInfo entries themselves are not disposed here.
	 */
	public void dispose() {
		if(alarmList != null){
			alarmList.clear();
			alarmList = null;
		}
		
	}
}
