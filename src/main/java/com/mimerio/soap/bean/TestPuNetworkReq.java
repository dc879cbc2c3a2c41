package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: TestPuNetworkReq</p>
 * <p>Description: PH主动检测网络 请求实体类</p>
 * 
 */
public class TestPuNetworkReq implements Serializable {
	
	/**
	 * Fixed serialVersionUID keeps serialized network test requests compatible.
	 */
	private static final long serialVersionUID = 5409501975628658823L;
	/**
	 * 级联设备硬件唯一识别标识
	 */
	public String puSn;
}
