/*
 * Monitoring-point entry with ID, name and sound-alarm flag, collected in the mpList of each
 * SecurityScanResult.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: MpInfo</p>
 * <p>Description: 监控点信息实体类</p>
 * 
 */
public class MpInfo implements Serializable {
	
	private static final long serialVersionUID = 4689688527009339307L;
	/**
	 * 监控点ID
	 */
	public String mpid;
	/**
	 * 监控点名称
	 */
	public String mpName;
	/**
	 * 当前监控点ID声音报警是否启动,true表示需要启动，false表示不需要启动
	 */
	public boolean alarmFlag;
	
	/**
	 * Sets mpName to an empty string so display code gets text even when no name arrives;
	 * alarmFlag stays false.
	 */
	public MpInfo() {
		//默认值
		mpName = "";
		
	}
}
