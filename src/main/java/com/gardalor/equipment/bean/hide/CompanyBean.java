/*
 * Holds one unit for the hidden-danger company picker and turns raw fields into display text: the
 * address joined with building and floor, level codes mapped to Chinese labels, and the distance
 * shown in metres or kilometres. Only isLast and coordinate have setters here; every other field
 * is only read.
 */
package com.gardalor.equipment.bean.hide;

import com.gardalor.equipment.utils.Tools;

/**
 * 隐患管理公司选择
 */

public class CompanyBean {
    private String id,unitName,cellName,cellPersonName,cellTelPhone;
    private String customerName = "",phone = "",addrDetail = "",addrName = "";
    private String divisionId = "",dangerLevel = "",rgbCode = "#ffffff";
    private float distance;
    private boolean isLast = false;
    private String buildId = "", buildName = "", coordinate = "";
    private int floor;
    /**
     * 序号
     */
    private int num;

    public String getId() {
        return id;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCellName() {
        return cellName;
    }

    public String getCellPersonName() {
        return cellPersonName;
    }

    public String getCellTelPhone() {
        // Falls back to the general phone when no cell phone number is set.
        return cellTelPhone == null ? phone : cellTelPhone;
    }

    public String getAddrDetail() {
        // Adds building and floor only when a building name is present. For example, addrDetail
        // "A路1号" with buildName "1栋" gives "A路1号/1栋/" followed by Tools.getFloorName(floor). With
        // the empty default, addrDetail is returned alone.
        return buildName.length() > 0 ? addrDetail + "/" + buildName + "/" + Tools.getFloorName(floor) : addrDetail;
    }

    public String getAddrDetailOnly() {
        return addrDetail;
    }

    public String getAddrName() {
        return addrName;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public String getDangerLevel() {
        // Codes "1" to "4" map to level labels. Any other value, including the empty default, is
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
        }
        return dangerLevel;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public int getNum() {
        return num;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * 距离
     */
    public String getDistance() {
        // A distance of 0 means no distance is known, so nothing is shown.
        if (distance == 0) {
            return "";
        }
        // Values above 1000 are shown in km. For example, 1500 becomes "距离1.5km", 1000 stays
        // "距离1000.0m" and 350 gives "距离350.0m".
        float d = distance > 1000 ? distance / 1000 : distance;
        return String.format("距离%.1f%s", d, distance > 1000 ? "km" : "m");
    }
}
