package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: WifiInfo</p>
 * <p>Description:  WIFI实体类</p>
 * 
 */
public class WifiInfo implements Serializable {
	
	/**
	 * Fixed serialVersionUID; inUse is the text "YES" or "NO", and an empty security value means
	 * no password.
	 */
	private static final long serialVersionUID = 5985371053108586715L;
	/**
	 * wifi网络名称（简称SSID）
	 */
	public String ssid;
	/**
	 * wifi等级，分别为：空：代表无密码
	 * "WPA"：代表WPA加密方式
	 * "WPA2"：代表WPA2加密方式
	 */
	public String security;
	/**
	 * 接收信号
	 */
	public String signal;
	/**
	 * 是否正在使用，YES或NO
	 */
	public String inUse;
}
