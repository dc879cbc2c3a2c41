package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: SetWifiInfoReq</p>
 * <p>Description: 设置Wifi参数请求实体类</p>
 * 
 */
public class SetWifiInfoReq implements Serializable {
	
	/**
	 * Fixed serialVersionUID; password holds Base64 text, and an empty security value means an
	 * open network.
	 */
	private static final long serialVersionUID = 686083640257519495L;
	/**
	 * 硬件唯一识别标识
	 */
	public String puId;
	/**
	 * wifi网络名称（简称SSID）
	 */
	public String ssid;
	/**
	 * wifi密码为用Base64编码加密方式
	 */
	public String password;
	/**
	 * wifi等级，分别为：空：代表无密码
	 * "WPA"：代表WPA加密方式
	 * "WPA2"：代表WPA2加密方式
	 */
	public String security;
}
