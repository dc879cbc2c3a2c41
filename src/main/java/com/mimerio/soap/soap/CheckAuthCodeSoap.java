/*
 * Submits a phone number and authentication code for checking and delivers the parsed status and
 * retMsg as a CheckAuthCodeResp. getSoapObject reads the bean that request stored.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.CheckAuthCodeReq;
import com.mimerio.soap.bean.CheckAuthCodeResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class CheckAuthCodeSoap extends BaseSoap{
	
	private CheckAuthCodeReq checkAuthCodeReq;

	public void request(CheckAuthCodeReq checkAuthCodeReq) {
		this.checkAuthCodeReq = checkAuthCodeReq;
		// Passes false, where the billing, password and device calls in this package pass true.
		super.request(false);
	}

	@Override
	public String getCmd() {
		return "CheckAuthCode";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.vendor.example", "in0");
		soapin0.addProperty("authenticationCode",checkAuthCodeReq.authenticationCode);
		soapin0.addProperty("phoneNum", checkAuthCodeReq.phoneNum);
		so.addSoapObject(soapin0);
    	return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			CheckAuthCodeResp result = new CheckAuthCodeResp();
			SoapObject sObj = (SoapObject) obj;
			// Integer.valueOf yields an Integer that is unboxed into status. A null or non-numeric
			// value throws and ends in listener.error(-1, ...).
			result.status = Integer.valueOf(sObj.getPrimitivePropertyAsString("status"));
			result.retMsg = sObj.getPropertyAsString("retMsg");
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
