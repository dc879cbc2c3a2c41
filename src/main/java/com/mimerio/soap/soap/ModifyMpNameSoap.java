/*
 * Renames a media point. request stores the ModifyMpNameReq, getSoapObject sends its mpId and
 * mpName in in0, and response passes only the parsed status to listener.endRequest as an Integer.
 * Parse failures go to listener.error(-1, ...).
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.ModifyMpNameReq;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class ModifyMpNameSoap extends BaseSoap {

	/**
	 * Holds the request until getSoapObject reads it, so request has to be called before the
	 * envelope is built.
	 */
	private ModifyMpNameReq modifyMpNameReq;
	
	public void request(ModifyMpNameReq modifyMpNameReq) {
		this.modifyMpNameReq = modifyMpNameReq;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "ModifyMpName";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");
		soapin0.addProperty("mpId", modifyMpNameReq.mpId);
		soapin0.addProperty("mpName", modifyMpNameReq.mpName);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			SoapObject sObj = (SoapObject) obj;
			listener.endRequest(Integer.valueOf(sObj.getPrimitivePropertyAsString("status")));
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

	
}
