/*
 * Sends the GetGroupAndMpList command with an empty body and turns the SOAP reply into a
 * GetGroupAndMpListResp. The response holds the status and message, then each groupList child as a
 * GroupInfo, with that group's mpList children as UserMpInfo entries. request starts the call
 * through the base class, getSoapObject supplies the body, and response parses the reply and hands
 * the result to the shared listener. Any exception while parsing is reported to the listener as
 * error code -1 with the exception text, instead of a result.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetGroupAndMpListResp;
import com.mimerio.soap.bean.GroupInfo;
import com.mimerio.soap.bean.UserMpInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetGroupAndMpListSoap extends BaseSoap {

	public void request() {
		super.request(true);
	}

	@Override
	public String getCmd() {
		return "GetGroupAndMpList";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetGroupAndMpListResp result = new GetGroupAndMpListResp();
			SoapObject sObj = (SoapObject) obj;
			// retMsg is preset to an empty string so the result has a value even when the reply
			// omits it.
			result.retMsg = "";
			if (sObj.getPropertySafely("retMsg") != null){
				result.retMsg = sObj.getPropertyAsString("retMsg");
			}
			// status is required: a missing or non-numeric value throws, and the whole reply then
			// goes to listener.error.
			result.status = Integer.parseInt(sObj.getPropertyAsString("status"));
			
			// When groupList is absent or has no children, result.groupList is left unassigned
			// rather than set to an empty list.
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
					if (item.getPropertySafely("typeIconUrl") != null){
						info.typeIconUrl = item.getPropertyAsString("typeIconUrl");
					}
					if (item.getPropertySafely("mapIconUrl") != null){
						info.mapIconUrl = item.getPropertyAsString("mapIconUrl");
					}
					// userMpInfos is assigned only when the group has an mpList property.
					if (item.hasProperty("mpList")) {
						ArrayList<UserMpInfo> infos = new ArrayList<UserMpInfo>();
						SoapObject list1 = (SoapObject) item
								.getProperty("mpList");
						if (list1 != null && list1.getPropertyCount() != 0) {
							for (int j = 0; j < list1.getPropertyCount(); j++) {
								UserMpInfo info1 = new UserMpInfo();
								SoapObject item1 = (SoapObject) list1
										.getProperty(j);
								// Only entries whose onlineFlag passes isTrue are kept. A group
								// listing 3 entries with 2 online gets a userMpInfos of size 2,
								// which may differ from its mpCount.
								if (isTrue(item1.getPropertyAsString("onlineFlag"))) {
									info1.downloadFlag = isTrue(item1
											.getPropertyAsString("downloadFlag"));
									info1.latitude = item1
											.getPropertyAsString("latitude");
									info1.longitude = item1
											.getPropertyAsString("longitude");
									info1.mpId = item1
											.getPropertyAsString("mpId");
									info1.mpName = item1
											.getPropertyAsString("mpName");
									info1.onlineFlag = isTrue(item1
											.getPropertyAsString("onlineFlag"));
									info1.playbackFlag = isTrue(item1
											.getPropertyAsString("playbackFlag"));
									info1.ptzFlag = isTrue(item1
											.getPropertyAsString("ptzFlag"));
									// These five fields are optional and keep their UserMpInfo
									// defaults when absent.
									if (item1.hasProperty("mptype")) {
										info1.mptype = item1
												.getPropertyAsString("mptype");
									}
									if (item1.hasProperty("billingStat")) {
										info1.billingStat = item1
												.getPropertyAsString("billingStat");
									}
									if (item1.hasProperty("alarmStatus")) {
										info1.alarmStatus = item1
												.getPropertyAsString("alarmStatus");
									}
									if (item1.hasProperty("puSn")) {
										info1.puSn = item1
												.getPropertyAsString("puSn");
									}
									if (item1.hasProperty("previewImgUrl")) {
										info1.previewImgUrl = item1
												.getPropertyAsString("previewImgUrl");
									}
									infos.add(info1);
								}
							}
						}
						info.userMpInfos = infos;
					}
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
