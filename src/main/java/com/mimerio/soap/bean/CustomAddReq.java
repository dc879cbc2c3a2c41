/*
 * Serializable registration request combining customer name, phone number, password,
 * authentication code and area id.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class CustomAddReq implements Serializable{
	private static final long serialVersionUID = -1622558307785087673L;
	public String customName;
	public String phoneNum;
	public String userPassword;
	public String authenticationCode;
	public String areaId;
}
