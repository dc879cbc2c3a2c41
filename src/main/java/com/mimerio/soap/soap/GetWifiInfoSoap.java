/*
 * Lists the Wi-Fi networks seen by one device, identified by puId. request stores puId for
 * getSoapObject, which puts it in the in0 element. response parses status and retMsg and turns
 * each wifiList child into a WifiInfo, then calls listener.endRequest, or listener.error(-1, ...)
 * when anything throws.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetWifiInfoResp;
import com.mimerio.soap.bean.WifiInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetWifiInfoSoap extends BaseSoap {

	private String puId;
	
	public void request(String puId) {
		this.puId = puId;
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "GetWifiInfo";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");
		soapin0.addProperty("puId", puId);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetWifiInfoResp result = new GetWifiInfoResp();
			SoapObject so = (SoapObject) obj;
			result.status = Integer.parseInt(so.getPrimitivePropertyAsString("status"));
			result.retMsg = so.getPrimitivePropertyAsString("retMsg");
			// wifiList is read without a hasProperty check, so a reply without it ends in error -1
			// even if status was parsed.
			SoapObject list = (SoapObject) so.getProperty("wifiList");
			// An empty wifiList leaves wifiList unassigned in the result instead of setting an
			// empty list.
			if(list.getPropertyCount()!=0){
				ArrayList<WifiInfo> infos = new ArrayList<WifiInfo>();
				for(int i=0; i<list.getPropertyCount(); i++){
					WifiInfo info = new WifiInfo();
					SoapObject item = (SoapObject) list.getProperty(i);
					// All four values are stored as raw strings; signal, for example, is not
					// parsed, so any text the server sends is accepted.
					info.inUse = item.getPropertyAsString("inUse");
					info.security = item.getPropertyAsString("security");
					info.signal = item.getPropertyAsString("signal");
					info.ssid = item.getPropertyAsString("ssid");
					infos.add(info);
				}
				result.wifiList = infos;
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

	
}
