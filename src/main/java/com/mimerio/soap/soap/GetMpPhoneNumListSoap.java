/*
 * Sends the getMpPhoneNumList command with an empty body and parses the reply into a
 * GetMpListResp, the same response type the paged mp list uses. The result holds mpCount, status
 * and one UserMpInfo per userMpList child. It goes to the listener, or any parse exception is
 * reported as error -1.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetMpListResp;
import com.mimerio.soap.bean.UserMpInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetMpPhoneNumListSoap extends BaseSoap {
	
	public void request() {
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "getMpPhoneNumList";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetMpListResp result = new GetMpListResp();
			SoapObject sObj = (SoapObject) obj;
			result.mpCount = Integer.valueOf(sObj.getPropertyAsString("mpCount"));
			result.status = Integer.parseInt(sObj.getPropertyAsString("status"));
			// userMpList must be present; an empty one leaves userMpLists unassigned.
			SoapObject list = (SoapObject) sObj.getProperty("userMpList");
			if (list.getPropertyCount() != 0) {
				ArrayList<UserMpInfo> infos = new ArrayList<UserMpInfo>();

				for (int i = 0; i < list.getPropertyCount(); i++) {
					UserMpInfo retMpInfo = new UserMpInfo();
					SoapObject item = (SoapObject) list.getProperty(i);

					retMpInfo.downloadFlag = isTrue(item.getPropertyAsString("downloadFlag"));
					// Every field here, including mptype, billingStat, alarmStatus and puSn, is
					// read with no presence check, so an entry missing any of them aborts the
					// whole parse.
					retMpInfo.mptype = item.getPropertyAsString("mptype");
					retMpInfo.billingStat = item.getPropertyAsString("billingStat");
					retMpInfo.latitude = item.getPropertyAsString("latitude");
					retMpInfo.longitude = item.getPropertyAsString("longitude");
					retMpInfo.mpId = item.getPropertyAsString("mpId");
					retMpInfo.mpName = item.getPropertyAsString("mpName");
					retMpInfo.onlineFlag = isTrue(item.getPropertyAsString("onlineFlag"));
					retMpInfo.playbackFlag = isTrue(item.getPropertyAsString("playbackFlag"));
					retMpInfo.ptzFlag = isTrue(item.getPropertyAsString("ptzFlag"));
					retMpInfo.alarmStatus = item.getPropertyAsString("alarmStatus");
					retMpInfo.puSn = item.getPropertyAsString("puSn");

					infos.add(retMpInfo);
				}
				result.userMpLists = infos;
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
