package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: SetMpBillingStatResp</p>
 * <p>Description: 关闭或开启计费</p>
 * 
 */
public class SetMpBillingStatResp implements Serializable {
	
	/**
	 * Fixed serialVersionUID keeps serialized billing results compatible.
	 */
	private static final long serialVersionUID = 8339255153800300260L;
	/**
	 * 设置计费状态错误代码，具体如下： 
	 * 0：表示执行成功
	 * 1：表示手机用户不存在
	 * 2：表示没有监控点
	 * 3：表示参数错误 
	 * 4：表示设备不存在
	 * 5：表示异常，存在错误逻辑
	 */
	public int status;
	/**
	 * 描述信息
	 */
	public String retMsg;
}
