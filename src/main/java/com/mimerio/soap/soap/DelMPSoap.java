/*
 * Deletes one MP by its id and returns status and retMsg as a DelMPResp. It follows the same
 * store, build and parse sequence as the other calls in this package.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.DelMPReq;
import com.mimerio.soap.bean.DelMPResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class DelMPSoap extends BaseSoap {
	DelMPReq delMPReq;
	
	public void request(DelMPReq delMPReq) {
		this.delMPReq = delMPReq;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "DelMP";
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.vendor.example", "in0");
		// The property name is the lowercase "mpid" and is sent as written, unlike the "mpId" used
		// by ChangePuSnSoap.
		soapin0.addProperty("mpid", delMPReq.mpid);
		so.addSoapObject(soapin0);
    	return so;
	}
	
	@Override
	public void response(AttributeContainer obj) {
		try {
			DelMPResp result = new DelMPResp();
			SoapObject sObj = (SoapObject)obj;
			result.status = Integer.parseInt(sObj.getPropertyAsString("status"));
			// retMsg is read without the hasProperty guard that DelGroupAndMpSoap uses, so any
			// exception from this lookup ends in listener.error(-1, ...).
			result.retMsg = sObj.getPropertyAsString("retMsg");
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
