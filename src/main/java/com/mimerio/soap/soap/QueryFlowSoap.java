/*
 * Queries flow usage for a phone number over SOAP and turns the returned flowInfo text into
 * totals, used amounts and remainders on a QueryFlowResp. request stores the QueryFlowReq, which
 * getSoapObject uses for the body and response reuses for the phone number. Numeric fields are
 * filled only when status is 0, and any other status still delivers a result carrying just
 * phoneNum and retMsg.
 */
package com.mimerio.soap.soap;

import com.ixvelor.android.mimerio.util.CommonUtil;
import com.ixvelor.android.mimerio.util.SipUtil;
import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.QueryFlowReq;
import com.mimerio.soap.bean.QueryFlowResp;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class QueryFlowSoap extends BaseSoap {
    private QueryFlowReq flowReq;

    public void request(QueryFlowReq flowReq) {
        this.flowReq = flowReq;
        super.request(true);
    }

    @Override
    public String getCmd() {
        return "QueryFlow";
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject so = createSoapObject();
        SoapObject soapin0 = new SoapObject("http://webservices.service.example", "in0");
        soapin0.addProperty("appKey", flowReq.appKey);
        soapin0.addProperty("phoneNum", flowReq.phoneNum);
        so.addSoapObject(soapin0);
        return so;
    }

    @Override
    public void response(AttributeContainer obj) {
        QueryFlowResp result = new QueryFlowResp();
        try {
            SoapObject sObj = (SoapObject) obj;
            // Taken from the stored request, not the reply, so it is set even when status is
            // non-zero.
            result.phoneNum = flowReq.phoneNum;
            result.retMsg = sObj.getPropertySafely("retMsg") == null ? "" : sObj.getPropertyAsString("retMsg");
            int status = Integer.valueOf(sObj.getPropertyAsString("status"));
            if (status == 0) {
                result.flowInfo = sObj.getPropertySafely("flowInfo") == null ? "" : sObj.getPropertyAsString("flowInfo");
                // SipUtil.getEleByName pulls single named values out of the flowInfo string, and
                // if total3gFlow is absent, Float.valueOf gets null and the whole response goes to
                // the error path.
                result.total3gFlow = Float.valueOf(SipUtil.getEleByName(result.flowInfo, "total3gFlow"));
                result.used3gFlow = Float.valueOf(SipUtil.getEleByName(result.flowInfo, "used3gFlow"));
               // 过滤转换流量值
                result.total3gFlow2M = CommonUtil.filterFlowValue(result.total3gFlow * 1024);
                result.used3gFlow2M  = CommonUtil.filterFlowValue(result.used3gFlow *1024);

                // The remainder uses the raw parsed values before scaling: total 10 and used 2.5
                // give 7.5, and 7680 is what reaches filterFlowValue.
                result.remain3GFlow = result.total3gFlow - result.used3gFlow;
                result.remain3GFlow2M = CommonUtil.filterFlowValue(result.remain3GFlow *1024);
                // Only directionalTotalFlow is checked for presence, so directionalUsedFlow is
                // assumed to come with it, and a missing one makes Float.valueOf throw.
                if (SipUtil.getEleByName(result.flowInfo, "directionalTotalFlow") != null) {
                    result.directionalTotalFlow = Float.valueOf(SipUtil.getEleByName(result.flowInfo, "directionalTotalFlow"));
                    result.directionalUsedFlow = Float.valueOf(SipUtil.getEleByName(result.flowInfo, "directionalUsedFlow"));
                    result.directionalTotalFlow2M = CommonUtil.filterFlowValue(result.directionalTotalFlow * 1024);
                    result.directionalUsedFlow2M = CommonUtil.filterFlowValue(result.directionalUsedFlow * 1024);

                    result.remain4GFlow = result.directionalTotalFlow - result.directionalUsedFlow;
                    result.remain4GFlow2M = CommonUtil.filterFlowValue(result.remain4GFlow*1024);
                }
            }
            listener.endRequest(result);
        } catch (Exception e) {
            e.printStackTrace();
            listener.error(-1, e.toString());
        }
    }
}
