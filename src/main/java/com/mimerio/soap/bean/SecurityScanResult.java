package com.mimerio.soap.bean;

import java.util.ArrayList;

/**
 * <p>Title: SecurityScanResult</p>
 * <p>Description: 安全扫描各监控点结果</p>
 * 
 */
public class SecurityScanResult {
	/**
	 * 扫描结果SN
	 */
	public String scanId;
	/**
	 * 扫描结果
	 */
	public int scanValue;
	/**
	 * 监控点列表
	 */
	public ArrayList<MpInfo> mpList;

	/**
	 * Explicit no-arg constructor; this class is not Serializable, unlike the response that holds
	 * it in a list.
	 */
	public SecurityScanResult() {
		super();
	}
	
}
