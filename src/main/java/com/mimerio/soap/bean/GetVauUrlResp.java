/*
 * Serializable reply carrying a status and three URLs, for video play, audio and ptz.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetVauUrlResp implements Serializable{
	private static final long serialVersionUID = 7851242350769984610L;
	
	public int status;
	public String videoPlayUrl;
	public String audioUrl;
	public String ptzUrl;
}
