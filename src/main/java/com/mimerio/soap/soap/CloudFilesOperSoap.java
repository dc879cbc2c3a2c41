/*
 * Sends one cloud-file operation, identified by fileId and operType together with title, content
 * and fileName, and returns status and retMsg as a CloudFilesOperResp. request stores the bean and
 * calls the base request with true. getSoapObject reads it, builds the "in0" child and logs the
 * whole request under tag "devB" before returning it.
 */
package com.mimerio.soap.soap;

import android.util.Log;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.CloudFilesOperReq;
import com.mimerio.soap.bean.CloudFilesOperResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class CloudFilesOperSoap extends BaseSoap {
	
	private CloudFilesOperReq cloudFilesOperReq;
	
	public void request(CloudFilesOperReq cloudFilesOperReq) {
		this.cloudFilesOperReq = cloudFilesOperReq;
		super.request(true);
    }
	
	@Override
	public String getCmd() {
		return "cloudFilesOper";
	}
	
	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.vendor.example", "in0");
		soapin0.addProperty("fileId", cloudFilesOperReq.fileId);
		soapin0.addProperty("title", cloudFilesOperReq.title);
		soapin0.addProperty("content", cloudFilesOperReq.content);
		soapin0.addProperty("fileName", cloudFilesOperReq.fileName);
		soapin0.addProperty("operType", cloudFilesOperReq.operType);
		so.addSoapObject(soapin0);
		// The logged text includes every property set above, content among them.
		Log.d("devB",so.toString()+"");
    	return so;
	}
	
	@Override
	public void response(AttributeContainer obj) {
		try {
			CloudFilesOperResp result = new CloudFilesOperResp();
			SoapObject sObj = (SoapObject)obj;
			// Any failure here, from the cast to a missing or non-numeric status, goes to
			// listener.error with code -1.
			result.status = Integer.valueOf(sObj.getPropertyAsString("status"));
			result.retMsg = sObj.getPropertyAsString("retMsg");
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
