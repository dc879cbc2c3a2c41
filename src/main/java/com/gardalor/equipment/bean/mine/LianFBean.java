package com.gardalor.equipment.bean.mine;

import java.io.Serializable;

/**
 * One emergency contact as sent by the server: id, name, phone, remark and its order
 * (compositor, the contact level). Serializable so it can be passed to the edit screen.
 */
public class LianFBean implements Serializable {
    /**
     * Read-only here. Serializable keeps these values when the contact is passed to another
     * screen.
     */
    private String id;
    private String userName;
    private String phone;
    private String remark;
    /**
     * An int, so a reply without the contact level reads as 0, not null.
     */
    private int compositor;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public int getCompositor() {
        return compositor;
    }
}
