/*
 * Sends the getMpListForAlarm command with an empty body and reduces each mpListForAlarm child to
 * an MpInfoForAlarm holding only mpId and mpName. It then passes the GetMpListForAlarmResp with
 * its status to the listener, or reports error -1 on any parse exception.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetMpListForAlarmResp;
import com.mimerio.soap.bean.MpInfoForAlarm;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetMpListForAlarmSoap extends BaseSoap {
	
	public void request() {
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "getMpListForAlarm";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetMpListForAlarmResp result = new GetMpListForAlarmResp();
			SoapObject sObj = (SoapObject) obj;

			// mpListForAlarm is read with no presence check, and the list is parsed before status,
			// so a failure here means status is never read.
			SoapObject list = (SoapObject) sObj.getProperty("mpListForAlarm");

			if (list.getPropertyCount() != 0) {
				ArrayList<MpInfoForAlarm> infos = new ArrayList<MpInfoForAlarm>();
				for (int i = 0; i < list.getPropertyCount(); i++) {
					MpInfoForAlarm retMpInfo = new MpInfoForAlarm();
					SoapObject item = (SoapObject) list.getProperty(i);
					retMpInfo.mpId = item.getPropertyAsString("mpId");
					retMpInfo.mpName = item.getPropertyAsString("mpName");

					infos.add(retMpInfo);
				}
				result.mpListForAlarm = infos;
			}
			result.status = Integer.parseInt(sObj.getPropertyAsString("status"));
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
