/*
 * Reply to a Wi-Fi setup command, holding a status code and the returned message text.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: SetWifiInfoResp</p>
 * <p>Description: 设置wifi消息通知</p>
 * 
 */
public class SetWifiInfoResp implements Serializable {

	private static final long serialVersionUID = 7145267339265841137L;
	/**
	 * 返回的数据
	 */
	public String retMsg;
	/**
	 * 获取状态
	 */
	public int status;

}
