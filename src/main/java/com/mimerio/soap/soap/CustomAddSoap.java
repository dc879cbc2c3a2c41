/*
 * Registers a new customer with area, authentication code, name, phone number and password. It
 * returns a CustomAddResp holding status, respMsg and the account credentials from the reply. Like
 * CheckAuthCodeSoap it passes false to the base request, and getSoapObject reads the bean that
 * request stored.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.CustomAddReq;
import com.mimerio.soap.bean.CustomAddResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class CustomAddSoap extends BaseSoap {
	
	private CustomAddReq customAddReq;
	
	public void request(CustomAddReq customAddReq) {
		this.customAddReq = customAddReq;
		super.request(false);
    }
	
	@Override
	public String getCmd() {
		return "CustomAdd";
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.vendor.example", "in0");
		soapin0.addProperty("areaId", customAddReq.areaId);
		soapin0.addProperty("authenticationCode", customAddReq.authenticationCode);
		soapin0.addProperty("customName", customAddReq.customName);
		soapin0.addProperty("phoneNum", customAddReq.phoneNum);
		// userPassword is sent exactly as held in the bean; no hashing is done here, unlike
		// ChangePasswordSoap.
		soapin0.addProperty("userPassword", customAddReq.userPassword);
		so.addSoapObject(soapin0);
    	return so;
	}
	
	@Override
	public void response(AttributeContainer obj) {
		try {
			CustomAddResp result = new CustomAddResp();
			SoapObject sObj = (SoapObject) obj;
			result.status = Integer.valueOf(sObj.getPrimitivePropertyAsString("status"));
			// This call reads respMsg, where the other calls in this package read retMsg.
			result.respMsg = sObj.getPropertyAsString("respMsg");
			result.userAccount = sObj.getPropertyAsString("userAccount");
			// A null userAccount or userPassword becomes an empty string, so the listener never
			// receives null in either field.
			if(result.userAccount == null){
				result.userAccount = "";
			}
			result.userPassword = sObj.getPrimitivePropertyAsString("userPassword");
			if(result.userPassword == null){
				result.userPassword = "";
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
