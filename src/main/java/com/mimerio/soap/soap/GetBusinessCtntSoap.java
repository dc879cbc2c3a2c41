/*
 * Fetches the business content items with no input parameters and builds a GetBusinessCtntResp of
 * CtntInfo entries, each with index, ctntUrl and delayTime. Any exception during parsing goes to
 * listener.error(-1, ...), including one from a non-numeric ctntNum, status, index or delayTime.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.CtntInfo;
import com.mimerio.soap.bean.GetBusinessCtntResp;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetBusinessCtntSoap extends BaseSoap {
	public void request() {
		super.request(true);
	}

	@Override
	public String getCmd() {
		return "GetBusinessCtnt";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetBusinessCtntResp result = new GetBusinessCtntResp();
			SoapObject sObj = (SoapObject) obj;
			result.ctntNum = Integer.valueOf(sObj.getPropertyAsString("ctntNum"));
			result.status = Integer.valueOf(sObj.getPropertyAsString("status"));
			SoapObject list = sObj.hasProperty("ctntList") ? (SoapObject) sObj.getProperty("ctntList") : null;
			// groups is always assigned to result.ctntList, so a missing or empty ctntList yields
			// an empty list rather than null.
			ArrayList<CtntInfo> groups = new ArrayList<CtntInfo>();
			if (list != null && list.getPropertyCount() != 0) {
				for (int i = 0; i < list.getPropertyCount(); i++) {
					CtntInfo info = new CtntInfo();
					SoapObject item = (SoapObject) list.getProperty(i);
					// index is read with getPropertyAsString and delayTime as a primitive, and
					// both must be integer strings or the whole response fails.
					info.index = Integer.valueOf(item.getPropertyAsString("index"));
					info.ctntUrl = item.getPrimitivePropertyAsString("ctntUrl");
					info.delayTime = Integer.valueOf(item.getPrimitivePropertyAsString("delayTime"));
					groups.add(info);
				}
			}
			result.ctntList = groups;
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

}
