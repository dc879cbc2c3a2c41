/*
 * Serializable paging request for the alarm-input list: page number and entries per page.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetAlarmInListReq implements Serializable{
	private static final long serialVersionUID = -3985437417364171398L;
	public int pageNum;
	public int pageCount;
}
