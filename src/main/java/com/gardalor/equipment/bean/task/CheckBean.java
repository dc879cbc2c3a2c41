/*
 * Carries one inspection check record and turns its coded fields into display text. Several
 * accessors are renamed views of fields: getCreateDate reads checkDate, getDeviceType type,
 * getDeviceSn serialNo, getContent feedback and getImagePath path. getSensorType resolves the
 * typeName code through Tools using the application context, and getDepositName falls back to that
 * result when depositName is null. getImgUrlList splits the comma-separated path into picture URLs
 * prefixed with AppConfig.pictureUrl.
 */
package com.gardalor.equipment.bean.task;

import com.gardalor.equipment.MyApplication;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.Tools;

import java.util.ArrayList;

public class CheckBean {

    /**
     * Boxed Integer, so it stays null when no value was given; getBeforeStatus returns it as is.
     */
    Integer beforeStatus;
    String checkDate = "";
    String userName = "";
    /**
     * Defaults to "2" rather than empty, so a record that never sets connType still reports "2".
     */
    String connType = "2";
    String createBy;
    String feedback;
    String id;
    int identityType;
    String serialNo = "";
    int status;
    String targetId = "";
    String type = "";
    String path = "";
    String leaderName = "";
    String customerName = "";
    String crmName;
    String customerId = "";
    String address = "";
    String typeName = "";
    String updateDate = "";
    String videoPath = "";
    String taskId = "";
    String taskDetailId = "";
    String identification = "";
    private String depositName;
    int isDeal;
    private String errorRules = "";
    /**
     * Hex colour string that defaults to white.
     */
    private String rgbCode = "#ffffff";
    private String dangerLevel = "";

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailId(String taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public String getDepositName() {
        // With depositName null this returns getSensorType's label, which depends on
        // MyApplication's instance being available.
        return depositName == null ? getSensorType() : depositName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return checkDate;
    }

    public void setCreateDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getIdentityTypeStr() {
        // Maps codes 3 to 6 to bracketed role labels (grid member, area administrator, on-duty
        // staff, enterprise user); any other code gives an empty string.
        switch (identityType) {
            case 3:
                return "(网格员)";
            case 4:
                return "(区域管理员)";
            case 5:
                return "(值班人员)";
            case 6:
                return "(企业用户)";
            default:
                return "";
        }
    }

    public String getIdentification() {
        return identification;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDeviceType() {
        return type;
    }

    public void setDeviceType(String type) {
        this.type = type;
    }

    public String getStatusStr() {
        // 1 is normal and 2 abnormal; anything else, including the default 0, gives an empty
        // string.
        switch (status) {
            case 1:
                return "正常";
            case 2:
                return "异常";
            default:
                return "";
        }
    }

    public String getBeforeStatusStr() {
        switch (beforeStatus) {
            case 1:
                return "正常";
            case 2:
                return "异常";
            default:
                return "";
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeviceSn() {
        return serialNo;
    }

    public void setDeviceSn(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getContent() {
        return feedback;
    }

    public void setContent(String feedback) {
        this.feedback = feedback;
    }

    public String getConnType() {
        return connType;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCrmName() {
        // A null crmName is shown as the public-area label.
        return crmName == null ? "公共区域" : crmName;
    }

    public String getSensorType() {
        // typeName defaults to "", so this switch only throws if typeName is set to null. "0" gets
        // a fixed label without calling Tools. Other codes are looked up through
        // Tools.getSensorTypeName, and an empty lookup result returns the raw code instead.
        switch (typeName) {
            case "0":
                return "小小黑";
            default:
                String type = Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), typeName);
                return type.length() <= 0 ? typeName : type;
        }
    }

    public String getSensorTypeNum() {
        return typeName;
    }

    public void setSensorType(String type) {
        this.typeName = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getImagePath() {
        return path;
    }

    public void setImagePath(String path) {
        this.path = path;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getIsDeal() {
        return isDeal;
    }

    public void setIsDeal(int isDeal) {
        this.isDeal = isDeal;
    }

    public String getErrorRules() {
        return errorRules;
    }

    public ArrayList<String> getImgUrlList() {
        // A new list is built on each call, and it stays empty when path fails the
        // Tools.isStringEmpty check. Otherwise path is split on commas, and String.split drops
        // trailing empty segments, so "a.jpg,b.jpg," yields two URLs: pictureUrl+"a.jpg" and
        // pictureUrl+"b.jpg".
        ArrayList<String> list = new ArrayList<>();
        if (Tools.isStringEmpty(path)) {
            return list;
        }
        String[] paths = path.split(",");
        for (String s : paths) {
            if (!Tools.isStringEmpty(s)) {
                list.add(AppConfig.pictureUrl + s);
            }
        }
        return list;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public String getDangerLevel() {
        // "1" to "4" become level one to level four; any other value, including the default "", is
        // returned unchanged.
        switch (dangerLevel) {
            case "1":
                return "一级";
            case "2":
                return "二级";
            case "3":
                return "三级";
            case "4":
                return "四级";
            default:
                return dangerLevel;
        }
    }

    public Integer getBeforeStatus() {
        return beforeStatus;
    }
}
