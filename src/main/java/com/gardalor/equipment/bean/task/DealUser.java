/*
 * Holds a name and identification pair; both start as empty strings and are exposed only through
 * getters.
 */
package com.gardalor.equipment.bean.task;

public class DealUser {

    private String name = "";
    private String identification = "";

    public String getName() {
        return name;
    }

    public String getIdentification() {
        return identification;
    }

}
