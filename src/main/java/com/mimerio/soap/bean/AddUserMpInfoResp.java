/*
 * Serializable response bean whose single status field reports the outcome of adding user Mp info.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class AddUserMpInfoResp implements Serializable{
	private static final long serialVersionUID = -4354180821079346641L;
	
	public int status;
}
