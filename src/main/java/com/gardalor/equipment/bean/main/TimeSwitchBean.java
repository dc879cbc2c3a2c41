/*
 * Keeps seven boolean flags, reachable either by a weekday number through isWeek and setWeek or
 * through the per-day getters and setters. onAll and offAll go through setWeek for days 1 to 7, so
 * every access path changes the same fields.
 */
package com.gardalor.equipment.bean.main;

/**
 * One hour row of a sensor's weekly on/off schedule: one flag per weekday (1 = Monday ...
 * 7 = Sunday), true meaning the sensor is on (armed) in that hour. Built by the app, all on at
 * first.
 */
public class TimeSwitchBean {
    /**
     * Field weekN holds day N of isWeek and setWeek, e.g. isWeek(3) reads week3.
     */
    private boolean week1 = true;
    private boolean week2 = true;
    private boolean week3 = true;
    private boolean week4 = true;
    private boolean week5 = true;
    private boolean week6 = true;
    private boolean week7 = true;

    /**
     * The flag of weekday 1..7; any other day reads as false.
     */
    public boolean isWeek(int week) {
        // A caller cannot tell an out-of-range day such as 0 or 8 from a day that is off, since
        // both read false.
        switch (week) {
            case 1:
                return week1;
            case 2:
                return week2;
            case 3:
                return week3;
            case 4:
                return week4;
            case 5:
                return week5;
            case 6:
                return week6;
            case 7:
                return week7;
            default:
                return false;
        }
    }

    /**
     * Sets the flag of weekday 1..7; any other day is ignored.
     */
    public void setWeek(int week, boolean on) {
        // With a zero-based index, e.g. setWeek(0, false), nothing changes, and day 7 (Sunday) is
        // never reached.
        switch (week) {
            case 1:
                week1 = on;
                break;
            case 2:
                week2 = on;
                break;
            case 3:
                week3 = on;
                break;
            case 4:
                week4 = on;
                break;
            case 5:
                week5 = on;
                break;
            case 6:
                week6 = on;
                break;
            case 7:
                week7 = on;
                break;
            default:
                break;
        }
    }

    public void onAll() {
        setAll(true);
    }

    public void offAll() {
        setAll(false);
    }

    /**
     * The loop bound is inclusive so week7 is set; with week < 7 Sunday would keep its old value.
     */
    private void setAll(boolean on) {
        for (int week = 1; week <= 7; week++) {
            setWeek(week, on);
        }
    }

    /**
     * These read and write the same fields as isWeek and setWeek, so isWeek1() and isWeek(1)
     * always agree.
     */
    public boolean isWeek1() {
        return week1;
    }

    public void setWeek1(boolean week1) {
        this.week1 = week1;
    }

    public boolean isWeek2() {
        return week2;
    }

    public void setWeek2(boolean week2) {
        this.week2 = week2;
    }

    public boolean isWeek3() {
        return week3;
    }

    public void setWeek3(boolean week3) {
        this.week3 = week3;
    }

    public boolean isWeek4() {
        return week4;
    }

    public void setWeek4(boolean week4) {
        this.week4 = week4;
    }

    public boolean isWeek5() {
        return week5;
    }

    public void setWeek5(boolean week5) {
        this.week5 = week5;
    }

    public boolean isWeek6() {
        return week6;
    }

    public void setWeek6(boolean week6) {
        this.week6 = week6;
    }

    public boolean isWeek7() {
        return week7;
    }

    public void setWeek7(boolean week7) {
        this.week7 = week7;
    }
}
