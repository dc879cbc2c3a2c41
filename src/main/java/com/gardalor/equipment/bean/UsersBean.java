package com.gardalor.equipment.bean;

/**
 * One customer (user unit) as sent by the server: id, name, mobile phone, short address and
 * full address.
 */
public class UsersBean {
    /**
     * There are no setters; every value comes from the server and may be null when absent.
     */
    private String id;
    private String name;
    private String mobile;
    private String address;
    private String addressAll;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressAll() {
        return addressAll;
    }
}
