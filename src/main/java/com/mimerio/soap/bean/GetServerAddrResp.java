/*
 * Serializable reply carrying a status and a server address string.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetServerAddrResp implements Serializable{
	private static final long serialVersionUID = 2785696968692267738L;
	public int status;
	public String serverAddr;
}
