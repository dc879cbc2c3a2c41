/*
 * Reports the client version and login mode to the server and reads whether a newer version
 * exists. request writes both values into static SoapConsts fields instead of instance fields, and
 * getSoapObject reads them back from there. So any other write to those fields between the two
 * steps changes what is sent. The reply is decoded into a LoginResp.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.base.SoapConsts;
import com.mimerio.soap.bean.LoginResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class CheckVersionSoap extends BaseSoap{
	
	public void request(String clientVersion,int loginMode) {
		SoapConsts.clientVersion = clientVersion;
		SoapConsts.loginMode = loginMode;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "checkVersion";
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.vendor.example", "in0");
		soapin0.addProperty("clientVersion",SoapConsts.clientVersion);
		soapin0.addProperty("loginMode",SoapConsts.loginMode);
		so.addSoapObject(soapin0);
    	return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			LoginResp result = new LoginResp();
			SoapObject sObj = (SoapObject) obj;
			result.newVersionFlag = Integer.parseInt(sObj.getPrimitivePropertyAsString("newVersionFlag"));
			// Upgrade details and status are read only when newVersionFlag is 1. For any other
			// value, such as 0, those fields keep their LoginResp defaults and the reply needs no
			// further properties.
			if(result.newVersionFlag == 1){
				result.nenwVersionCode = sObj.getPrimitivePropertyAsString("nenwVersionCode");
				result.pkNecessary = Integer.parseInt(sObj.getPrimitivePropertyAsString("pkNecessary"));
				result.pkUpgradeDescription = sObj.getPrimitivePropertyAsString("pkUpgradeDescription");
				result.pkUpgradeUrl = sObj.getPrimitivePropertyAsString("pkUpgradeUrl");
				result.status = Integer.parseInt(sObj.getPrimitivePropertyAsString("status"));
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
