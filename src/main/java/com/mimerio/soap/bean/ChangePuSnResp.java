/*
 * Serializable reply to the PuSn change request: integer status plus a message.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class ChangePuSnResp implements Serializable{
	private static final long serialVersionUID = -19898997477256407L;
	public int status;
	public String retMsg;
}
