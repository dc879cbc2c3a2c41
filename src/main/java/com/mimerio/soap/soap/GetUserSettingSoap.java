/*
 * Reads the user's notice settings over SOAP and passes a GetUserSettingResp to
 * listener.endRequest, or reports error -1 when parsing throws.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetUserSettingResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetUserSettingSoap extends BaseSoap {

	public void request() {
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "GetUserSetting";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetUserSettingResp result = new GetUserSettingResp();
			SoapObject sObj = (SoapObject) obj;
			result.status = Integer.parseInt(sObj.getPrimitivePropertyAsString("status"));  
			result.retMsg = sObj.getPrimitivePropertyAsString("retMsg");
			// The three flags are read only when status is 0. For any other status they stay
			// unset, and only status and retMsg carry information; all three flags are kept as
			// strings.
			if(result.status==0){
				result.userLoginNoticeFlag = sObj.getPrimitivePropertyAsString("userLoginNoticeFlag");
				result.puLogoutNoticeFlag = sObj.getPrimitivePropertyAsString("puLogoutNoticeFlag");
				result.alarmNoticeFlag = sObj.getPrimitivePropertyAsString("alarmNoticeFlag");
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

	
}
