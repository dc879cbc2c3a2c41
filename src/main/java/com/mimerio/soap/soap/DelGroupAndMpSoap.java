/*
 * Deletes a group by groupId and returns status and retMsg as a DelGroupAndMpResp. request stores
 * the bean and calls the base request with true, and getSoapObject builds "in0" from it.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.DelGroupAndMpReq;
import com.mimerio.soap.bean.DelGroupAndMpResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class DelGroupAndMpSoap extends BaseSoap {
	DelGroupAndMpReq delGroupAndMpReq;
	
	public void request(DelGroupAndMpReq delGroupAndMpReq) {
		this.delGroupAndMpReq = delGroupAndMpReq;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "DelGroupAndMp";
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.vendor.example", "in0");
		soapin0.addProperty("groupId", delGroupAndMpReq.groupId);
		so.addSoapObject(soapin0);
    	return so;
	}
	
	@Override
	public void response(AttributeContainer obj) {
		try {
			DelGroupAndMpResp result = new DelGroupAndMpResp();
			SoapObject sObj = (SoapObject)obj;
			result.status = Integer.parseInt(sObj.getPropertyAsString("status"));
			// retMsg is optional here. When the reply lacks it, an empty string is used instead of
			// querying the absent property, so a reply carrying only status still reaches
			// endRequest.
			if(!sObj.hasProperty("retMsg")){
				result.retMsg = "";
			}else{
				result.retMsg = sObj.getPropertyAsString("retMsg");
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
