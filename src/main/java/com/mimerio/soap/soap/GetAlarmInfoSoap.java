/*
 * Fetches one alarm by alarmId and builds a GetAlarmInfoResp holding a single AlarmInfo. The
 * request stored by request is read only by getSoapObject and is not copied onto the result.
 * response parses retMsg, status and the alarmInfo child, and reports any exception through
 * listener.error(-1, ...).
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.AlarmInfo;
import com.mimerio.soap.bean.GetAlarmInfoReq;
import com.mimerio.soap.bean.GetAlarmInfoResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetAlarmInfoSoap extends BaseSoap {
	private GetAlarmInfoReq getAlarmInfoReq;

	public void request(GetAlarmInfoReq getAlarmInfoReq) {
		this.getAlarmInfoReq = getAlarmInfoReq;
		super.request(false);
	}

	@Override
	public String getCmd() {
		return "getAlarmInfo";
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
			GetAlarmInfoResp result = new GetAlarmInfoResp();
			SoapObject sObj = (SoapObject) obj;
			result.retMsg = sObj.getPropertyAsString("retMsg");
			result.status = Integer.valueOf(sObj.getPropertyAsString("status"));
			// If alarmInfo is absent or is not a SoapObject, the cast or the calls on item throw,
			// and the catch reports error -1.
			SoapObject item = (SoapObject) sObj.getProperty("alarmInfo");
			result.alarmInfo = new AlarmInfo();
			// additionalInfo is optional: getPropertySafely yields null when it is absent, which
			// leaves the field at its default.
			if(item.getPropertySafely("additionalInfo")!=null)
			{
				result.alarmInfo.additionalInfo = item.getPropertyAsString("additionalInfo");
			}
			result.alarmInfo.serverUrl = item.getPropertyAsString("serverUrl");
			// A missing thumbnailServerUrl becomes an empty string, so getInfoList below never
			// receives null as its second argument.
			result.alarmInfo.thumbnailServerUrl = !item.hasProperty("thumbnailServerUrl")?"":item.getPropertyAsString("thumbnailServerUrl");
			// getInfoList runs as soon as both URLs are set, before alarmCode and alarmOccurTime
			// are filled in.
			result.alarmInfo.getInfoList(result.alarmInfo.serverUrl, result.alarmInfo.thumbnailServerUrl);
			result.alarmInfo.alarmCode = item.getPropertyAsString("alarmCode");
			result.alarmInfo.alarmOccurTime = item.getPropertyAsString("alarmOccurTime");
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

}
