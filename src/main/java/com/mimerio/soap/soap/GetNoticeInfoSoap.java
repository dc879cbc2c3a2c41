/*
 * Fetches one notice by alarm id over SOAP and turns the reply into a GetNoticefoResp. request
 * stores the GetAlarmInfoReq before calling super.request(false), and getSoapObject reads that
 * stored field, so request has to run first. response reads retMsg and status from the top level,
 * then copies each notice field found under noticeInfo and passes the result to
 * listener.endRequest. Any exception while parsing goes to listener.error(-1, ...).
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetAlarmInfoReq;
import com.mimerio.soap.bean.GetNoticefoResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetNoticeInfoSoap extends BaseSoap {

	/**
	 * Set only by request, and dereferenced by getSoapObject, so it has to be non-null when the
	 * envelope is built.
	 */
	private GetAlarmInfoReq getAlarmInfoReq;
	
	public void request(GetAlarmInfoReq getAlarmInfoReq) {
		this.getAlarmInfoReq = getAlarmInfoReq;
		super.request(false);
	}
	
	@Override
	public String getCmd() {
		return "getNoticeInfo";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");
		soapin0.addProperty("alarmId", getAlarmInfoReq.alarmId);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetNoticefoResp result = new GetNoticefoResp();
			SoapObject sObj = (SoapObject) obj;
			result.retMsg = sObj.getPropertyAsString("retMsg");
			// Integer.valueOf throws NumberFormatException on a non-numeric status; the catch
			// below reports it to the listener as error -1.
			result.status = Integer.valueOf(sObj.getPropertyAsString("status"));
			// If noticeInfo is missing or is not a SoapObject, the lookup or the cast throws, and
			// the catch reports error -1.
			SoapObject item = (SoapObject) sObj.getProperty("noticeInfo");
			if (item.getPropertySafely("createdDate") != null) {
				result.createdDate = item.getPropertyAsString("createdDate");
			}
			if (item.getPropertySafely("creator") != null) {
				result.creator = item.getPropertyAsString("creator");
			}
			if (item.getPropertySafely("noticeContent") != null) {
				result.noticeContent = item.getPropertyAsString("noticeContent");
			}
			if (item.getPropertySafely("noticeId") != null) {
				result.noticeId = item.getPropertyAsString("noticeId");
			}
			if (item.getPropertySafely("noticeTitle") != null) {
				result.noticeTitle = item.getPropertyAsString("noticeTitle");
			}
			// The notice's own status goes to notice_status as a string, kept apart from the
			// numeric top-level status parsed above.
			if (item.getPropertySafely("status") != null) {
				result.notice_status = item.getPropertyAsString("status");
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
