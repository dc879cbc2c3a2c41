/*
 * Holds one alarm chart point, a numeric value and a date label.
 */
package com.gardalor.equipment.bean;

public class AlarmDataBean {
    private float num = 0.1f;
    private String actionDate = " ";

    /**
     * Labels longer than seven characters lose their first five, e.g. "abcde12345" becomes
     * "12345".
     */
    public String getActionDate() {
        return this.actionDate.length() > 7 ? this.actionDate.substring(5) : this.actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public float getNum() {
        return this.num;
    }

    public void setNum(float num) {
        this.num = num;
    }
}
