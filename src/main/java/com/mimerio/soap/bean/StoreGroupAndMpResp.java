package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: StoreGroupAndMpResp</p>
 * <p>Description: 保存关联关系 命令 响应实体类</p>
 * 
 */
public class StoreGroupAndMpResp implements Serializable {
	
	/**
	 * Fixed serialVersionUID keeps serialized association results compatible.
	 */
	private static final long serialVersionUID = -469316932807892171L;
	/**
	 * 处理结果状态
	 */
	public int status;
	/**
	 * 描述信息
	 */
	public String retMsg;
}
