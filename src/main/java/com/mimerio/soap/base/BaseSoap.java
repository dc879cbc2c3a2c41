/*
 * Supplies shared SOAP call plumbing: request objects built from the namespace and command, the
 * endpoint and credentials read from static SoapConsts fields, error forwarding to the listener,
 * and raw XML logging.
 */
package com.mimerio.soap.base;

import android.util.Log;

import org.ksoap2.serialization.SoapObject;

public abstract class BaseSoap extends AbstractSoap {
	public SoapObject createSoapObject() {
		return new SoapObject(TARGET_NAMESPACE, getCmd());
	}

	@Override
	public String getWsdlUrl() {
		return SoapConsts.wsdlUrl;
	}

	@Override
	public String getImsi() {
		return SoapConsts.imsi;
	}

	@Override
	public String getAccount() {
		return SoapConsts.account;
	}

	@Override
	public String getPassword() {
		return SoapConsts.getMD5Password();
	}

	/**
	 * Prints the cause's stack trace when there is one, then passes only the code and tip to the
	 * listener.
	 */
	public void error(int errorCode, String tip, Throwable e) {
		if (e != null) {
			e.printStackTrace();
		}
		listener.error(errorCode, tip);
	}

	@Override
	public void xml(String xml) {
		Log.d("XML", "from " + getWsdlUrl());
		Log.d("XML", xml);
	}
}
