/*
 * Sends a DelBillingAccount call carrying the billingAccount of a BillingAccountReq and reports
 * status and retMsg through a BillingAccountResp. It shares its beans and message shape with
 * AddBillingAccountSoap and EditBillingAccountSoap; only the command name differs. request must
 * run first, since getSoapObject reads the stored bean.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.BillingAccountReq;
import com.mimerio.soap.bean.BillingAccountResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class DelBillingAccountSoap extends BaseSoap {
	BillingAccountReq billingAccountReq;
	
	public void request(BillingAccountReq billingAccountReq) {
		this.billingAccountReq = billingAccountReq;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "DelBillingAccount";
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.vendor.example", "in0");
		soapin0.addProperty("billingAccount", billingAccountReq.billingAccount);
		so.addSoapObject(soapin0);
    	return so;
	}
	
	@Override
	public void response(AttributeContainer obj) {
		try {
			BillingAccountResp result = new BillingAccountResp();
			SoapObject sObj = (SoapObject)obj;
			// A null or non-numeric status throws here and is reported as error -1.
			result.status = Integer.parseInt(sObj.getPropertyAsString("status"));
			result.retMsg = sObj.getPropertyAsString("retMsg");
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
