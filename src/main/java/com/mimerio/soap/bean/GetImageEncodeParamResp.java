/*
 * Serializable reply with status, message, a list of ImageEncodeParam entries and an audioFlag
 * string.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetImageEncodeParamResp implements Serializable{
	private static final long serialVersionUID = 8947093124161805910L;
	public int status;
	public String retMsg;
	public ArrayList<ImageEncodeParam> imageEncodeParamList;
	public String audioFlag;
	
}
