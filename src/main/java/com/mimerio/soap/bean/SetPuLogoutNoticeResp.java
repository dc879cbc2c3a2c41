package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: SetPuLogoutNoticeResp</p>
 * <p>Description: 网关下线状态设置通知</p>
 * 
 */
public class SetPuLogoutNoticeResp implements Serializable {
	
	/**
	 * Fixed serialVersionUID keeps serialized logout notice results compatible.
	 */
	private static final long serialVersionUID = 587866777191800811L;
	/**
	 * 网关下线状态设置通知错误代码，具体如下： 
	 * 0：表示执行成功 
	 * 1：表示手机用户不存在
	 * 2：表示没有监控点
	 * 3：表示参数错误
	 * 4：表示设备不存在 
	 * 5：表示异常存在错误逻辑
	 */
	public int status;
	/**
	 * 错误返回描述
	 */
	public String retMsg;

}
