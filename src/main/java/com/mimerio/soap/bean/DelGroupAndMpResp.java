/*
 * Serializable reply to the group delete request: integer status plus a message.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class DelGroupAndMpResp implements Serializable{
	private static final long serialVersionUID = 2581383384266632930L;
	public int status;
	public String retMsg;
}
