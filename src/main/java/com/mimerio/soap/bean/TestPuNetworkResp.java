package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: TestPuNetworkResp</p>
 * <p>Description: PH主动检测网络 响应实体类</p>
 * 
 */
public class TestPuNetworkResp implements Serializable {
	
	/**
	 * Fixed serialVersionUID; any status other than 0, 1 or 2 is treated as a certificate error.
	 */
	private static final long serialVersionUID = 5651926778680058303L;
	/**
	 * 网络状态，具体如下
	 * 0:表示正常
	 * 1:表示版本获取失败
	 * 2:表示网络连接失败
	 * 其他:表示证书错误
	 */
	public int status;
	/**
	 * 描述信息
	 */
	public String retMsg;
}
