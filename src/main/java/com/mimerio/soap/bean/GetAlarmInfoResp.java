/*
 * Serializable reply for one alarm: status, message and the AlarmInfo record itself.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetAlarmInfoResp implements Serializable{
	private static final long serialVersionUID = 419015732466020757L;
	public int status;
	public String retMsg;
	public AlarmInfo alarmInfo;
}
