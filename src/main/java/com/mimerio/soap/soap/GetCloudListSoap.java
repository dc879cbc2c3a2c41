/*
 * Requests a page of cloud files, filtered by isOwnFlag, and builds a GetCloudFilesResp. The
 * response holds the reply's FTP connection fields plus one CloudFileInfo per file. request stores
 * the GetCloudFilesReq, which getSoapObject writes into "in0" and response attaches to the result.
 * The FTP values, retMsg and status are parsed before the list, so a failure in any of them skips
 * the list and reaches listener.error(-1, ...).
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.CloudFileInfo;
import com.mimerio.soap.bean.GetCloudFilesReq;
import com.mimerio.soap.bean.GetCloudFilesResp;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetCloudListSoap extends BaseSoap {
	private GetCloudFilesReq getCloudFilesReq;

	public void request(GetCloudFilesReq getCloudFilesReq) {
		this.getCloudFilesReq = getCloudFilesReq;
		super.request(true);
	}

	@Override
	public String getCmd() {
		return "getCloudFiles";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		SoapObject soapin0 = new SoapObject("http://webservices.sttri.com", "in0");

		soapin0.addProperty("pageCount", getCloudFilesReq.pageCount);
		soapin0.addProperty("pageNum", getCloudFilesReq.pageNum);
		soapin0.addProperty("isOwnFlag",getCloudFilesReq.isOwnFlag);
		so.addSoapObject(soapin0);
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetCloudFilesResp result = new GetCloudFilesResp();
			SoapObject sObj = (SoapObject) obj;
			result.getCloudFilesReq = getCloudFilesReq;
			result.ftpIp = sObj.getPropertyAsString("ftpIp");
			result.ftpPassword = sObj.getPropertyAsString("ftpPassword");
			// ftpPort is kept as a string, and only status is converted to an integer.
			result.ftpPort = sObj.getPropertyAsString("ftpPort");
			result.ftpUserName = sObj.getPropertyAsString("ftpUserName");
			result.retMsg = sObj.getPropertyAsString("retMsg");
			result.status = Integer.valueOf(sObj.getPropertyAsString("status"));
			// No hasProperty check is made here, so cloudFileList must be present or the response
			// fails with error -1. An empty list leaves result.cloudFileList unset.
			SoapObject list = (SoapObject) sObj.getProperty("cloudFileList");
			if (list.getPropertyCount() != 0) {
				ArrayList<CloudFileInfo> infos = new ArrayList<CloudFileInfo>();
				for (int i = 0; i < list.getPropertyCount(); i++) {
					CloudFileInfo retCloudInfo = new CloudFileInfo();
					SoapObject item = (SoapObject) list.getProperty(i);
					// content and userName are optional per entry. The other five fields are read
					// unconditionally, so a missing one aborts the whole response.
					if (item.hasProperty("content")) {
						retCloudInfo.content = item.getPropertyAsString("content");
					}
					retCloudInfo.createdDate = item.getPropertyAsString("createdDate");
					retCloudInfo.creator = item.getPropertyAsString("creator");
					retCloudInfo.fileId = item.getPropertyAsString("fileId");
					retCloudInfo.fileUrl = item.getPropertyAsString("fileUrl");
					retCloudInfo.thumbnailUrl = item.getPropertyAsString("thumbnailUrl");
					retCloudInfo.title = item.getPropertyAsString("title");
					if (item.hasProperty("userName")) {
						retCloudInfo.userName = item.getPropertyAsString("userName");
					}
					infos.add(retCloudInfo);
				}
				result.cloudFileList = infos;
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}

}
