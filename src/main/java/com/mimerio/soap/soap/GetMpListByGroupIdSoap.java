/*
 * Fetches the UserMpInfo entries belonging to one group. request stores the groupId, getSoapObject
 * sends it inside an in0 element, and response parses userMpList into a GetMpListByGroupIdResp.
 * The stored groupId is copied onto the result, so the listener receives it alongside the entries.
 * Parse exceptions are reported as error -1.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetMpListByGroupIdResp;
import com.mimerio.soap.bean.UserMpInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetMpListByGroupIdSoap extends BaseSoap {

	/**
	 * Shared by request, getSoapObject and response; a second request on the same instance
	 * overwrites it, so the result carries the latest groupId.
	 */
	private String groupId;
	
	public void request(String groupId) {
		this.groupId = groupId;
		super.request(true);
	}

	@Override
	public String getCmd() {
		return "GetMpListByGroupId";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com","in0");
        soapin0.addProperty("groupId", groupId);
        so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetMpListByGroupIdResp result = new GetMpListByGroupIdResp();
			SoapObject sObj = (SoapObject) obj;
			result.status = Integer.valueOf(sObj.getPropertyAsString("status"));
			
			// userMpList is optional; when it is missing or empty, result.userMpList stays
			// unassigned, but groupId and status are still delivered.
			SoapObject list = sObj.hasProperty("userMpList") ? (SoapObject) sObj.getProperty("userMpList") : null;
			ArrayList<UserMpInfo> infos = new ArrayList<UserMpInfo>();
			if (list != null && list.getPropertyCount() != 0) {
				for (int i = 0; i < list.getPropertyCount(); i++) {
					UserMpInfo info = new UserMpInfo();
					SoapObject item = (SoapObject) list.getProperty(i);
					info.downloadFlag = isTrue(item.getPropertyAsString("downloadFlag"));
					info.latitude = item.getPropertyAsString("latitude");
					info.longitude = item.getPropertyAsString("longitude");
					info.mpId = item.getPropertyAsString("mpId");
					info.mpName = item.getPropertyAsString("mpName");
					info.onlineFlag = isTrue(item.getPropertyAsString("onlineFlag"));
					info.playbackFlag = isTrue(item.getPropertyAsString("playbackFlag"));
					info.ptzFlag = isTrue(item.getPropertyAsString("ptzFlag"));
					// mptype, billingStat, alarmStatus and puSn are optional and keep their
					// UserMpInfo defaults when absent; the fields above are read unconditionally
					// and must be present.
					if (item.hasProperty("mptype")){
						info.mptype = item.getPropertyAsString("mptype");
					}
					if (item.hasProperty("billingStat")){
						info.billingStat = item.getPropertyAsString("billingStat");
					}
					if (item.hasProperty("alarmStatus")){
						info.alarmStatus = item.getPropertyAsString("alarmStatus");
					}
					if (item.hasProperty("puSn")){
						info.puSn = item.getPropertyAsString("puSn");
					}
					infos.add(info);
				}
				result.userMpList = infos;
			}
			result.groupId = groupId;
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
