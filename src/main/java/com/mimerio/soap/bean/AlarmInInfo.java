/*
 * Serializable record of one alarm-input entry, naming a pu and channel with its alarm and
 * logout-alarm status strings.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class AlarmInInfo implements Serializable{
	private static final long serialVersionUID = -455654739726130694L;
	public String puId;
	public String channelId;
	public String puName;
	public String alarmStatus;
	public String puLogoutAlarmStatus;
}
