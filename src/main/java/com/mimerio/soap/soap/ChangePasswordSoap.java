/*
 * Asks the server to change the password and, on success, records the new password in the shared
 * SoapConsts fields. A caller gives either a plain password, which is hashed with MD5 before
 * sending, or an already hashed one, which is used when the plain one is empty.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.base.SoapConsts;
import com.mimerio.soap.util.MD5;
import com.mimerio.soap.util.SoapUtil;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class ChangePasswordSoap extends BaseSoap {
	private String newPassword;
	private String newMD5Password;

	public void request(String newPassword, String newMD5Password) {
		this.newPassword = newPassword;
		this.newMD5Password = newMD5Password;
		super.request(true);
	}

	@Override
	public String getCmd() {
		return "ChangePassword";
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.vendor.example", "in0");
		// A non-empty plain password wins: request("abc", x) sends MD5.md5("abc") and ignores x.
		if(SoapUtil.isNotEmpty(newPassword)){
			soapin0.addProperty("newPassword", MD5.md5(newPassword));
		}else{
			soapin0.addProperty("newPassword", newMD5Password);
		}
		so.addSoapObject(soapin0);
    	return so;
	}
	
	@Override
	public void response(AttributeContainer obj) {
		try {
			SoapObject sObj = (SoapObject)obj;
			int status = Integer.valueOf(sObj.getPropertyAsString("status"));
			// Only status 0 updates SoapConsts. The stored hash follows whichever branch
			// getSoapObject chose, while password takes newPassword even when it is empty.
			if (status == 0) {
				SoapConsts.password = newPassword;
				if(SoapUtil.isNotEmpty(newPassword)){
					SoapConsts.md5password = MD5.md5(newPassword);
				}else{
					SoapConsts.md5password = newMD5Password;
				}
			}
			// The listener gets the bare int status, not a response bean.
			listener.endRequest(status);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
