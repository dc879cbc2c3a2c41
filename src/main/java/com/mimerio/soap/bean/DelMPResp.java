/*
 * Serializable reply to deleting an Mp entry, carrying a status and a message.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class DelMPResp implements Serializable{
	private static final long serialVersionUID = -8542712076816290678L;
	public int status;		//操作状态：0操作成功，1操作失败
	public String retMsg;
}
