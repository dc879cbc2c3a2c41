/*
 * Logs in by sending the client version and login mode, then decodes the upgrade information in
 * the reply. request stores both values in SoapConsts static fields and getSoapObject reads them
 * back from there, so the values remain visible to other code after the call. response builds a
 * LoginResp for listener.endRequest and reports any exception as error -1.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.base.SoapConsts;
import com.mimerio.soap.bean.LoginResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class LoginSoap extends BaseSoap {

	public void request(String clientVersion, int loginMode) {
		SoapConsts.clientVersion = clientVersion;
		SoapConsts.loginMode = loginMode;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "login";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");
		soapin0.addProperty("clientVersion", SoapConsts.clientVersion);
		soapin0.addProperty("loginMode", SoapConsts.loginMode);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			LoginResp result = new LoginResp();
			SoapObject sObj = (SoapObject) obj;
			result.newVersionFlag = Integer.parseInt(sObj.getPrimitivePropertyAsString("newVersionFlag"));
			result.userType = sObj.getPrimitivePropertyAsString("userType");
			// The upgrade fields and status are read only when newVersionFlag is 1. With any other
			// flag only newVersionFlag and userType are set, and status is not assigned.
			if(result.newVersionFlag==1){
				result.nenwVersionCode = sObj.getPrimitivePropertyAsString("nenwVersionCode");
				result.pkNecessary = Integer.parseInt(sObj.getPrimitivePropertyAsString("pkNecessary"));
				result.pkUpgradeDescription = sObj.getPrimitivePropertyAsString("pkUpgradeDescription");
				result.pkUpgradeUrl = sObj.getPrimitivePropertyAsString("pkUpgradeUrl");
				result.status = Integer.parseInt(sObj.getPrimitivePropertyAsString("status"));
			}
			listener.endRequest(result);
		} catch (Exception e) {
			listener.error(-1, e.toString());
		}
	}
}
