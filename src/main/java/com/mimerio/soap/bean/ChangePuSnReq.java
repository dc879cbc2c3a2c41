/*
 * Serializable request to swap oldPuSn for newPuSn on the entry identified by mpId.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class ChangePuSnReq implements Serializable{
	private static final long serialVersionUID = 2335498206798928687L;
	public String mpId;					//设备在平台登记的id
	public String oldPuSn;					//设备的唯一标识
	public String newPuSn;
	
}
