package com.gardalor.equipment.bean.main;

import java.util.ArrayList;
import java.util.List;

/**
 * One weekday of a sensor's saved schedule as sent by the server: the weekday (1 = Monday ...
 * 7 = Sunday) and the hours (0-23) in which the sensor is off. getTimeSlot never returns null.
 */
public class TimeWeekSwitchBean {
    private int week;
    private List<Integer> timeSlot;

    public int getWeek() {
        return week;
    }

    public List<Integer> getTimeSlot() {
        // Created on first read, so a weekday sent without timeSlot means no off hours. Additions
        // to the returned list are kept.
        if (timeSlot == null) {
            timeSlot = new ArrayList<>();
        }
        return timeSlot;
    }
}
