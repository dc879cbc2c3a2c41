package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>Title: SecurityScanResp</p>
 * <p>Description: 安全扫描 响应实体类</p>
 * 
 */
public class SecurityScanResp implements Serializable {
    
	/**
	 * Fixed serialVersionUID; scanScore is the lowest result among the monitoring points behind
	 * one gateway.
	 */
	private static final long serialVersionUID = -5251656541293656078L;
	/**
	 * 安全扫描对应错误代码，具体如下： 
	 * 0：表示执行成功 
	 * 1：表示文件错误 
	 * 2：表示参数错误 
	 * 3：term 用户不存在 
	 *  4:没有监控点 
	 *  5:该sn对应pu不存在，安全扫描结果要么只返回一套监控点数据 
	 *  返回多套监控点数据，一个结果在值为0的情况下，另一个结果的相关信息可不返回。
	 */
	public int status;
	/**
	 * 安全扫描信息（字符描述）
	 */
	public String retMsg;
	/**
	 * 安全扫描数组列表
	 */
	public ArrayList<SecurityScanResult> securityScanResultList;
	/**
	 * sn码对应的网关对应的多个监控点安全模式最小扫描结果
	 */
	public int scanScore;
}
