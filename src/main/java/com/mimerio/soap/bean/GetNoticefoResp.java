/*
 * Serializable reply for one notice: status, message, the notice id, title, content, creator,
 * creation date and notice status string.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetNoticefoResp implements Serializable{
	private static final long serialVersionUID = 9139798411128623373L;
	public int status;
	public String retMsg;
	public String noticeId;
	public String noticeTitle;
	public String noticeContent;
	public String creator;
	public String createdDate;
	public String notice_status;
}
