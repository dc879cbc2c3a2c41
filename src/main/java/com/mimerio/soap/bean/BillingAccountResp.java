/*
 * Serializable reply to a billing-account request: integer status plus a message.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class BillingAccountResp implements Serializable{
	private static final long serialVersionUID = 6975815736748293491L;
	public int status;
	public String retMsg;
}
