/*
 * Serializable request for the alarm arming schedule of the Mp named by mpId.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetAlarmTimeReq implements Serializable{
	private static final long serialVersionUID = -2491892962156970841L;
	public String mpId;
}
