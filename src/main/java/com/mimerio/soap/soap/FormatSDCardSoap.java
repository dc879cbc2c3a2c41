/*
 * Asks the server to format a storage card, identified by puId and diskNumber, and returns status
 * and retMsg as a FormatSDCardResp. request stores the FormatSDCardReq and calls the base request
 * with true, and getSoapObject reads the bean back to build "in0".
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.FormatSDCardReq;
import com.mimerio.soap.bean.FormatSDCardResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class FormatSDCardSoap extends BaseSoap {
	FormatSDCardReq formatSDCardReq;
	
	public void request(FormatSDCardReq formatSDCardReq) {
		this.formatSDCardReq = formatSDCardReq;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "FormatSDCard";
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.vendor.example", "in0");
		soapin0.addProperty("puId", formatSDCardReq.puId);
		soapin0.addProperty("diskNumber", formatSDCardReq.diskNumber);
		so.addSoapObject(soapin0);
    	return so;
	}
	
	@Override
	public void response(AttributeContainer obj) {
		try {
			FormatSDCardResp result = new FormatSDCardResp();
			SoapObject sObj = (SoapObject)obj;
			// A non-numeric status throws here; the listener then gets error(-1, ...) instead of
			// endRequest.
			result.status = Integer.parseInt(sObj.getPrimitivePropertyAsString("status"));
			result.retMsg = sObj.getPrimitivePropertyAsString("retMsg");
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
