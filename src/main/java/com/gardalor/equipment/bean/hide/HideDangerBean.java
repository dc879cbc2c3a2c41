/*
 * Detail of one hidden-danger item, with a nested CompanyBean unit and UserInfo user. Address,
 * danger level and colour come from the unit, so they follow CompanyBean's formatting. The integer
 * status fields are turned into fixed labels. The nested objects start non-null, so the delegating
 * getters work before any data is filled in.
 */
package com.gardalor.equipment.bean.hide;

/**
 * 隐患管理详情
 */

public class HideDangerBean {

    private String checkItemContent = "";
    private String id = "";
    private String unitId = "";
    private int rectifyStatus, reviewStatus, sourceType;
    private String unitType = "";
    private String createDate;
    private CompanyBean unit = new CompanyBean();
    private UserInfo user = new UserInfo();
    private String rectifyDeadline = "", content = "", imagePath = "";
    private String reviewUser = "", updateDate = "",departmentName = "";

    public String getCheckItemContent() {
        return checkItemContent;
    }

    public String getId() {
        return id;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getCheckDate() {
        return createDate;
    }

    public String getRectifyDeadline() {
        // Keeps only the first 10 characters. For example, a 19-character timestamp is cut to its
        // date part, while shorter values are returned as they are.
        return rectifyDeadline.length() > 10 ? rectifyDeadline.substring(0, 10) : rectifyDeadline;
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * The int is boxed to Integer, so this never returns null; unset means 0.
     */
    public Integer getRectifyStatus() {
        return rectifyStatus;
    }

    public Integer getReviewStatus() {
        return reviewStatus;
    }

    public String getUnitName() {
        // A missing unit name is shown as an empty string.
        return unit.getUnitName() == null ? "" : unit.getUnitName();
    }

    public String getCheckUser() {
        return user.getName();
    }

    public String getReviewUser() {
        return reviewUser;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getRectifyStatusStr() {
        // Only the value 1 counts as not rectified. Any other value, including the default 0,
        // shows 已整改.
        return rectifyStatus == 1 ? "未整改" : "已整改";
    }

    public String getReviewStatusStr() {
        // Only the value 2 counts as reviewed. Every other value shows 未复查.
        return reviewStatus == 2 ? "已复查" : "未复查";
    }

    public String getAddress() {
        // The area name is directly followed by CompanyBean's detail address, which may already
        // include building and floor.
        return unit.getAddrName() + unit.getAddrDetail();
    }

    public String getDangerLevel() {
        return unit.getDangerLevel();
    }

    public String getUnitType() {
        return unitType;
    }

    public String getRgbCode() {
        return unit.getRgbCode();
    }

    public String getRecDeparment() {
        return departmentName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public boolean isAppUser(){
        // A sourceType of 2 marks an item reported through the app.
        return sourceType == 2;
    }
}
