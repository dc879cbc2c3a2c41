/*
 * Asks the server for media URLs for a stream, using the five fields of a GetVauUrlReq. request
 * stores that object before super.request(true), and getSoapObject later copies its fields into
 * the in0 element. response fills a GetVauUrlResp and passes it to listener.endRequest, or reports
 * error -1 on any exception.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetVauUrlReq;
import com.mimerio.soap.bean.GetVauUrlResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetVauUrlSoap extends BaseSoap {

	private GetVauUrlReq getVauUrlReq;
	
	public void request(GetVauUrlReq getVauUrlReq) {
		this.getVauUrlReq = getVauUrlReq;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "GetVauUrl";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");
		soapin0.addProperty("mcuIp", getVauUrlReq.mcuIp);
		soapin0.addProperty("mpId", getVauUrlReq.mpId);
		soapin0.addProperty("netType", getVauUrlReq.netType);
		soapin0.addProperty("playMethod", getVauUrlReq.playMethod);
		soapin0.addProperty("streamingType", getVauUrlReq.streamingType);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetVauUrlResp result = new GetVauUrlResp();
			SoapObject so = (SoapObject) obj;
			// videoPlayUrl and status are read unconditionally. ptzUrl and audioUrl are checked
			// with hasProperty first, so a reply lacking only those two still succeeds with them
			// unset.
			result.videoPlayUrl = so.getPrimitivePropertyAsString("videoPlayUrl");
			if(so.hasProperty("ptzUrl"))
				result.ptzUrl = so.getPrimitivePropertyAsString("ptzUrl");
			if(so.hasProperty("audioUrl"))
				result.audioUrl = so.getPrimitivePropertyAsString("audioUrl");
			result.status = Integer.parseInt(so.getPrimitivePropertyAsString("status"));
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

	
}
