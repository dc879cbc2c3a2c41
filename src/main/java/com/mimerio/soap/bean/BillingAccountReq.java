/*
 * Serializable request carrying the billing account string to submit.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

public class BillingAccountReq implements Serializable{
	private static final long serialVersionUID = -445206113445016973L;
	public String billingAccount;
}
