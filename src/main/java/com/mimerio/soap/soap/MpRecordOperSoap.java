/*
 * Performs a record operation on a media point, sending mpId, crSn, password and operType from the
 * stored MpRecordOperReq. request has to run before getSoapObject, which reads that field.
 * response reads status and retMsg into an MpRecordOperResp and adds crValidityDate when the reply
 * carries it. It passes the result to listener.endRequest, or reports error -1 on any exception.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.MpRecordOperReq;
import com.mimerio.soap.bean.MpRecordOperResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class MpRecordOperSoap extends BaseSoap {

	private MpRecordOperReq mpRecordOperReq;
	
	public void request(MpRecordOperReq mpRecordOperReq) {
		this.mpRecordOperReq = mpRecordOperReq;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "MpRecordOper";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");
		soapin0.addProperty("mpId", mpRecordOperReq.mpId);
		soapin0.addProperty("crSn", mpRecordOperReq.crSn);
		soapin0.addProperty("password", mpRecordOperReq.password);
		soapin0.addProperty("operType", mpRecordOperReq.operType);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			MpRecordOperResp result = new MpRecordOperResp();
			SoapObject sObj = (SoapObject) obj;
			result.status = Integer.valueOf(sObj.getPropertyAsString("status"));
			result.retMsg = sObj.getPropertyAsString("retMsg");
			// crValidityDate is optional: without it the field stays unset and the call still
			// succeeds.
			if (sObj.hasProperty("crValidityDate")) {
				result.crValidityDate = sObj.getPropertyAsString("crValidityDate");
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

	
}
