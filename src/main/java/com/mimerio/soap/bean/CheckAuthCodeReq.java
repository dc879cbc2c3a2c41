/*
 * Serializable request pairing a phone number with the authentication code to verify.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class CheckAuthCodeReq implements Serializable{
	private static final long serialVersionUID = -618259696560604543L;
	public String phoneNum;
	public String authenticationCode;
}
