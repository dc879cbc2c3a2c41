/*
 * Saves alarm time schedules for one mp over SOAP. getSoapObject nests in0, then alarmTimeList,
 * then one AlarmTime element per day found in the request's map, each with three start/end pairs,
 * a week value and a status. The reply gives status and retMsg in a SetAlarmTimeResp.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.AlarmTime;
import com.mimerio.soap.bean.SetAlarmTimeReq;
import com.mimerio.soap.bean.SetAlarmTimeResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class SetAlarmTimeSoap extends BaseSoap {
    private SetAlarmTimeReq setAlarmTimeReq;

    public void request(SetAlarmTimeReq setAlarmTimeReq) {
        this.setAlarmTimeReq = setAlarmTimeReq;
        super.request(true);
    }

    @Override
    public String getCmd() {
        return "SetAlarmTime";
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject so = createSoapObject();
        SoapObject soapin0 = new SoapObject("http://webservices.service.example", "in0");
        soapin0.addProperty("mpId", setAlarmTimeReq.mpId);
        SoapObject soapin1 = new SoapObject("http://webservices.service.example", "alarmTimeList");
        // one entry per weekday, keyed "1" to "7"
        for (int i = 1; i <= 7; i++) {
            // Lookups use the strings "1" to "7", so entries under other keys are never sent and
            // missing days are skipped. Entries for "2" and "5" add two AlarmTime children in that
            // order, whatever the map's own order. A null alarmTime map throws here, outside any
            // catch.
            AlarmTime alarmTimeInfo = setAlarmTimeReq.alarmTime.get("" + i);
            if (alarmTimeInfo != null) {
                SoapObject soapin2 = new SoapObject("http://webservices.service.example", "AlarmTime");
                soapin2.addProperty("endTime1", alarmTimeInfo.endTime1);
                soapin2.addProperty("endTime2", alarmTimeInfo.endTime2);
                soapin2.addProperty("endTime3", alarmTimeInfo.endTime3);
                soapin2.addProperty("startTime1", alarmTimeInfo.startTime1);
                soapin2.addProperty("startTime2", alarmTimeInfo.startTime2);
                soapin2.addProperty("startTime3", alarmTimeInfo.startTime3);
                soapin2.addProperty("week", alarmTimeInfo.week);
                soapin2.addProperty("status", alarmTimeInfo.status);
                soapin1.addSoapObject(soapin2);
            }
        }
        // The list is attached only after the loop, so a map with no matching keys still sends an
        // empty alarmTimeList.
        soapin0.addSoapObject(soapin1);
        so.addSoapObject(soapin0);
        return so;
    }

    @Override
    public void response(AttributeContainer obj) {
        try {
            SetAlarmTimeResp result = new SetAlarmTimeResp();
            SoapObject so = (SoapObject) obj;
            result.status = Integer.valueOf(so.getPropertyAsString("status"));
            result.retMsg = so.getPropertyAsString("retMsg");
            listener.endRequest(result);
        } catch (Exception e) {
            e.printStackTrace();
            listener.error(-1, e.toString());
        }
    }
}
