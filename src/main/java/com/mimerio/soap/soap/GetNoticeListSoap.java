/*
 * Requests the notice list over SOAP with no arguments beyond what createSoapObject builds, and
 * converts the reply into a GetNoticeListResp. response parses status and retMsg, then turns each
 * child of noticeList into a NoticeInfo with the same field mapping as the single-notice call. It
 * passes the result to listener.endRequest and reports any parsing exception as listener.error(-1,
 * ...).
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetNoticeListResp;
import com.mimerio.soap.bean.NoticeInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class GetNoticeListSoap extends BaseSoap {

	public void request() {
		super.request(true);
	}
	
	@Override
	public String getCmd() {
		return "getNoticeList";
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject so = createSoapObject();
		return so;
	}

	@Override
	public void response(AttributeContainer obj) {
		try {
			GetNoticeListResp result = new GetNoticeListResp();
			SoapObject so = (SoapObject) obj;
			result.status = Integer.valueOf(so.getPropertyAsString("status"));
			result.retMsg = so.getPropertySafelyAsString("retMsg");
			SoapObject list = (SoapObject) so.getProperty("noticeList");
			// With an empty noticeList, noticeInfos is never assigned, so the listener gets
			// whatever the response object already holds rather than an empty list.
			if(list.getPropertyCount()!=0){
				ArrayList<NoticeInfo> infos = new ArrayList<NoticeInfo>();
				for(int i=0; i<list.getPropertyCount(); i++){
					NoticeInfo info = new NoticeInfo();
					// Each child is cast to SoapObject in index order, so a list with 3 children
					// yields 3 NoticeInfo entries in the same order.
					SoapObject item = (SoapObject) list.getProperty(i);
					if (item.getPropertySafely("createdDate") != null) {
						info.createdDate = item.getPropertyAsString("createdDate");
					}
					if (item.getPropertySafely("creator") != null) {
						info.creator = item.getPropertyAsString("creator");
					}
					if (item.getPropertySafely("noticeContent") != null) {
						info.noticeContent = item.getPropertyAsString("noticeContent");
					}
					if (item.getPropertySafely("noticeId") != null) {
						info.noticeId = item.getPropertyAsString("noticeId");
					}
					if (item.getPropertySafely("noticeTitle") != null) {
						info.noticeTitle = item.getPropertyAsString("noticeTitle");
					}
					// Per-item status maps to notice_status as text, separate from the numeric
					// response status.
					if (item.getPropertySafely("status") != null) {
						info.notice_status = item.getPropertyAsString("status");
					}
					infos.add(info);
				}
				result.noticeInfos = infos;
			}
			listener.endRequest(result);
		} catch (Exception e) {
			e.printStackTrace();
			listener.error(-1, e.toString());
		}
	}
}
