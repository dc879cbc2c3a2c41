/*
 * Minimal pair of monitoring-point ID and alias used for alarm data; the empty constructor leaves
 * both fields null.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: MpInfoForAlarm</p>
 * <p>Description: 监控点信息实体类</p>
 * 
 */
public class MpInfoForAlarm implements Serializable {
	
	private static final long serialVersionUID = -3214818800637604639L;
	/**
	 * 监控点ID
	 */
	public String mpId;
	/**
	 * 监控点别名
	 */
	public String mpName;
	
	public MpInfoForAlarm() {
		
	}
}
