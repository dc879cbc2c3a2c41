/*
 * Sets an alarm status for a given puId and channelId over SOAP, using the bean stored by request.
 * The reply is reduced to its status alone.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.SetAlarmStatusReq;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class SetAlarmStatusSoap extends BaseSoap {
    private SetAlarmStatusReq setAlarmStatusReq;

    public void request(SetAlarmStatusReq setAlarmStatusReq) {
        this.setAlarmStatusReq = setAlarmStatusReq;
        super.request(true);
    }
    @Override
    public String getCmd() {
        return "SetAlarmStatus";
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject so = createSoapObject();
        SoapObject soapin0 = new SoapObject("http://webservices.service.example", "in0");
        soapin0.addProperty("alarmStatus", setAlarmStatusReq.alarmStatus);
        soapin0.addProperty("channelId", setAlarmStatusReq.channelId);
        soapin0.addProperty("puId", setAlarmStatusReq.puId);
        so.addSoapObject(soapin0);
        return so;
    }

    @Override
    public void response(AttributeContainer obj) {
        try {
            SoapObject sObj = (SoapObject) obj;
            // The listener gets a bare Integer status, not a response bean, so its endRequest
            // handler must expect that type, and any other field in the reply is ignored.
            listener.endRequest(Integer.valueOf(sObj.getPrimitivePropertyAsString("status")));
        } catch (Exception e) {
            e.printStackTrace();
            listener.error(-1, e.toString());
        }
    }
}
