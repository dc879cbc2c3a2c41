/*
 * Holds one customer check result behind read-only getters. getStatusStr maps status 1 to normal
 * and 2 to abnormal, and gives an empty string for any other code. Every text field except
 * dangerId and content defaults to an empty string.
 */
package com.gardalor.equipment.bean.task;

public class CustomerCheckBean {

    String dangerId;
    int status;
    String userName = "";
    String targetName = "";
    String content;
    String checkDate = "";
    private String checkItemContent = "";
    private String picUrl = "";


    public String getDangerId() {
        return dangerId;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getContent() {
        return content;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckItemContent() {
        return checkItemContent;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getStatusStr() {
        switch (status) {
            case 1:
                return "正常";
            case 2:
                return "异常";
            default:
                return "";
        }
    }

}
