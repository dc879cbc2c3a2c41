/*
 * Serializable reply with a status and the MpInfoForAlarm entries to offer for alarms.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMpListForAlarmResp  implements Serializable{
	private static final long serialVersionUID = -781066876638710417L;
	public int status;
	public ArrayList<MpInfoForAlarm> mpListForAlarm;
	
	/**
	 * Clears the list and sets it to null, so later readers of mpListForAlarm must allow for null.
	 */
	public void dispose() {
		if(mpListForAlarm != null){
			mpListForAlarm.clear();
			mpListForAlarm = null;
		}
		
	}
}
