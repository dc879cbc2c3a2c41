/*
 * Serializable request asking for one alarm's details by alarmId.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetAlarmInfoReq implements Serializable{
	private static final long serialVersionUID = 5497618945680745657L;
	public String alarmId;
}
