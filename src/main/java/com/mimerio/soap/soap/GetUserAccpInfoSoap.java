/*
 * Fetches the account's access counts over SOAP. getSoapObject sends an empty in0 element, and
 * response parses status, retMsg, accpNum and useNum into a GetUserAccpInfoResp for
 * listener.endRequest.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetUserAccpInfoResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetUserAccpInfoSoap extends BaseSoap {

	public void request() {
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "GetUserAccpInfo";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetUserAccpInfoResp result = new GetUserAccpInfoResp();
			SoapObject sObj = (SoapObject) obj;
			result.status = Integer.parseInt(sObj.getPrimitivePropertyAsString("status"));  
			result.retMsg = sObj.getPrimitivePropertyAsString("retMsg");
			// accpNum and useNum go through Integer.parseInt, so a non-numeric value in either
			// sends the whole reply to listener.error(-1, ...) and no partial result is delivered.
			result.accpNum = Integer.parseInt(sObj.getPrimitivePropertyAsString("accpNum"));
			result.useNum = Integer.parseInt(sObj.getPrimitivePropertyAsString("useNum"));
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

	
}
