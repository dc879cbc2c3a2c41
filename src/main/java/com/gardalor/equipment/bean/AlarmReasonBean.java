/*
 * Holds one alarm reason, made up of its alarm type code, reason type code and text label, plus a
 * selection flag. Only the flag has a setter, so a list can toggle it while the other values stay
 * fixed.
 */
package com.gardalor.equipment.bean;

public class AlarmReasonBean {
    private int alarmType;
    private boolean isSelect;
    private String reasonLabel;
    private int reasonType;

    public int getAlarmType() {
        return this.alarmType;
    }

    public int getReasonType() {
        return this.reasonType;
    }

    public String getReasonLabel() {
        return this.reasonLabel;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
