/*
 * Serializable user notification settings: status, message and three flag strings for login, alarm
 * and pu logout notices.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetUserSettingResp implements Serializable{
	private static final long serialVersionUID = 5853915475140186403L;
	public int status;
	public String userLoginNoticeFlag;	//默认0不开启  1开启
	public String alarmNoticeFlag;
	public String puLogoutNoticeFlag;
	public String retMsg;
}
