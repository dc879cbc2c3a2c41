/*
 * Switches alarms for one channel of a cascaded device, named by puId and channelId; alarmStatus 0
 * turns alarms off, 1 on.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: SetAlarmStatusReq</p>
 * <p>Description: 设置报警状态</p>
 * 
 */
public class SetAlarmStatusReq implements Serializable {
	
	private static final long serialVersionUID = -7607880278149266784L;
	/**
	 *  级联设备硬件唯一识别标识
	 */
	public String puId;
	/**
	 * 通道号
	 */
	public String channelId;
	/**
	 * 报警开关：0关闭报警，1打开报警
	 */
	public int alarmStatus;
}
