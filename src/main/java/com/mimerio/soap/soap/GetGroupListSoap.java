/*
 * Sends the GetGroupList command with an empty body and parses the reply into a GetGroupListResp
 * with groupCount, status and one GroupInfo per groupList child. It passes that result to the
 * listener, or reports any parse exception as error -1.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetGroupListResp;
import com.mimerio.soap.bean.GroupInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetGroupListSoap extends BaseSoap {

	public void request() {
		super.request(true);
	}

	@Override
	public String getCmd() {
		return "GetGroupList";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetGroupListResp result = new GetGroupListResp();
			SoapObject sObj = (SoapObject) obj;
			// groupCount and status must both parse as integers; if either fails, the parse stops
			// before the list is read.
			result.groupCount = Integer.parseInt(sObj
					.getPropertyAsString("groupCount"));
			result.status = Integer.parseInt(sObj.getPropertyAsString("status"));
			
			// A missing or empty groupList leaves result.groupList unassigned; the ArrayList below
			// is stored only when at least one child exists.
			SoapObject list = sObj.hasProperty("groupList") ? (SoapObject) sObj.getProperty("groupList") : null;
			ArrayList<GroupInfo> groups = new ArrayList<GroupInfo>();
			if (list != null && list.getPropertyCount() != 0) {
				for (int i = 0; i < list.getPropertyCount(); i++) {
					GroupInfo info = new GroupInfo();
					SoapObject item = (SoapObject) list.getProperty(i);
					info.groupId = item.getPropertyAsString("groupId");
					info.groupName = item
							.getPrimitivePropertyAsString("groupName");
					info.mpCount = Integer.valueOf(item
							.getPrimitivePropertyAsString("mpCount"));
					info.pId = item.getPropertyAsString("pId");
					groups.add(info);
				}
				result.groupList = groups;
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
