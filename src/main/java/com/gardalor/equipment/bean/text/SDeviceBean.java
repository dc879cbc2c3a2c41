package com.gardalor.equipment.bean.text;

/**
 * One nearby sensor found by the device search, as sent by the server: its id, serial number
 * (sn) and icon path.
 */
public class SDeviceBean {
    private String id;
    /**
     * All three fields are read-only here and stay null when the reply omits them.
     */
    private String sn;
    private String icon;

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public String getIcon() {
        return icon;
    }
}
