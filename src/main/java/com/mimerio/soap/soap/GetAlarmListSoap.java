/*
 * Queries a page of alarms for an mpId within a start and end time window and builds a
 * GetAlarmListResp. request saves the GetAlarmListReq, and getSoapObject writes its five fields
 * into "in0". response attaches that same request to the result and parses each alarmList entry
 * into an AlarmInfo. Any exception during parsing is reported as listener.error(-1, ...).
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.AlarmInfo;
import com.mimerio.soap.bean.GetAlarmListReq;
import com.mimerio.soap.bean.GetAlarmListResp;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetAlarmListSoap extends BaseSoap {
	private GetAlarmListReq getAlarmListReq;

	public void request(GetAlarmListReq getAlarmListReq) {
		this.getAlarmListReq = getAlarmListReq;
		super.request(true);
	}

	@Override
	public String getCmd() {
		return "GetAlarmList";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");
		soapin0.addProperty("mpId", getAlarmListReq.mpId);
		soapin0.addProperty("pageCount", getAlarmListReq.pageCount);
		soapin0.addProperty("pageNum", getAlarmListReq.pageNum);
		soapin0.addProperty("startTime", getAlarmListReq.startTime);
		soapin0.addProperty("endTime", getAlarmListReq.endTime);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetAlarmListResp result = new GetAlarmListResp();
			result.getAlarmListReq = getAlarmListReq;
			SoapObject so = (SoapObject) obj;
			// No hasProperty check is made here, so a missing alarmList makes getProperty throw
			// and ends in listener.error. An empty list leaves result.alarmList unset.
			SoapObject list = (SoapObject) so.getProperty("alarmList");
			if (list.getPropertyCount() != 0) {
				ArrayList<AlarmInfo> infos = new ArrayList<AlarmInfo>();
				for (int i = 0; i < list.getPropertyCount(); i++) {
					AlarmInfo info = new AlarmInfo();
					SoapObject item = (SoapObject) list.getProperty(i);
					// additionalInfo is copied only when present. serverUrl, alarmCode and
					// alarmOccurTime are read with getPropertyAsString, so each entry must contain
					// them.
					if(item.getPropertySafely("additionalInfo")!=null)
					{
						info.additionalInfo = item.getPropertyAsString("additionalInfo");
					}
					info.serverUrl = item.getPropertyAsString("serverUrl");
					// The getPropertySafelyAsString calls do not throw when a field is absent, so
					// thumbnailServerUrl, alarmId, puId and puName are optional per entry.
					info.thumbnailServerUrl = item.getPropertySafelyAsString("thumbnailServerUrl");
					info.alarmId =  item.getPropertySafelyAsString("alarmId");
					info.puId = item.getPropertySafelyAsString("puId");
					info.puName = item.getPropertySafelyAsString("puName");
					// getInfoList is called once per entry with that entry's own two URLs.
					info.getInfoList(info.serverUrl, info.thumbnailServerUrl);
					info.alarmCode = item.getPropertyAsString("alarmCode");
					info.alarmOccurTime = item.getPropertyAsString("alarmOccurTime");
					infos.add(info);
				}
				result.alarmList = infos;
			}
			result.alarmNum = Integer.valueOf(so.getPropertyAsString("alarmNum"));
			result.status = Integer.valueOf(so.getPropertyAsString("status"));
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

}
