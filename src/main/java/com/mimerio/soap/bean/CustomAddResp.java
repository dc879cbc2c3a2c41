/*
 * Serializable registration reply with status, message and the account name and password sent
 * back.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class CustomAddResp implements Serializable{
	private static final long serialVersionUID = -332220793701223658L;
	public int status;
	public String respMsg;
	public String userAccount;
	public String userPassword;
}
