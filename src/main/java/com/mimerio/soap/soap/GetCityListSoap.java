/*
 * Fetches the city list for a numeric type and builds a GetCityListResp whose type echoes the
 * argument passed to request. request stores the int, getSoapObject writes it into "in0", and
 * response copies it onto the result. Parse failures go to listener.error(-1, ...).
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.CityInfo;
import com.mimerio.soap.bean.GetCityListResp;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetCityListSoap extends BaseSoap {
	private int type;

	public void request(int type) {
		this.type = type;
		super.request(false);
	}

	@Override
	public String getCmd() {
		return "GetCityList";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");

		soapin0.addProperty("type", type);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetCityListResp result = new GetCityListResp();
			SoapObject sObj = (SoapObject) obj;
			result.type = type;
			result.cityCount = Integer.parseInt(sObj.getPropertyAsString("cityCount"));
			result.status = Integer.parseInt(sObj.getPropertyAsString("status"));
			// No hasProperty check is made here, so an absent cityList throws and is reported as
			// an error. An empty list leaves result.cityList unset.
			SoapObject list = (SoapObject) sObj.getProperty("cityList");
			if (list.getPropertyCount() > 0) {
				ArrayList<CityInfo> cityInfoList = new ArrayList<CityInfo>();
				for (int i = 0; i < list.getPropertyCount(); i++) {
					CityInfo cityInfo = new CityInfo();
					SoapObject item = (SoapObject) list.getProperty(i);
					// Only cityName is trimmed of surrounding whitespace, and the other fields are
					// stored as received.
					cityInfo.cityName = item.getPropertyAsString("cityName").trim();
					cityInfo.cityId = item.getPropertyAsString("cityId");
					// userName, password and serverUrl are required in each entry, and a missing
					// one aborts the whole list.
					cityInfo.userName = item.getPropertyAsString("userName");
					cityInfo.password = item.getPropertyAsString("password");
					cityInfo.serverUrl = item.getPropertyAsString("serverUrl");
					cityInfoList.add(cityInfo);
				}
				result.cityList = cityInfoList;
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

}
