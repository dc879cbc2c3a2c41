package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * Playback query; maxFileNum caps how many records come back and netType selects the network, 0
 * meaning AUTO.
 */
public class QureyMpRecordReq implements Serializable {
	
	/**
	 * Fixed serialVersionUID keeps serialized playback queries compatible.
	 */
	private static final long serialVersionUID = 5884614855633428962L;
	/**
	 * 监控点唯一识别ID
	 */
	public String mpId;
	/**
	 * 查询最大返回录像记录
	 */
	public int maxFileNum;
	/**
	 * 录像类型（T）：参数含义如下：
	 * all ： 表示查询全部录像文件
	 * plan ： 表示查询放绑定计划录像
	 * alarm ： 表示查询报警录像
	 */
	public String recordType;
	/**
	 * 查询录像开始时间
	 */
	public String startTime;
	/**
	 * 查询录像结束时间
	 */
	public String endTime;
	/**
	 * 网络类型，各种网络类型如下：
	 * 0:表示AUTO
	 * 1:表示2G
	 * 2:表示3G
	 * 3:表示4G
	 * 4:表示wifi
	 * 5:表示有线网
	 */
	public int netType;
}
