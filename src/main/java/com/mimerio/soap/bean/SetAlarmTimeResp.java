package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: SetAlarmTimeResp</p>
 * <p>Description: 设置报警时间</p>
 * 
 */
public class SetAlarmTimeResp implements Serializable {
	
	/**
	 * Fixed serialVersionUID keeps serialized alarm time results compatible.
	 */
	private static final long serialVersionUID = 699560687994733265L;
	/**
	 * 设置时间异常代码，具体如下： 
	 * 0：表示执行成功
	 * 1：表示手机用户不存在
	 * 2：表示没有监控点
	 * 3：表示参数错误
	 * 4：表示监控点不存在 
	 * 5：表示异常，存在错误逻辑
	 */
	public int status;
	/**
	 * 描述信息
	 */
	public String retMsg;
}
