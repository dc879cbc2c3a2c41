package com.gardalor.equipment.bean.main;

/**
 * A pushed alarm/notice parsed from the JPush extra JSON and kept as JSON in the preference
 * "ErrorBean": message type ("1" end of call, "2" alarm, "3" login expired, "5" new project
 * message), alarm type ("150" = alarm over), business id, plus the title and text the app sets.
 * alarmType starts as "" so an extra without it reads as empty rather than null.
 */
public class ErrorBean {
    /**
     * Codes are strings such as "2"; compare them with equals. The bean is stored as JSON, so
     * renaming a field can stop stored values reading back.
     */
    private String type;
    private String alarmType = "";
    private String bizId;
    private String name;
    private String content;

    public String getType() {
        return type;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getBizId() {
        return bizId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
