/*
 * Sends a group id, group name and the group's mp ids in a StoreGroupAndMp SOAP call, then maps
 * the reply to a StoreGroupAndMpResp. getSoapObject nests one "MpInfo" element per list entry
 * inside "mpList", which sits inside "in0", so request must have stored the GroupAndMpInfo first.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GroupAndMpInfo;
import com.mimerio.soap.bean.StoreGroupAndMpResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class StoreGroupAndMpSoap extends BaseSoap {

	GroupAndMpInfo groupAndMpInfo;

	public void request(GroupAndMpInfo groupAndMpInfo) {
		this.groupAndMpInfo = groupAndMpInfo;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "StoreGroupAndMp";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject in0 = new SoapObject("http://webservices.vendor.example", "in0");
		in0.addProperty("groupId", groupAndMpInfo.groupId);
		in0.addProperty("groupName", groupAndMpInfo.groupName);
		SoapObject mpList = new SoapObject("http://webservices.vendor.example", "mpList");
		// An empty mpList still sends an empty "mpList" element; with three entries, three MpInfo
		// children are added in list order.
		for (int i = 0; i < groupAndMpInfo.mpList.size(); i++) {
			SoapObject mpInfo = new SoapObject("http://webservices.vendor.example", "MpInfo");
			mpInfo.addProperty("mpId", groupAndMpInfo.mpList.get(i).mpid);
			mpList.addSoapObject(mpInfo);
		}
		in0.addSoapObject(mpList);
		so.addSoapObject(in0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			StoreGroupAndMpResp result = new StoreGroupAndMpResp();
			SoapObject sObj = (SoapObject) obj;
			result.status = Integer.parseInt(sObj.getPropertyAsString("status"));
			// Unlike status, retMsg may be absent; it then becomes an empty string rather than
			// failing the parse.
			if (sObj.hasProperty("retMsg")) {
				result.retMsg = sObj.getPropertyAsString("retMsg");
			} else {
				result.retMsg = "";
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

}
