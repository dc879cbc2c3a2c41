/*
 * Asks for data-traffic usage by phone number, sent together with the app key.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class QueryFlowReq implements Serializable {
	
	private static final long serialVersionUID = -2260228293994868836L;
	/**
	 * 手机号码
	 */
	public String phoneNum;
	/**
	 * appKey
	 */
	public String appKey;

}
