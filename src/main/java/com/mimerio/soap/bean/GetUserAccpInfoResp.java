/*
 * Serializable reply with status, message and two counts, accpNum and useNum.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetUserAccpInfoResp implements Serializable{
	private static final long serialVersionUID = 5735190180814333774L;
	public int status;
	public String retMsg;
	public int accpNum;
	public int useNum;
}
