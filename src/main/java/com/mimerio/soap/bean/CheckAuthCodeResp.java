/*
 * Serializable result of the authentication code check, given as a status code and a message.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class CheckAuthCodeResp implements Serializable{
	private static final long serialVersionUID = -6117288668750540076L;
	public int status;			//0代表验证通过
	public String retMsg;		//验证信息
}
