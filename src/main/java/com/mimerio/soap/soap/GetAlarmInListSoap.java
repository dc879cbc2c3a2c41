/*
 * Sends a paged query for alarm-in channel entries and turns the reply into a GetAlarmInListResp.
 * request keeps the GetAlarmInListReq in a field. The getSoapObject override reads that field to
 * write pageCount and pageNum into an "in0" child, and the response override copies it onto the
 * result, so request must run before either of them. Any exception while parsing goes to
 * listener.error with code -1 instead of endRequest.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.AlarmInInfo;
import com.mimerio.soap.bean.GetAlarmInListReq;
import com.mimerio.soap.bean.GetAlarmInListResp;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetAlarmInListSoap extends BaseSoap {
	private GetAlarmInListReq getAlarmInListReq;

	public void request(GetAlarmInListReq getAlarmInListReq) {
		// The request is stored before sending because getSoapObject and response read it later; a
		// second call through SoapManager waits until this one has its reply.
		this.getAlarmInListReq = getAlarmInListReq;
		super.request(true);
	}

	@Override
	public String getCmd() {
		return "GetAlarmInList";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");
		soapin0.addProperty("pageCount", getAlarmInListReq.pageCount);
		soapin0.addProperty("pageNum", getAlarmInListReq.pageNum);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetAlarmInListResp result = new GetAlarmInListResp();
			result.getAlarmInListReq = getAlarmInListReq;
			SoapObject sObj = (SoapObject) obj;
			// A missing or empty alarmInList leaves result.alarmInList unset rather than holding
			// an empty list, while count and status are still read below.
			SoapObject list = sObj.hasProperty("alarmInList") ? (SoapObject) sObj.getProperty("alarmInList") : null;
			if (list != null && list.getPropertyCount() != 0) {
				ArrayList<AlarmInInfo> infos = new ArrayList<AlarmInInfo>();
				for (int i = 0; i < list.getPropertyCount(); i++) {
					AlarmInInfo info = new AlarmInInfo();
					SoapObject item = (SoapObject) list.getProperty(i);
					// All five fields are read with getPropertyAsString, so an entry lacking any
					// of them aborts the whole response and reaches the catch.
					info.puName = item.getPropertyAsString("puName");
					info.channelId = item.getPropertyAsString("channelId");
					info.alarmStatus = item.getPropertyAsString("alarmStatus");
					info.puId = item.getPropertyAsString("puId");
					info.puLogoutAlarmStatus = item.getPropertyAsString("puLogoutAlarmStatus");
					infos.add(info);
				}
				result.alarmInList = infos;
			}
			// Integer.valueOf throws NumberFormatException on a non-numeric count or status, which
			// the catch below reports as listener.error(-1, ...).
			result.count = Integer.valueOf(sObj.getPropertyAsString("count"));
			result.status = Integer.valueOf(sObj.getPropertyAsString("status"));
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

}
