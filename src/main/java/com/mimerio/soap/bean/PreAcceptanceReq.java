/*
 * Carries a pre-repair report to the backend: the user's name and phone number plus the free-text
 * fault description.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: PreAcceptanceReq</p><br>
 * <p>Description: 提交预报修需要到达后台的信息</p><br>
 * 
 */
public class PreAcceptanceReq implements Serializable{
	
	private static final long serialVersionUID = 7989995786945655624L;
	public String userName;
	public String userPhone;
	public String content;

}
