/*
 * Serializable request for the image encoding parameters of one Mp and stream type.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetImageEncodeParamReq implements Serializable{
	private static final long serialVersionUID = -4920583976705741325L;
	public String mpId;
	public String streamType;
}
