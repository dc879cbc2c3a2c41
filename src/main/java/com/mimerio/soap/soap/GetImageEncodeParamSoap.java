/*
 * Asks for the image encoding parameters of one mp for a given stream type and parses the reply
 * into a GetImageEncodeParamResp. request stores the GetImageEncodeParamReq, and getSoapObject
 * copies its mpId and streamType into an in0 child element. response builds one ImageEncodeParam
 * per imageEncodeParamList child, plus audioFlag, retMsg and status. Parse exceptions go to the
 * listener as error -1.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetImageEncodeParamReq;
import com.mimerio.soap.bean.GetImageEncodeParamResp;
import com.mimerio.soap.bean.ImageEncodeParam;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetImageEncodeParamSoap extends BaseSoap {

	private GetImageEncodeParamReq getImageEncodeParamReq;
	
	/**
	 * The request is kept in a field because getSoapObject reads it when building the body, so it
	 * is stored before the base request runs.
	 */
	public void request(GetImageEncodeParamReq getImageEncodeParamReq) {
		this.getImageEncodeParamReq = getImageEncodeParamReq;
		super.request(true);
	}

	@Override
	public String getCmd() {
		return "GetImageEncodeParam";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com",
				"in0");
		soapin0.addProperty("mpId", getImageEncodeParamReq.mpId);
		soapin0.addProperty("streamType", getImageEncodeParamReq.streamType);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetImageEncodeParamResp result = new GetImageEncodeParamResp();
			SoapObject sObj = (SoapObject) obj;

			// imageEncodeParamList is fetched by name with no hasProperty check, so the reply is
			// expected to contain it; it is parsed before audioFlag, retMsg and status are read.
			SoapObject list = (SoapObject) sObj
					.getProperty("imageEncodeParamList");
			if (list != null && list.getPropertyCount() != 0) {
				ArrayList<ImageEncodeParam> infos = new ArrayList<ImageEncodeParam>();
				for (int i = 0; i < list.getPropertyCount(); i++) {
					ImageEncodeParam info = new ImageEncodeParam();
					SoapObject item = (SoapObject) list.getProperty(i);
					info.inUse = item.getPropertyAsString("inUse");
					info.paramId = item.getPropertyAsString("paramId");
					info.paramName = item.getPropertyAsString("paramName");
					infos.add(info);
				}
				result.imageEncodeParamList = infos;
			}
			result.audioFlag = sObj.getPropertyAsString("audioFlag");
			result.retMsg = sObj.getPropertyAsString("retMsg");
			result.status = Integer.valueOf(sObj.getPropertyAsString("status"));
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
