/*
 * Holds one device record for display: plain fields for identity, location, unit, division, dates
 * and state, plus getters that turn raw codes into text. getStatusStr and getIsOpen map codes to
 * fixed Chinese labels, and getCurrentMpaValue parses the pressure string into a float, using 0
 * when parsing fails. Specification values live in an inner FeAttrs object held in nbFireDto. The
 * outer getters for them only delegate, and FeAttrs appends a unit label to each non-null
 * measurement. Several getters turn null into an empty string, so callers can show or join the
 * result without a null check.
 */
package com.gardalor.equipment.bean.mine;

public class FeState {

    private String addrDetail;
    private String addrName;

    /**
     * currentMpa starts as an empty string rather than null, which getCurrentMpaValue turns into
     * 0.
     */
    private String currentMpa = "";

    private String divisionId;
    private String expDate;
    private String fireType;
    private String id;

    /**
     * unitName, divisionName, imagePath and electricity default to an empty string and read as ""
     * until set, while the other String fields start as null.
     */
    private String unitName = "";
    private String divisionName = "";

    private String imagePath = "";

    private String infoId;
    private String location;
    private String mfd;
    private String name;
    private String serialNo;
    /**
     * Read by getStatusStr: 1, 2 and 3 have labels, and any other value, including the default 0,
     * is shown as its number.
     */
    private int status;
    private String electricity = "";
    private String unitId;
    private String isOpen;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public String getCurrentMpa() {
        return currentMpa;
    }

    /**
     * Any exception from parsing is swallowed and leaves v at 0. For example "1.6" gives 1.6f,
     * while "" and null both give 0.0f, because parseFloat throws on both.
     */
    public float getCurrentMpaValue() {
        float v = 0;
        try {
            v = Float.parseFloat(currentMpa);
        } catch (Exception e) {
        }
        return v;
    }

    public void setCurrentMpa(String currentMpa) {
        this.currentMpa = currentMpa;
    }

    /**
     * A null location is returned as an empty string; getAddrName and getAddrDetail apply the same
     * rule.
     */
    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * Maps 1 to online, 2 to offline and 3 to alarm; any other code becomes its decimal text, so 0
     * gives "0".
     */
    public String getStatusStr() {
        switch (status) {
            case 1:
                return "在线";
            case 2:
                return "离线";
            case 3:
                return "告警";
            default:
                return status + "";
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFireType() {
        return fireType;
    }

    public void setFireType(String fireType) {
        this.fireType = fireType;
    }

    public String getMfd() {
        return mfd;
    }

    public void setMfd(String mfd) {
        this.mfd = mfd;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getIsOpen() {
        // The null check must come first, because a switch on a null String throws
        // NullPointerException. Only the exact string "1" yields the used label; null, "" or any
        // other value yields the unused label.
        if (isOpen == null) return "未使用";
        switch (isOpen) {
            case "1":
                return "已使用";
            default:
                return "未使用";
        }
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getAddrName() {
        return addrName == null ? "" : addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getAddrDetail() {
        return addrDetail == null ? "" : addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    /**
     * Starts as an empty FeAttrs, so the delegating getters below always have an object to call.
     * With nothing set they return "" from getFireModel and null from all the others.
     */
    private FeAttrs nbFireDto = new FeAttrs();

    public String getFireModel() {
        return nbFireDto.getFireModel();
    }

    public String getApplyFireType() {
        return nbFireDto.getApplyFireType();
    }

    public String getUnit() {
        return nbFireDto.getUnit();
    }

    public String getApplyTemperature() {
        return nbFireDto.getApplyTemperature();
    }

    public String getSprayDistance() {
        return nbFireDto.getSprayDistance();
    }

    public String getAprayTime() {
        return nbFireDto.getAprayTime();
    }

    public String getLaggingTime() {
        return nbFireDto.getLaggingTime();
    }

    public String getAprayRate() {
        return nbFireDto.getAprayRate();
    }

    public String getPressure() {
        return nbFireDto.getPressure();
    }

    public String getMaxPressure() {
        return nbFireDto.getMaxPressure();
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing FeState. getFireModel maps
     * null to "", while the other getters pass null through and add a bracketed full-width unit
     * label only when a value is present.
     */
    class FeAttrs {

        private String applyFireType;
        private String applyTemperature;
        private String aprayRate;
        private Integer aprayTime;
        private String fireModel;
        private Integer laggingTime;
        private String maxPressure;
        private String pressure;
        private String sprayDistance;
        private String unit;

        public String getFireModel() {
            return fireModel == null ? "" : fireModel;
        }

        public String getApplyFireType() {
            return applyFireType == null ? null : applyFireType;
        }

        public String getUnit() {
            return unit == null ? null : unit;
        }

        public String getApplyTemperature() {
            return applyTemperature == null ? null : applyTemperature;
        }

        public String getSprayDistance() {
            // Appends a metres label, so "5" gives "5（米）"; a null distance stays null.
            return sprayDistance == null ? null : sprayDistance + "（米）";
        }

        public String getAprayTime() {
            // aprayTime and laggingTime are Integers, so concatenation renders them in decimal
            // with a seconds label; for example 12 gives "12（秒）".
            return aprayTime == null ? null : aprayTime + "（秒）";
        }

        public String getLaggingTime() {
            return laggingTime == null ? null : laggingTime + "（秒）";
        }

        public String getAprayRate() {
            // Appends a percent label, so "80" gives "80（%）".
            return aprayRate == null ? null : aprayRate + "（%）";
        }

        public String getPressure() {
            // pressure and maxPressure both get a kilopascal label, so "1200" gives "1200（千帕）".
            return pressure == null ? null : pressure + "（千帕）";
        }

        public String getMaxPressure() {
            return maxPressure == null ? null : maxPressure + "（千帕）";
        }
    }

}
