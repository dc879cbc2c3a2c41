/*
 * Holds one pressure reading with its creation time text.
 */
package com.gardalor.equipment.bean;

public class CurrentPaBean {
    private String createDate = " ";
    private float mpa = 0.0f;

    public String getCreateDate() {
        // Longer values keep characters five through fifteen, e.g. "0123456789ABCDEFGHI" becomes
        // "56789ABCDEF".
        return this.createDate.length() > 7 ? this.createDate.substring(5, Math.min(16, this.createDate.length())) : this.createDate;
    }

    public float getMpa() {
        return this.mpa;
    }
}
