package com.gardalor.equipment.bean;

/**
 * One camera of the video monitor list as sent by the server: its id, its monitor-point code
 * (mpId), its name and its login status (1 = logged in / online).
 */
public class SwitchBean {
    private String cameraId;
    /**
     * An int, so a missing value reads as 0, which is not the online value 1.
     */
    private int loginStatus;
    private String mpId;
    private String name;

    public String getCameraId() {
        return cameraId;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getMpId() {
        return mpId;
    }

    public String getName() {
        return name;
    }
}
