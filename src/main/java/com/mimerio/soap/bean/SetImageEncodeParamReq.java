/*
 * Sets encoding options for a monitoring point: an encode parameter ID and whether audio is on,
 * sent as Y or N.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: SetImageEncodeParamReq</p>
 * <p>Description: 设置编码参数</p>
 * 
 */
public class SetImageEncodeParamReq implements Serializable {
	
	private static final long serialVersionUID = -7223598250507560492L;
	/**
	 * 监控点ID
	 */
	public String mpId;
	/**
	 * 编码参数ID，当前不支持
	 */
	public String paramId;
	/**
	 *  是否开启音频（Y或N）
	 */
	public String audioFlag;
}
