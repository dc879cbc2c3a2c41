/*
 * Serializable reply holding status, message, the billing account string and that account's status
 * string.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class GetBillingAccountResp implements Serializable{
	private static final long serialVersionUID = 6608568495930388741L;
	public int status;
	public String retMsg;
	public String billingAccount;
	public String billingAccountSts;
}
