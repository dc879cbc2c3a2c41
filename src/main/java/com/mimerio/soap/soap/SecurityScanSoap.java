/*
 * Runs a SecurityScan SOAP call with no parameters and parses a two-level reply: a list of scan
 * results, each of which may hold its own list of mps. status and retMsg are always set on the
 * result, and scanScore and the nested lists only when status is 0.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.MpInfo;
import com.mimerio.soap.bean.SecurityScanResp;
import com.mimerio.soap.bean.SecurityScanResult;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class SecurityScanSoap extends BaseSoap {
    @Override
    public String getCmd() {
        return "SecurityScan";
    }

    @Override
    public SoapObject getSoapObject() {
        // No in0 child is added because the call carries no arguments, which is why request takes
        // none either.
        SoapObject so = createSoapObject();
        return so;
    }

    public void request() {
        super.request(true);
    }

    @Override
    public void response(AttributeContainer obj) {
        try {
            SoapObject sObj = (SoapObject) obj;

            SecurityScanResp result = new SecurityScanResp();
            // retMsg falls back to an empty string when getPropertySafely gives null.
            result.retMsg = sObj.getPropertySafely("retMsg") == null ? "" : sObj.getPropertyAsString("retMsg");
            int status = Integer.valueOf(sObj.getPropertyAsString("status"));
            result.status = status;
            if (status == 0) {
                result.scanScore = Integer.valueOf(sObj.getPropertyAsString("scanScore"));
                // A missing or empty securityScanResultList leaves result.securityScanResultList
                // unassigned.
                SoapObject securityScanResultList = sObj.hasProperty("securityScanResultList") ? (SoapObject) sObj.getProperty("securityScanResultList") : null;
                if (securityScanResultList != null && securityScanResultList.getPropertyCount() > 0) {
                    result.securityScanResultList = new ArrayList<>();
                    for (int i = 0; i < securityScanResultList.getPropertyCount(); i++) {
                        SecurityScanResult securityScanResult = new SecurityScanResult();
                        SoapObject scanResult = (SoapObject) securityScanResultList.getProperty(i);
                        securityScanResult.scanId = scanResult.getPropertySafely("scanId") == null ? "" : scanResult.getPropertyAsString("scanId");
                        // scanValue is required, and an absent or non-numeric value aborts the
                        // whole parse into listener.error even if earlier entries were fine.
                        securityScanResult.scanValue = Integer.valueOf(scanResult.getPropertyAsString("scanValue"));
                        // Two scan results where only the second has three mps give two
                        // SecurityScanResult entries: the first with mpList unassigned, the second
                        // with three MpInfo objects.
                        SoapObject mpList = scanResult.hasProperty("mpList") ? (SoapObject) scanResult.getProperty("mpList") : null;

                        if (mpList != null && mpList.getPropertyCount() > 0) {
                            securityScanResult.mpList = new ArrayList<>();
                            for (int j = 0; j < mpList.getPropertyCount(); j++) {
                                MpInfo info = new MpInfo();
                                SoapObject mpinfo = (SoapObject) mpList.getProperty(j);
                                info.alarmFlag = isTrue(mpinfo.getPropertyAsString("alarmFlag"));
                                // The server's mpId is stored in the field named mpid.
                                info.mpid = mpinfo.getPropertyAsString("mpId");
                                info.mpName = mpinfo.getPropertyAsString("mpName");
                                securityScanResult.mpList.add(info);
                            }
                        }
                        result.securityScanResultList.add(securityScanResult);
                    }
                }
            }
            listener.endRequest(result);
        } catch (Exception e) {
            e.printStackTrace();
            listener.error(-1, e.toString());
        }
    }
}
