package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: SetUserLoginNoticeResp</p>
 * <p>Description: 用户登录通知</p>
 * 
 */
public class SetUserLoginNoticeResp implements Serializable {
	
	/**
	 * Fixed serialVersionUID; status 5 here means no bound monitoring point, and 6 is the general
	 * error.
	 */
	private static final long serialVersionUID = 8852239443117110291L;
	/**
	 * 网关下线状态设置通知错误代码，具体如下： 
	 * 0：表示执行成功 
	 * 1：表示手机用户不存在
	 * 2：表示没有监控点
	 * 3：表示参数错误 
	 * 4：表示设备不存在
	 * 5：表示登录通知没有监控点绑定
	 * 6：异常存在错误逻辑
	 */
	public int status;	
	/**
	 * 错误描述
	 */
	public String retMsg;

}
