/*
 * Searches mps by name over SOAP and builds a GetMpListResp holding the count, status, the search
 * string and a list of UserMpInfo entries. request keeps the name in a field, which getSoapObject
 * sends and response copies into searchString.
 */
package com.mimerio.soap.soap;

import com.mimerio.soap.base.BaseSoap;
import com.mimerio.soap.bean.GetMpListResp;
import com.mimerio.soap.bean.UserMpInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class SearchMpListSoap extends BaseSoap {

    private String mpName;
    public void request(String mpName){
        this.mpName = mpName;
        super.request(true);
    }
    @Override
    public String getCmd() {

        return "SearchMpList";
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject so = createSoapObject();
        SoapObject soapin0 = new SoapObject("http://webservices.service.example", "in0");
        soapin0.addProperty("mpName",mpName);
        so.addSoapObject(soapin0);
        return so;
    }

    @Override
    public void response(AttributeContainer obj) {
        try {
            GetMpListResp result = new GetMpListResp();
            SoapObject sObj = (SoapObject) obj;
            // mpCount comes from the server's own field and is not derived from the size of
            // userMpList.
            result.mpCount = Integer.valueOf(sObj.getPropertyAsString("mpCount"));
            // Copied from the field, not the reply, so it holds the name last passed to request.
            result.searchString = mpName;
            result.status = Integer.valueOf(sObj.getPropertyAsString("status"));
            // userMpList is fetched without a presence check, so a reply lacking it throws and is
            // reported through listener.error, while an empty list leaves userMpLists unassigned.
            SoapObject list = (SoapObject) sObj.getProperty("userMpList");
            if (list.getPropertyCount() != 0) {
                ArrayList<UserMpInfo> infos = new ArrayList<>();
                for (int i = 0; i < list.getPropertyCount(); i++) {
                    UserMpInfo retMpInfo = new UserMpInfo();
                    SoapObject item = (SoapObject) list.getProperty(i);
                    // The four flag fields go through the inherited isTrue helper, and latitude,
                    // longitude, mpId and mpName stay as raw strings.
                    retMpInfo.downloadFlag = isTrue(item.getPropertyAsString("downloadFlag"));
                    retMpInfo.latitude = item.getPropertyAsString("latitude");
                    retMpInfo.longitude = item.getPropertyAsString("longitude");
                    retMpInfo.mpId = item.getPropertyAsString("mpId");
                    retMpInfo.mpName = item.getPropertyAsString("mpName");
                    retMpInfo.onlineFlag = isTrue(item.getPropertyAsString("onlineFlag"));
                    retMpInfo.playbackFlag = isTrue(item.getPropertyAsString("playbackFlag"));
                    retMpInfo.ptzFlag = isTrue(item.getPropertyAsString("ptzFlag"));
                    infos.add(retMpInfo);
                }
                result.userMpLists = infos;
            }
            listener.endRequest(result);

        } catch (Exception e) {
            e.printStackTrace();
            listener.error(-1, e.toString());
        }
    }
}
