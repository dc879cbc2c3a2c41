/*
 * Builds the SetMpBillingStat SOAP call from a stored request bean and turns the reply into a
 * SetMpBillingStatResp for the listener. request must store the bean first, since getSoapObject
 * reads its billingStat and mpId into the "in0" child.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.SetMpBillingStatReq;
import com.mimerio.soap.bean.SetMpBillingStatResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class SetMpBillingStatSoap  extends BaseSoap {

	SetMpBillingStatReq setMpBillingStatReq;

	public void request(SetMpBillingStatReq setMpBillingStatReq) {
		this.setMpBillingStatReq = setMpBillingStatReq;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "SetMpBillingStat";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject in0 = new SoapObject("http://webservices.vendor.example", "in0");
		in0.addProperty("billingStat", setMpBillingStatReq.billingStat);
		in0.addProperty("mpId", setMpBillingStatReq.mpId);
		so.addSoapObject(in0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			SetMpBillingStatResp result = new SetMpBillingStatResp();
			SoapObject sObj = (SoapObject) obj;
			result.retMsg = sObj.getPropertyAsString("retMsg");
			// status comes back as text, so a missing or non-numeric value throws here and is
			// reported through listener.error with code -1 instead of endRequest.
			result.status = Integer.parseInt(sObj.getPropertyAsString("status"));
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
		
	}

}
