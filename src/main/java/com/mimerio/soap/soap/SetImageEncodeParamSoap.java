/*
 * Sends audioFlag, mpId and paramId under the SetImageEncodeParam command and returns status and
 * retMsg in a SetImageEncodeParamResp. request stores the bean and getSoapObject reads it
 * afterwards.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.SetImageEncodeParamReq;
import com.mimerio.soap.bean.SetImageEncodeParamResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class SetImageEncodeParamSoap extends BaseSoap {

    private SetImageEncodeParamReq setImageEncodeParamReq;

    public void request(SetImageEncodeParamReq setImageEncodeParamReq) {
        this.setImageEncodeParamReq = setImageEncodeParamReq;
        super.request(true);
    }

    @Override
    public String getCmd() {
        return "SetImageEncodeParam";
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject so = createSoapObject();
        SoapObject soapin0 = new SoapObject("http://webservices.service.example", "in0");
        soapin0.addProperty("audioFlag", setImageEncodeParamReq.audioFlag);
        soapin0.addProperty("mpId", setImageEncodeParamReq.mpId);
        soapin0.addProperty("paramId", setImageEncodeParamReq.paramId);

        so.addSoapObject(soapin0);
        return so;
    }

    @Override
    public void response(AttributeContainer obj) {
        try {
            SetImageEncodeParamResp result = new SetImageEncodeParamResp();
            SoapObject sObj = (SoapObject) obj;
            // retMsg is read before status, and a missing retMsg or a non-numeric status sends the
            // listener error(-1) and no result.
            result.retMsg = sObj.getPropertyAsString("retMsg");
            result.status = Integer.valueOf(sObj.getPropertyAsString("status"));
            // endRequest is inside the try, so an exception thrown by the listener also triggers
            // error.
            listener.endRequest(result);
        } catch (Exception e) {
            e.printStackTrace();
            listener.error(-1, e.toString());
        }
    }

}
