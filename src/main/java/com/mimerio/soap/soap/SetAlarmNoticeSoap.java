/*
 * Sends a single noticeFlag string to the server under the command name returned by getCmd, and
 * reports status and retMsg through a SetAlarmNoticeResp. request stores the flag for
 * getSoapObject to read.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.SetAlarmNoticeResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class SetAlarmNoticeSoap extends BaseSoap {
    private String noticeFlag;

    public void request(String noticeFlag) {
        this.noticeFlag = noticeFlag;
        super.request(true);
    }

    @Override
    public String getCmd() {
        return "SetAlarmNoice";
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject so = createSoapObject();
        SoapObject soapin0 = new SoapObject("http://webservices.service.example", "in0");
        soapin0.addProperty("noticeFlag", noticeFlag);
        so.addSoapObject(soapin0);
        return so;
    }

    @Override
    public void response(AttributeContainer obj) {
        try {
            SetAlarmNoticeResp result = new SetAlarmNoticeResp();
            SoapObject sObj = (SoapObject) obj;
            // A non-numeric status or a missing retMsg is caught and sent to listener.error with
            // code -1.
            result.status = Integer.valueOf(sObj.getPrimitivePropertyAsString("status"));
            result.retMsg = sObj.getPropertyAsString("retMsg");
            listener.endRequest(result);
        } catch (Exception e) {
            e.printStackTrace();
            listener.error(-1, e.toString());
        }
    }
}
