/*
 * Sends the SetPuLogoutNotice SOAP call with one noticeFlag string and maps the reply's status and
 * retMsg into a SetPuLogoutNoticeResp. request saves the flag before the base request runs, and
 * getSoapObject places it in the "in0" child.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.SetPuLogoutNoticeResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class SetPuLogoutNoticeSoap extends BaseSoap {

	private String noticeFlag;

	public void request(String noticeFlag) {
		this.noticeFlag = noticeFlag;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "SetPuLogoutNotice";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		 SoapObject in0 = new SoapObject("http://webservices.vendor.example", "in0");
		 in0.addProperty("noticeFlag", noticeFlag);
		 so.addSoapObject(in0);
		 return so;
	}

	@Override
	public void response(AttributeContainer obj) {
           try{
        	SetPuLogoutNoticeResp result = new SetPuLogoutNoticeResp();
			SoapObject sObj = (SoapObject) obj;
			// A reply that is not a SoapObject, a missing status or non-numeric status text all
			// land in the catch, which reports code -1.
			result.status = Integer.valueOf(sObj.getPrimitivePropertyAsString("status"));
			result.retMsg = sObj.getPropertyAsString("retMsg");
			listener.endRequest(result);
           }catch(Exception e){
        	   e.printStackTrace();
        		listener.error(-1, e.toString());
           }
	}
}
