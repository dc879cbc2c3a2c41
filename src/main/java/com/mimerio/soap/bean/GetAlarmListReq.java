/*
 * Serializable query for one Mp's alarms between the startTime and endTime strings, split into
 * pages.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetAlarmListReq implements Serializable{
	private static final long serialVersionUID = -8177543950084958343L;

	public String mpId;
	public String startTime;
	public String endTime;
	public int pageNum;
	public int pageCount;
}
