package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: SetAlarmNoticeResp</p>
 * <p>Description: 手机设置回复命令</p>
 * 
 */
public class SetAlarmNoticeResp implements Serializable {
	
	/**
	 * Fixed serialVersionUID keeps serialized alarm notice results compatible.
	 */
	private static final long serialVersionUID = -4021895353780633353L;
	/**
	 * 此命令对应错误代码，具体如下： 
	 * 0：表示执行成功 
	 * 1：表示手机用户不存在
	 * 2：表示没有监控点
	 * 3：表示参数错误 
	 * 4：表示设备不存在 
	 * 5：表示异常存在特殊逻辑
	 */
	public int status;
	/**
	 * 错误代码描述 
	 */
	public String retMsg;
}
