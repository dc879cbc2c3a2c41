/*
 * Requests one page of the user's mp entries. request stores a GetMpListReq, getSoapObject sends
 * its pageCount and pageNum in an in0 element, and response parses mpCount, status and userMpList
 * into a GetMpListResp. The request is attached to the result, so the listener receives the page
 * parameters along with the entries. Parse exceptions are reported as error -1.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetMpListReq;
import com.mimerio.soap.bean.GetMpListResp;
import com.mimerio.soap.bean.UserMpInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetMpListSoap extends BaseSoap {

	private GetMpListReq getMpListReq;
	
	public void request(GetMpListReq getMpListReq) {
		this.getMpListReq = getMpListReq;
		super.request(true);
	}

	@Override
	public String getCmd() {
		return "getMpList";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com","in0");
		soapin0.addProperty("pageCount", getMpListReq.pageCount);
		soapin0.addProperty("pageNum", getMpListReq.pageNum);
        so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetMpListResp result = new GetMpListResp();
			SoapObject sObj = (SoapObject) obj;

			result.getMpListReq = getMpListReq;
			result.mpCount = Integer.valueOf(sObj.getPropertyAsString("mpCount"));
			result.status = Integer.parseInt(sObj.getPropertyAsString("status"));
			// userMpList is fetched with no presence check. An empty list leaves userMpLists
			// unassigned, while mpCount and status are already set.
			SoapObject list = (SoapObject) sObj.getProperty("userMpList");

			if (list.getPropertyCount() != 0) {
				ArrayList<UserMpInfo> infos = new ArrayList<UserMpInfo>();

				for (int i = 0; i < list.getPropertyCount(); i++) {
					UserMpInfo retMpInfo = new UserMpInfo();
					SoapObject item = (SoapObject) list.getProperty(i);

					retMpInfo.downloadFlag = isTrue(item.getPropertyAsString("downloadFlag"));
					// mptype, alarmStatus and puSn are read unconditionally here and must be
					// present in every entry.
					retMpInfo.mptype = item.getPropertyAsString("mptype");
					// billingStat, previewImgUrl and lineNumber fall back to an empty string when
					// missing, so an absent one reads as an empty string rather than the bean's
					// default.
					if (!item.hasProperty("billingStat")){
						retMpInfo.billingStat = "";
					} else {
						retMpInfo.billingStat = item.getPropertyAsString("billingStat");
					}
					retMpInfo.latitude = item.getPropertyAsString("latitude");
					retMpInfo.longitude = item.getPropertyAsString("longitude");
					retMpInfo.mpId = item.getPropertyAsString("mpId");
					retMpInfo.mpName = item.getPropertyAsString("mpName");
					retMpInfo.onlineFlag = isTrue(item.getPropertyAsString("onlineFlag"));
					retMpInfo.playbackFlag = isTrue(item.getPropertyAsString("playbackFlag"));
					retMpInfo.ptzFlag = isTrue(item.getPropertyAsString("ptzFlag"));
					retMpInfo.alarmStatus = item.getPropertyAsString("alarmStatus");
					retMpInfo.puSn = item.getPropertyAsString("puSn");
					if (!item.hasProperty("previewImgUrl")){
						retMpInfo.previewImgUrl = "";
					} else {
						retMpInfo.previewImgUrl = item.getPropertyAsString("previewImgUrl");
					}					
					if (!item.hasProperty("lineNumber")){
						retMpInfo.lineNumber = "";
					} else {
						retMpInfo.lineNumber = item.getPropertyAsString("lineNumber");
					}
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
