/*
 * Asks over SOAP whether a phone number belongs to the operator's network: request stores the
 * number and starts the call, getSoapObject sends it as the telnum property of an in0 child, and
 * response passes the reply's status to the listener as an Integer.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * Asks whether a phone number belongs to the operator's mobile network; the listener receives
 * only the status as an Integer.
 */
public class isZJCTMobileNumSoap extends BaseSoap {
    private String telnum;

    public void request(String telnum) {
        // getSoapObject reads this field, so it is set before the base request runs.
        this.telnum = telnum;
        super.request(true);
    }

    @Override
    public String getCmd() {
        return "isZJCTMobileNum";
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject so = createSoapObject();
        SoapObject soapin0 = new SoapObject("http://webservices.service.example", "in0");
        soapin0.addProperty("telnum", telnum);
        so.addSoapObject(soapin0);
        return so;
    }

    @Override
    public void response(AttributeContainer obj) {
        try {
            // A failed cast, a missing status or non-numeric text all end in the catch and reach
            // the listener as error -1.
            SoapObject sObj = (SoapObject) obj;
            listener.endRequest(Integer.valueOf(sObj.getPrimitivePropertyAsString("status")));
        } catch (Exception e) {
            e.printStackTrace();
            listener.error(-1, e.toString());
        }
    }
}
