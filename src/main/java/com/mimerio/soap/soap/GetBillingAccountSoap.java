/*
 * Asks for the billing account with no input parameters and returns a GetBillingAccountResp.
 * getSoapObject sends the bare object from createSoapObject with no "in0" child.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetBillingAccountResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetBillingAccountSoap extends BaseSoap {
	public void request() {
		super.request(true);
	}

	@Override
	public String getCmd() {
		return "GetBillingAccount";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetBillingAccountResp result = new GetBillingAccountResp();
			SoapObject sObj = (SoapObject) obj;
			// A non-numeric status makes parseInt throw NumberFormatException, which is reported
			// as listener.error(-1, ...).
			result.status = Integer.parseInt(sObj.getPrimitivePropertyAsString("status"));
			result.retMsg = sObj.getPrimitivePropertyAsString("retMsg");
			// The account fields are read only when status is 0. Any other status sets both to an
			// empty string, so they are never left null.
			if (result.status == 0) {
				result.billingAccount = sObj.getPrimitivePropertyAsString("billingAccount");
				result.billingAccountSts = sObj.getPrimitivePropertyAsString("billingAccountSts");
			} else {
				result.billingAccount = "";
				result.billingAccountSts = "";
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
