/*
 * Serializable reply carrying a status, a message and a list of NoticeInfo entries.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetNoticeListResp implements Serializable{
	private static final long serialVersionUID = -1038155725422644016L;
	public int status;
	public String retMsg;
	public ArrayList<NoticeInfo> noticeInfos;
}
