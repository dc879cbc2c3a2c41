/*
 * Serializable reply to the SD card format request: integer status plus a message.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class FormatSDCardResp implements Serializable{
	private static final long serialVersionUID = -3110929369651218531L;
	public int status;
	public String retMsg;
}
