/*
 * Pairs a door alarm type code with an alarm time value and names the four known codes.
 */
package com.gardalor.equipment.bean;

public class DoorType {
    private int alarmTime;
    private int type;

    public DoorType() {
    }

    public DoorType(int type, int alarmTime) {
        this.type = type;
        this.alarmTime = alarmTime;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Codes 1 to 4 map to fixed labels, and any other code is returned as its own number, e.g. 5
     * gives "5".
     */
    public String getTypeName() {
        int type = this.type;
        if (type == 1) {
            return "开门报警";
        }
        if (type == 2) {
            return "关门报警";
        }
        if (type == 3) {
            return "未开门报警";
        }
        if (type == 4) {
            return "未关门报警";
        }
        return this.type + "";
    }

    public int getAlarmTime() {
        return this.alarmTime;
    }
}
