/*
 * Asks the server for recordings of one mp within a time range over SOAP and builds a
 * QureyMpRecordResp with status, message, an optional recordUrl and an optional list of RecordInfo
 * entries. The bean stored by request feeds both getSoapObject and the result.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.QureyMpRecordReq;
import com.mimerio.soap.bean.QureyMpRecordResp;
import com.mimerio.soap.bean.RecordInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class QureyMpRecordSoap extends BaseSoap {

    private QureyMpRecordReq qureyMpRecordReq;

    public void request(QureyMpRecordReq qureyMpRecordReq) {
        this.qureyMpRecordReq = qureyMpRecordReq;
        super.request(true);
    }

    @Override
    public String getCmd() {
        return "QureyMpRecord";
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject so = createSoapObject();
        SoapObject soapin0 = new SoapObject("http://webservices.service.example", "in0");
        soapin0.addProperty("startTime", qureyMpRecordReq.startTime);
        soapin0.addProperty("endTime", qureyMpRecordReq.endTime);
        soapin0.addProperty("maxFileNum", qureyMpRecordReq.maxFileNum);
        soapin0.addProperty("mpId", qureyMpRecordReq.mpId);
        soapin0.addProperty("netType", qureyMpRecordReq.netType);
        soapin0.addProperty("recordType",qureyMpRecordReq.recordType);
        so.addSoapObject(soapin0);
        return so;
    }

    @Override
    public void response(AttributeContainer obj) {
        try {
            QureyMpRecordResp result = new QureyMpRecordResp();
            SoapObject sObj = (SoapObject) obj;
            // The result carries the original request back to the listener alongside the records.
            result.qureyMpRecordReq = qureyMpRecordReq;
            result.status = Integer.parseInt(sObj.getPropertyAsString("status"));
            result.retMsg = sObj.getPropertyAsString("retMsg");
            // recordUrl and each item's fileName are read only when present and stay unset
            // otherwise, while startTime and endTime are required and a missing one sends the
            // whole reply to the error path.
            if (sObj.hasProperty("recordUrl")) {
                result.recordUrl = sObj.getPropertyAsString("recordUrl");
            }
            // A missing or empty recordList leaves result.recordList unassigned rather than an
            // empty list, and with three children the loop builds three RecordInfo objects in
            // server order.
            SoapObject list = sObj.hasProperty("recordList") ? (SoapObject) sObj.getProperty("recordList") : null;
            if (list != null && list.getPropertyCount() != 0) {
                ArrayList<RecordInfo> infos = new ArrayList<>();
                for (int i = 0; i < list.getPropertyCount(); i++) {
                    RecordInfo recordInfo = new RecordInfo();
                    // Each child is cast to SoapObject, so a primitive child throws
                    // ClassCastException and ends in listener.error.
                    SoapObject item = (SoapObject) list.getProperty(i);
                    recordInfo.startTime = item.getPropertyAsString("startTime");
                    recordInfo.endTime = item.getPropertyAsString("endTime");
                    if (item.hasProperty("fileName")) {
                        recordInfo.fileName = item.getPropertyAsString("fileName");
                    }
                    infos.add(recordInfo);
                }
                result.recordList = infos;
            }
            listener.endRequest(result);

        } catch (Exception e) {
            e.printStackTrace();
            listener.error(-1, e.toString());
        }
    }
}
