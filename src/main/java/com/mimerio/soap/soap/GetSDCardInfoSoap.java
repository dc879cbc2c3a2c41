/*
 * Queries the storage cards of one device, identified by puId, over SOAP and builds a
 * GetSDCardInfoResp. request keeps the GetSDCardInfoReq in a field that getSoapObject reads when
 * it builds the in0 argument, so the two have to run in that order. response parses status and
 * retMsg, then converts each sdcardList child into an SDCardInfo. It hands the result to
 * listener.endRequest and reports any exception as error -1.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetSDCardInfoReq;
import com.mimerio.soap.bean.GetSDCardInfoResp;
import com.mimerio.soap.bean.SDCardInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetSDCardInfoSoap extends BaseSoap{
	
	GetSDCardInfoReq getSDCardInfoReq;

	public void request(GetSDCardInfoReq getSDCardInfoReq) {
		this.getSDCardInfoReq = getSDCardInfoReq;
		super.request(true);
	}
	
	public String getCmd() {
		return "getSDCardInfo";
	}

	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");
		soapin0.addProperty("puId", getSDCardInfoReq.puId);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetSDCardInfoResp result = new GetSDCardInfoResp();
			SoapObject sObj = (SoapObject) obj;
			result.status = Integer.parseInt(sObj.getPrimitivePropertyAsString("status"));  
			result.retMsg = sObj.getPrimitivePropertyAsString("retMsg");
			// hasProperty is checked first, so a reply without sdcardList sets sdcardList to null
			// instead of throwing. A list that is present but empty leaves the field unassigned.
			SoapObject list = sObj.hasProperty("sdcardList") ? (SoapObject) sObj.getProperty("sdcardList") : null;
			if(list == null){
				result.sdcardList = null;
			}else{
				if(list.getPropertyCount()>0){
					ArrayList<SDCardInfo> sdCardInfos = new ArrayList<SDCardInfo>();
					for (int i = 0; i < list.getPropertyCount(); i++) {
						SDCardInfo sdCardInfo = new SDCardInfo();
						SoapObject item = (SoapObject) list.getProperty(i);
						// When the text is anyType{}, availableCapacity becomes "0.0"; any other
						// text, such as "12.5", is copied unchanged.
						if (item.getPropertyAsString("availableCapacity").equals("anyType{}")) {
							sdCardInfo.availableCapacity = "0.0";
						} else {
							sdCardInfo.availableCapacity = item.getPropertyAsString("availableCapacity");
						}
						// capacity, diskNumber and status are read without a presence check. A
						// card missing any of them makes getPropertyAsString throw, and the whole
						// reply goes to error -1.
						sdCardInfo.capacity = item.getPropertyAsString("capacity");
						sdCardInfo.diskNumber = item.getPropertyAsString("diskNumber");
						sdCardInfo.status = item.getPropertyAsString("status");
						sdCardInfos.add(sdCardInfo);
					}
					result.sdcardList = sdCardInfos;
				}
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

	
}
