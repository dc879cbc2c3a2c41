/*
 * Issues a PuAdd SOAP call with five fields of PuAddReq nested under in0, and maps status, retMsg
 * and needSetWifiFlag from the reply into a PuAddResp. request stores the bean and getSoapObject
 * reads it later, so request has to come first.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.PuAddReq;
import com.mimerio.soap.bean.PuAddResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class PuAddSoap extends BaseSoap {
    private PuAddReq puAddReq;

    public void request(PuAddReq puAddReq) {
        this.puAddReq = puAddReq;
        super.request(true);
    }

    @Override
    public String getCmd() {
        return "PuAdd";
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject so = createSoapObject();
        SoapObject soapin0 = new SoapObject("http://webservices.service.example", "in0");
        soapin0.addProperty("activeNum", puAddReq.activeNum);
        soapin0.addProperty("areaId", puAddReq.areaId);
        soapin0.addProperty("puName", puAddReq.puName);
        soapin0.addProperty("puSn", puAddReq.puSn);
        soapin0.addProperty("groupId", puAddReq.groupId);
        so.addSoapObject(soapin0);
        return so;
    }

    @Override
    public void response(AttributeContainer obj) {
        try {
            PuAddResp result = new PuAddResp();
            SoapObject sObj = (SoapObject) obj;
            result.status = Integer.valueOf(sObj.getPrimitivePropertyAsString("status"));
            result.retMsg = sObj.getPropertyAsString("retMsg");
            // needSetWifiFlag is parsed as an integer like status, and if either fails to parse,
            // no result is delivered and the listener gets error(-1) with the exception text.
            result.needSetWifiFlag = Integer.valueOf(sObj.getPrimitivePropertyAsString("needSetWifiFlag"));
            // endRequest sits inside the try, so an exception thrown by the listener itself also
            // lands in the catch and triggers error.
            listener.endRequest(result);
        } catch (Exception e) {
            e.printStackTrace();
            listener.error(-1, e.toString());
        }
    }
}
