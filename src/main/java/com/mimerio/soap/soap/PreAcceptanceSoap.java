/*
 * Sends a PreAcceptance SOAP call carrying content, userName and userPhone under an in0 element,
 * then turns the reply into a PreAcceptanceResp for the listener. request stores the bean before
 * calling the base request, and getSoapObject reads that stored bean, so getSoapObject cannot run
 * before request.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.PreAcceptanceReq;
import com.mimerio.soap.bean.PreAcceptanceResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class PreAcceptanceSoap extends BaseSoap {
    private PreAcceptanceReq preAcceptanceReq;

    /**
     * Keeps the bean in a field because getSoapObject takes no arguments and reads the request
     * from here.
     */
    public void request(PreAcceptanceReq preAcceptanceReq) {
        this.preAcceptanceReq = preAcceptanceReq;
        super.request(true);
    }

    @Override
    public String getCmd() {
        return "PreAcceptance";
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject so = createSoapObject();
        SoapObject soapin0 = new SoapObject("http://webservices.service.example", "in0");
        soapin0.addProperty("content", preAcceptanceReq.content);
        soapin0.addProperty("userName", preAcceptanceReq.userName);
        soapin0.addProperty("userPhone", preAcceptanceReq.userPhone);
        so.addSoapObject(soapin0);
        return so;
    }

    @Override
    public void response(AttributeContainer obj) {
        try {
            PreAcceptanceResp result = new PreAcceptanceResp();
            SoapObject sObj = (SoapObject) obj;
            // A status that does not parse as an integer throws here, and the catch reports
            // error(-1, ...) instead of a result.
            result.status = Integer.valueOf(sObj.getPrimitivePropertyAsString("status"));
            result.respMsg = sObj.getPropertyAsString("respMsg");
            listener.endRequest(result);
        } catch (Exception e) {
            e.printStackTrace();
            listener.error(-1, e.toString());
        }
    }
}
