/*
 * Represents one door log entry and turns its status codes into display text and a color resource.
 * Alarm entries are named through the shared doorAlarmTypeList, which must be filled before
 * display.
 */
package com.gardalor.equipment.bean;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.DictBean;

import java.util.ArrayList;
import java.util.List;

public class DoorNoteBean {
    /**
     * Shared by every instance, so entries created before it is filled show the numeric fallback
     * text.
     */
    public static List<DictBean> doorAlarmTypeList = new ArrayList<>();
    int alarmStatus;
    int alarmType;
    int doorStatus;
    String time = "";
    String space = "";

    public DoorNoteBean() {
    }

    public DoorNoteBean(String time, int doorStatus, int alarmStatus, int alarmType) {
        this.time = time;
        this.doorStatus = doorStatus;
        this.alarmStatus = alarmStatus;
        this.alarmType = alarmType;
    }

    public String getCheckDate() {
        return this.time;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getSpace() {
        // The 历时 prefix is added only when a duration is present, so an empty duration shows as
        // nothing.
        return this.space.length() == 0 ? "" : "历时" + this.space;
    }

    public String getStatus() {
        // The alarm state takes priority over the door state in both the text and its color.
        if (this.alarmStatus == 1) {
            return getDoorAlarmType();
        }
        return this.doorStatus == 1 ? "开门" : "关门";
    }

    public int getStatusColor() {
        if (this.alarmStatus == 1) {
            return R.color.red2;
        }
        return this.doorStatus == 1 ? R.color.blue2 : R.color.tv_9;
    }

    public String getDoorAlarmType() {
        for (DictBean dictBean : doorAlarmTypeList) {
            // Dictionary ids are compared as strings against the decimal text of alarmType, e.g. 3
            // matches id "3".
            if (dictBean.getId().equals(this.alarmType + "")) {
                return dictBean.getName();
            }
        }
        // With no matching dictionary entry, the number is shown with the 报警 suffix, e.g. "3报警".
        return this.alarmType + "报警";
    }
}
