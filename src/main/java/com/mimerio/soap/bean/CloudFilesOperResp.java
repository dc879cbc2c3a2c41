/*
 * Serializable reply to a cloud file operation: integer status plus a message.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class CloudFilesOperResp implements Serializable{
	private static final long serialVersionUID = 780868093884967844L;
	
	public int status;
	public String retMsg;
}
