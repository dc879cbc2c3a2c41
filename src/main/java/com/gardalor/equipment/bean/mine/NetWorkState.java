package com.gardalor.equipment.bean.mine;

/**
 * The address part of a device/unit record as sent by the server: area name (addrName), street
 * address (addrDetail) and the province, city and district ids. addrDetail starts as "" so a
 * record without it reads as empty rather than null.
 */
public class NetWorkState {
    private String addrName;
    /**
     * Only addrDetail has a default. The other four fields stay null when absent and need a check
     * before use.
     */
    private String addrDetail = "";
    private String province;
    private String city;
    private String area;

    public String getAddrName() {
        return addrName;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    /**
     * These are ids; addrName holds the readable area name.
     */
    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
