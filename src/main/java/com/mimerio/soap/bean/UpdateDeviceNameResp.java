/*
 * Result of renaming a device, where a status of 0 means success and any other value means
 * failure.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: UpdateDeviceNameResp</p>
 * <p>Description: 更新设备名称</p>
 * 
 */
public class UpdateDeviceNameResp implements Serializable {
	
	private static final long serialVersionUID = -9175363175981928120L;
	/**
	 * 更新状态为0否则更新失败或者异常
	 */
	public static int status;
}
