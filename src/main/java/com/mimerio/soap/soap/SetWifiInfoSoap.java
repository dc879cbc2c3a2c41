/*
 * Sends Wi-Fi settings (puId, password, security, ssid) in a SetWifiInfo SOAP call and reports the
 * result as a SetWifiInfoResp. request stores the bean that getSoapObject later reads, so calling
 * getSoapObject before any request throws a NullPointerException.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.SetWifiInfoReq;
import com.mimerio.soap.bean.SetWifiInfoResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class SetWifiInfoSoap extends BaseSoap {

	private SetWifiInfoReq setWifiInfoReq;

	public void request(SetWifiInfoReq setWifiInfoReq) {
		this.setWifiInfoReq = setWifiInfoReq;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "SetWifiInfo";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject in0 = new SoapObject("http://webservices.vendor.example", "in0");
		in0.addProperty("puId", setWifiInfoReq.puId);
		in0.addProperty("password", setWifiInfoReq.password);
		in0.addProperty("security", setWifiInfoReq.security);
		in0.addProperty("ssid", setWifiInfoReq.ssid);
		so.addSoapObject(in0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
           try{
        	   SetWifiInfoResp result = new SetWifiInfoResp();
        	   SoapObject sObj = (SoapObject) obj;
        	   // The listener gets one callback per reply: endRequest on success, or error(-1,
        	   // message) if the cast, the status lookup or its number parse fails.
        	   result.status = Integer.valueOf(sObj.getPrimitivePropertyAsString("status"));
        	   result.retMsg = sObj.getPropertyAsString("retMsg");
        	   listener.endRequest(result);
           }catch(Exception e){
        	   e.printStackTrace();
        	   listener.error(-1, e.toString());
           }
	}
}
