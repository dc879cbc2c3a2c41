/*
 * Sends a ResetPswd SOAP call with an authentication code, new password and phone number, and
 * reports status and retMsg through a ResetPswdResp. Unlike the other request methods here it
 * passes false to the base request, and the stored bean is read later by getSoapObject.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.ResetPswdReq;
import com.mimerio.soap.bean.ResetPswdResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class ResetPswdSoap extends BaseSoap {

    private ResetPswdReq resetPswdReq;
    public void request(ResetPswdReq resetPswdReq){
        this.resetPswdReq = resetPswdReq;
        super.request(false);
    }
    @Override
    public String getCmd() {

        return "ResetPswd";
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject so = createSoapObject();
        SoapObject soapin0 = new SoapObject("http://webservices.service.example", "in0");
        soapin0.addProperty("authenticationCode",resetPswdReq.authenticationCode);
        soapin0.addProperty("newPassword",resetPswdReq.newPassword);
        soapin0.addProperty("phoneNum",resetPswdReq.phoneNum);
        so.addSoapObject(soapin0);
        return so;
    }

    @Override
    public void response(AttributeContainer obj) {
        try {
            ResetPswdResp result = new ResetPswdResp();
            SoapObject sObj = (SoapObject) obj;
            // A non-numeric status or a missing retMsg is caught and turned into error(-1) with
            // the exception text.
            result.status = Integer.valueOf(sObj.getPrimitivePropertyAsString("status"));
            result.retMsg = sObj.getPropertyAsString("retMsg");
            listener.endRequest(result);
        } catch (Exception e) {
            e.printStackTrace();
            listener.error(-1, e.toString());
        }
    }
}
