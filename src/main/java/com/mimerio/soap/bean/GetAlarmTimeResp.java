/*
 * Serializable alarm arming settings: status, message, the alarmPolicy code and a list of
 * per-weekday AlarmTime entries.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAlarmTimeResp implements Serializable{
	private static final long serialVersionUID = -6986571631659389978L;
	public int status;
	public String alarmPolicy;			//布防方式：
										//    1:设备 状态变化报警
										//    0:时间布防 ，根据alarmTimeList设置。
	public String retMsg;
	public ArrayList<AlarmTime> alarmTimeList;
	
}
