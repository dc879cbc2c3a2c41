/*
 * Reads the alarm schedule for an mpId and builds a GetAlarmTimeResp. The response holds one
 * AlarmTime per alarmTimeList entry, plus alarmPolicy, status and retMsg. request stores the
 * GetAlarmTimeReq that getSoapObject reads for mpId, and that request is not copied onto the
 * result. Exceptions are reported through listener.error(-1, ...).
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.AlarmTime;
import com.mimerio.soap.bean.GetAlarmTimeReq;
import com.mimerio.soap.bean.GetAlarmTimeResp;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetAlarmTimeSoap extends BaseSoap {
	private GetAlarmTimeReq getAlarmTimeReq;

	public void request(GetAlarmTimeReq getAlarmTimeReq) {
		this.getAlarmTimeReq = getAlarmTimeReq;
		super.request(true);
	}

	@Override
	public String getCmd() {
		return "GetAlarmTime";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");
		soapin0.addProperty("mpId", getAlarmTimeReq.mpId);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetAlarmTimeResp result = new GetAlarmTimeResp();
			SoapObject so = (SoapObject) obj;
			// A missing or empty alarmTimeList leaves result.alarmTimeList unset, while the
			// top-level fields after the loop are still parsed.
			SoapObject list = so.hasProperty("alarmTimeList") ? (SoapObject) so.getProperty("alarmTimeList") : null;
			if (list != null && list.getPropertyCount() != 0) {
				ArrayList<AlarmTime> alarmTimes = new ArrayList<AlarmTime>();
				for (int i = 0; i < list.getPropertyCount(); i++) {
					SoapObject item = (SoapObject) list.getProperty(i);
					AlarmTime alarmTime = new AlarmTime();
					// Each of the three start and end time pairs is optional per entry, so an
					// absent one leaves its AlarmTime field at its default.
					if (item.hasProperty("endTime1")) {
						alarmTime.endTime1 = item.getPropertyAsString("endTime1");
					}
					if (item.hasProperty("endTime2")) {
						alarmTime.endTime2 = item.getPropertyAsString("endTime2");
					}
					if (item.hasProperty("endTime3")) {
						alarmTime.endTime3 = item.getPropertyAsString("endTime3");
					}
					if (item.hasProperty("startTime1")) {
						alarmTime.startTime1 = item.getPropertyAsString("startTime1");
					}
					if (item.hasProperty("startTime2")) {
						alarmTime.startTime2 = item.getPropertyAsString("startTime2");
					}
					if (item.hasProperty("startTime3")) {
						alarmTime.startTime3 = item.getPropertyAsString("startTime3");
					}
					// status and week are required per entry and throw if missing. This status
					// stays a string, unlike the top-level status, which is converted with
					// Integer.valueOf below.
					alarmTime.status = item.getPropertyAsString("status");
					alarmTime.week = item.getPropertyAsString("week");
					alarmTimes.add(alarmTime);
				}
				result.alarmTimeList = alarmTimes;
			}
			result.alarmPolicy = so.getPropertyAsString("alarmPolicy");
			// A non-numeric top-level status throws here before retMsg is read, and the catch
			// reports error -1.
			result.status = Integer.valueOf(so.getPropertyAsString("status"));
			result.retMsg = so.getPropertyAsString("retMsg");
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

}
