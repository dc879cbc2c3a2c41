/*
 * Submits user feedback text with the terminal OS and terminal type under the command "Feedback",
 * and returns status and retMsg as a FeedbackResp. request stores the FeedBackReq and calls the
 * base request with true, and getSoapObject builds the "in0" child from it.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.FeedBackReq;
import com.mimerio.soap.bean.FeedbackResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class FeedBackSoap extends BaseSoap {
	FeedBackReq feedBackReq;
	
	public void request(FeedBackReq feedBackReq) {
		this.feedBackReq = feedBackReq;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "Feedback";
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.vendor.example", "in0");
		soapin0.addProperty("fbContent", feedBackReq.fbContent);
		soapin0.addProperty("terminalOS", feedBackReq.terminalOS);
		soapin0.addProperty("terminalType", feedBackReq.terminalType);
		so.addSoapObject(soapin0);
    	return so;
	}
	
	@Override
	public void response(AttributeContainer obj) {
		try {
			FeedbackResp result = new FeedbackResp();
			SoapObject sObj = (SoapObject)obj;
			// Both fields are read with getPrimitivePropertyAsString. A status that parseInt
			// rejects lands in the catch and becomes error -1.
			result.status = Integer.parseInt(sObj.getPrimitivePropertyAsString("status"));
			result.retMsg = sObj.getPrimitivePropertyAsString("retMsg");
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
