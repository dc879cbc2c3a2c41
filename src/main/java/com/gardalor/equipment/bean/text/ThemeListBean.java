package com.gardalor.equipment.bean.text;

/**
 * One message of a message theme as sent by the server. A system/notice message has id, msgId,
 * title, content, msgType ("2" = content is a web link), create/send date and involve; an alarm
 * message also has alarmId, alarmDate, alarmContent, alarmType (1 real, 2 warning, 3 test),
 * reasonType (comma-separated false-alarm reasons), the sensor it came from (baseId,
 * sensorType), alarmStatus (0 unconfirmed, 1 confirmed, 2 cleared), dealStatus (1 to clear,
 * 2 dealt) and readStatus (0 unread, 1 read). reasonType starts as "" so a message without
 * reasons reads as empty rather than null.
 */
public class ThemeListBean {
    private String id;
    private String msgId;
    private String baseId;
    private String title;
    private String content;
    /**
     * A String, so compare it with "2", not the number 2.
     */
    private String msgType;
    private String createDate;
    private String sendDate;
    private String involve;
    private String sensorType;
    private String alarmId;
    private String alarmDate;
    private String alarmContent;
    /**
     * The int fields read 0 when absent. For alarmStatus and readStatus, 0 means unconfirmed and
     * unread. alarmType and dealStatus have no meaning for 0.
     */
    private int alarmType;
    /**
     * Split on commas. The "" default gives one empty element, so test for empty before splitting.
     */
    private String reasonType = "";
    private int alarmStatus;
    private int dealStatus;
    private int readStatus;

    public String getId() {
        return id;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getBaseId() {
        return baseId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getInvolve() {
        return involve;
    }

    public String getSensorType() {
        return sensorType;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getReasonType() {
        return reasonType;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    /**
     * These status setters change only this object; nothing here tells the server.
     */
    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
