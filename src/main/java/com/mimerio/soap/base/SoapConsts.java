/*
 * Holds process-wide SOAP settings as mutable statics that BaseSoap's getters read; reset()
 * restores the endpoint and clears the credentials.
 */
package com.mimerio.soap.base;

import com.mimerio.soap.SoapManager;
import com.mimerio.soap.util.MD5;
import com.mimerio.soap.util.SoapUtil;

public class SoapConsts {
	public static String wsdlUrl = SoapManager.wsdl;
	public static String	account;
	public static String	imsi;
	public static String	password;
	public static String md5password;
	/**
	 * A non-empty stored digest is returned as is; otherwise the plain password is hashed again on
	 * each call.
	 */
	public static String getMD5Password(){return SoapUtil.isNotEmpty(md5password)?md5password:MD5.md5(password);}
	public static String bdUserId;
	public static String bdChannelId;
	public static String appKey = SoapManager.appKey;
	public static String clientVersion;
	public static int loginMode;
	
	/**
	 * Push ids, app key, client version and login mode keep their values.
	 */
	public static void reset() {
		wsdlUrl = SoapManager.wsdl;
		account = null;
		imsi = null;
		password=null;
		md5password= null;
	}
}
