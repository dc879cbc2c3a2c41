package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: SetImageEncodeParamResp</p>
 * <p>Description: 设置编码参数返回实体类</p>
 * 
 */
public class SetImageEncodeParamResp implements Serializable {
	
	/**
	 * Fixed serialVersionUID keeps serialized encode parameter results compatible.
	 */
	private static final long serialVersionUID = 6199628877735407265L;
	/**
	 * 获取图像异常代码，具体如下： 
	 * 0：表示执行成功
	 * 1：表示手机用户不存在
	 * 2：表示没有监控点
	 * 3：表示参数不可用
	 * 4：表示监控点不存在 
	 * 5：表示异常，存在错误逻辑
	 */
	public int status;
	/**
	 * 描述信息
	 */
	public String retMsg;
}
