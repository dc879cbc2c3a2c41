/*
 * Sends a ChangePuSn call with an mpId and the old and new PuSn values from a ChangePuSnReq. The
 * reply's status and retMsg are mapped into a ChangePuSnResp for the listener. request stores the
 * bean before calling the base request with flag true, and getSoapObject reads it back.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.ChangePuSnReq;
import com.mimerio.soap.bean.ChangePuSnResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class ChangePuSnSoap extends BaseSoap {
	ChangePuSnReq changePuSnReq;
	
	public void request(ChangePuSnReq changePuSnReq) {
		this.changePuSnReq = changePuSnReq;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "ChangePuSn";
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.vendor.example", "in0");
		soapin0.addProperty("mpId", changePuSnReq.mpId);
		soapin0.addProperty("newPuSn", changePuSnReq.newPuSn);
		soapin0.addProperty("oldPuSn", changePuSnReq.oldPuSn);
		so.addSoapObject(soapin0);
    	return so;
	}
	
	@Override
	public void response(AttributeContainer obj) {
		try {
			ChangePuSnResp result = new ChangePuSnResp();
			SoapObject sObj = (SoapObject)obj;
			// A null or non-numeric status makes parseInt throw, and the catch below reports it as
			// error -1 with the exception text.
			result.status = Integer.parseInt(sObj.getPrimitivePropertyAsString("status"));
			result.retMsg = sObj.getPrimitivePropertyAsString("retMsg");
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
