/*
 * Sends a TestPuNetwork SOAP call carrying the stored request's puSn and passes the reply's retMsg
 * and status on as a TestPuNetworkResp. request stores the bean that getSoapObject reads into the
 * "in0" child.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.TestPuNetworkReq;
import com.mimerio.soap.bean.TestPuNetworkResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class TestPuNetworkSoap extends BaseSoap {

	private TestPuNetworkReq testPuNetworkReq;

	public void request(TestPuNetworkReq testPuNetworkReq) {
		this.testPuNetworkReq = testPuNetworkReq;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "TestPuNetwork";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject in0 = new SoapObject("http://webservices.vendor.example", "in0");
		in0.addProperty("puSn", testPuNetworkReq.puSn);
		so.addSoapObject(in0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			TestPuNetworkResp result = new TestPuNetworkResp();
			SoapObject soapObject = (SoapObject) obj;
			// retMsg is read before status, so a missing retMsg fails first; either failure ends
			// in listener.error(-1, ...) rather than endRequest.
			result.retMsg = soapObject.getPropertyAsString("retMsg");
			result.status = Integer.parseInt(soapObject.getPropertyAsString("status"));
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

}
