/*
 * Serializable reply to a feedback submission: integer status plus a message.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class FeedbackResp implements Serializable{
	private static final long serialVersionUID = 1405045715833704357L;
	public int status;
	public String retMsg;
}
