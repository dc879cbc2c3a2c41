/*
 * Turns traffic billing off or on for a monitoring point; billingStat is the string 0 or 1.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: SetMpBillingStatReq</p>
 * <p>Description: 关闭或开启计费</p>
 * 
 */
public class SetMpBillingStatReq implements Serializable {
	
	private static final long serialVersionUID = -2817383197910977269L;
	/**
	 * 监控点ID
	 */
	public String mpId;
	/**
	 * 监控点流量开关：0关闭流量，1打开流量
	 */
	public String billingStat;
}
