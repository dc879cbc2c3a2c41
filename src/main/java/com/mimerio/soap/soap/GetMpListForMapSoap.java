/*
 * Requests the mp entries around a map position. request stores a GetMpListForMapReq,
 * getSoapObject sends its latitude, longitude and range in an in0 element, and response parses
 * mpCount, status and userMpList into a GetMpListResp. The request object is attached to the
 * result, so the listener receives the queried area alongside the entries. Parse exceptions go to
 * the listener as error -1.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetMpListForMapReq;
import com.mimerio.soap.bean.GetMpListResp;
import com.mimerio.soap.bean.UserMpInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetMpListForMapSoap extends BaseSoap {

	private GetMpListForMapReq getMpListForMapReq;
	
	public void request(GetMpListForMapReq getMpListForMapReq) {
		this.getMpListForMapReq = getMpListForMapReq;
		super.request(true);
	}

	@Override
	public String getCmd() {
		return "GetMpListForMap";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com",
				"in0");
		soapin0.addProperty("latitude", getMpListForMapReq.latitude);
		soapin0.addProperty("longitude", getMpListForMapReq.longitude);
		soapin0.addProperty("range", getMpListForMapReq.range);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetMpListResp result = new GetMpListResp();
			result.getMpListForMapReq = getMpListForMapReq;
			SoapObject sObj = (SoapObject) obj;
			result.mpCount = Integer.valueOf(sObj.getPropertyAsString("mpCount"));
			result.status = Integer.valueOf(sObj.getPropertyAsString("status"));
			
			// A missing or empty userMpList leaves userMpLists unassigned, while mpCount and
			// status are still set.
			SoapObject list = sObj.hasProperty("userMpList") ? (SoapObject) sObj.getProperty("userMpList") : null;
			ArrayList<UserMpInfo> infos = new ArrayList<UserMpInfo>();
			if (list != null && list.getPropertyCount() != 0) {
				for (int i = 0; i < list.getPropertyCount(); i++) {
					UserMpInfo info = new UserMpInfo();
					SoapObject item = (SoapObject) list.getProperty(i);
					// downloadFlag, onlineFlag and ptzFlag are true only for a value that parses
					// to 1: "1" gives true, and "0" or "2" gives false. A non-numeric value throws
					// and aborts the parse. playbackFlag goes through isTrue instead.
					info.downloadFlag = Integer.valueOf(item.getPropertyAsString("downloadFlag"))==1 ? true:false;
					info.latitude = item.getPropertyAsString("latitude");
					info.longitude = item.getPropertyAsString("longitude");
					info.mpId = item.getPropertyAsString("mpId");
					info.mpName = item.getPropertyAsString("mpName");
					info.onlineFlag = Integer.valueOf(item.getPropertyAsString("onlineFlag"))==1 ? true:false;
					info.playbackFlag = isTrue(item.getPropertyAsString("playbackFlag"));
					info.ptzFlag = Integer.valueOf(item.getPropertyAsString("ptzFlag"))==1 ? true:false;
					infos.add(info);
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
