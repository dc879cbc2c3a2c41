/*
 * Requests a phone verification for a number and type. request keeps both values in fields for
 * getSoapObject, which sends them in in0, then calls super.request(false). response decodes
 * status, retMsg and an optional authCode into a PhoneAuthResp for listener.endRequest, reporting
 * any exception as error -1.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.PhoneAuthResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class PhoneAuthSoap extends BaseSoap {

	private String phoneNum;
	private int type;
	
	public void request(String phoneNum, int type) {
		this.phoneNum = phoneNum;
		this.type = type;
		super.request(false);
	}
	
	@Override
	public String getCmd() {
		return "PhoneAuth";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");
		soapin0.addProperty("phoneNum", phoneNum);
		soapin0.addProperty("type", type);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			PhoneAuthResp result = new PhoneAuthResp();
			SoapObject sObj = (SoapObject) obj;
			result.status = Integer.valueOf(sObj.getPrimitivePropertyAsString("status"));
			result.retMsg = sObj.getPrimitivePropertyAsString("retMsg");
			// authCode is null both when the element is absent and when its primitive value is
			// null. hasProperty is checked first, so getPrimitiveProperty never runs on a missing
			// name.
			if (!sObj.hasProperty("authCode") || sObj.getPrimitiveProperty("authCode") == null) {
				result.authCode = null;
			} else {
				result.authCode = sObj.getPrimitivePropertyAsString("authCode");
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

	
}
