/*
 * One recorded file found by a playback query, with its file name and its start and end times kept
 * as strings.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: RecordInfo</p>
 * <p>Description: 查询P2P回放录像结果</p>
 * 
 */
public class RecordInfo implements Serializable {
	
	private static final long serialVersionUID = 4739174028077693258L;
	/**
	 * 录像名称
	 */
	public String fileName;
	/**
	 * 开始录像时间
	 */
	public String startTime;
	/**
	 * 结束录像时间
	 */
	public String endTime;
}
