/*
 * Lists the areas at a given areaLevel under a parentAreaId and builds a GetAreaInfoResp that
 * carries the original request. request stores the GetAreaInfoReq, which both getSoapObject and
 * response read. Parse errors go to listener.error(-1, ...).
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.AreaInfo;
import com.mimerio.soap.bean.GetAreaInfoReq;
import com.mimerio.soap.bean.GetAreaInfoResp;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetAreaInfoSoap extends BaseSoap {
	private GetAreaInfoReq getAreaInfoReq;

	public void request(GetAreaInfoReq getAreaInfoReq) {
		this.getAreaInfoReq = getAreaInfoReq;
		super.request(false);
	}

	@Override
	public String getCmd() {
		return "GetAreaInfo";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");

		soapin0.addProperty("areaLevel", getAreaInfoReq.areaLevel);
		soapin0.addProperty("parentAreaId", getAreaInfoReq.parentAreaId);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetAreaInfoResp result = new GetAreaInfoResp();
			result.getAreaInfoReq = getAreaInfoReq;
			SoapObject sObj = (SoapObject) obj;
			// status is parsed first, so a missing or non-numeric status fails before any list
			// work is done.
			result.status = Integer.valueOf(sObj.getPropertyAsString("status"));
			SoapObject list = sObj.hasProperty("areaInfoList") ? (SoapObject) sObj.getProperty("areaInfoList") : null;
			// infos is created even for an empty reply but is assigned only when at least one
			// entry exists, so result.areaInfoList stays unset for an absent or empty
			// areaInfoList.
			ArrayList<AreaInfo> infos = new ArrayList<AreaInfo>();
			if (list != null && list.getPropertyCount() != 0) {
				for (int i = 0; i < list.getPropertyCount(); i++) {
					AreaInfo info = new AreaInfo();
					SoapObject item = (SoapObject) list.getProperty(i);
					// areaId, areaName and parentAreaId are all required, so a missing one in any
					// entry aborts the whole response.
					info.areaId = item.getPropertyAsString("areaId");
					info.areaName = item.getPropertyAsString("areaName");
					info.parentAreaId = item.getPropertyAsString("parentAreaId");
					infos.add(info);
				}
				result.areaInfoList = infos;
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

}
