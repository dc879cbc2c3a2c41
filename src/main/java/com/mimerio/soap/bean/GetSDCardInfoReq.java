/*
 * Serializable request for the SD card details of the pu named by puId.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetSDCardInfoReq implements Serializable{
	private static final long serialVersionUID = 5842530485474171658L;
	public String puId;
}
