/*
 * Looks up the service address for an account and stores it for shared use. request writes
 * account, imsi, password and md5password into SoapConsts static fields before calling
 * super.request(true). response saves the returned serverAddr, stripped of ?wsdl, into
 * SoapConsts.wsdlUrl and reports it to the listener.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.base.SoapConsts;
import com.mimerio.soap.bean.GetServerAddrResp;
import com.mimerio.soap.util.SoapUtil;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetServerAddrSoap extends BaseSoap {

	public void request(String account, String imsi, String password, String md5password) {
		SoapConsts.account = account;
		SoapConsts.imsi = imsi;
		SoapConsts.password = password;
		SoapConsts.md5password = md5password;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "getServerAddr";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetServerAddrResp result = new GetServerAddrResp();
			SoapObject sObj = (SoapObject) obj;
			result.serverAddr = sObj.getPropertyAsString("serverAddr");
			if(SoapUtil.isNotEmpty(result.serverAddr)){
				// replaceAll drops each "?wsdl", so a value ending in "Service?wsdl" becomes one
				// ending in "Service". The same string is stored in both wsdlUrl and the result.
				result.serverAddr = SoapConsts.wsdlUrl = result.serverAddr.replaceAll("\\?wsdl", "");
			}
			// status is parsed after wsdlUrl has been updated, so a non-numeric status reports
			// error -1 but leaves the new address in place.
			result.status = Integer.parseInt(sObj.getPropertyAsString("status"));
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

	
}
