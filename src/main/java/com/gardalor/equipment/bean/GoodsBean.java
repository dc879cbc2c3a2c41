/*
 * Carries one item's record: its type, rule, danger level, location within a unit and building,
 * and its dates and image. The getters format some values for display. toTaskCheckSensor copies
 * the location, type and unit fields into a new SensorBean for the check-task flow.
 */
package com.gardalor.equipment.bean;

import com.gardalor.equipment.bean.task.SensorBean;

public class GoodsBean {
    private String addrDetail;
    private String addrName;
    /**
     * Several strings start non-null so their getters and the copy into SensorBean do not yield
     * null for them.
     */
    private String buildName = "";
    private String classId;
    private String codeId;
    private int codeStatus;
    private int dangerLevel;
    private String dangerLevelName;
    private String divisionId;
    private int floor;
    private String location;
    private String rainbowName;
    private String remark;
    private String ruleId;
    private String ruleName;
    private String serialNo;
    private int status;
    private String typeName;
    private String unitName;
    private String id = "";
    private String name;
    /**
     * The date getters call length and substring on these fields, so the empty default keeps them
     * working when no value has been set.
     */
    private String produceDate = "";
    private String expireDate = "";
    private String unitId;
    private String buildId = "";
    private String imagePath = "";
    /**
     * A white default color applies when no color code has been set.
     */
    private String rgbCode = "#ffffff";
    private String rainbowId = "";

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getClassId() {
        return this.classId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getCodeId() {
        return this.codeId;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public int getCodeStatus() {
        return this.codeStatus;
    }

    public int getStatus() {
        return this.status;
    }

    public String getProduceDate() {
        String produceDate = this.produceDate;
        // Keeps at most the first ten characters, which drops any time part, e.g. a 19-character
        // value returns its first 10, and a shorter value is returned whole.
        return produceDate.substring(0, produceDate.length() > 10 ? 10 : this.produceDate.length());
    }

    public String getExpireDate() {
        String expireDate = this.expireDate;
        return expireDate.substring(0, expireDate.length() > 10 ? 10 : this.expireDate.length());
    }

    public String getRuleId() {
        return this.ruleId;
    }

    public String getRuleName() {
        return this.ruleName;
    }

    /**
     * Levels 1 to 4 get fixed labels. Any other level falls back to dangerLevelName, which has no
     * default and can be null.
     */
    public String getDangerLevelName() {
        int dangerLevel = this.dangerLevel;
        if (dangerLevel == 1) {
            return "一级";
        }
        if (dangerLevel == 2) {
            return "二级";
        }
        if (dangerLevel == 3) {
            return "三级";
        }
        if (dangerLevel == 4) {
            return "四级";
        }
        return this.dangerLevelName;
    }

    public String getRgbCode() {
        return this.rgbCode;
    }

    public String getRainbowName() {
        return this.rainbowName;
    }

    public String getDivisionId() {
        return this.divisionId;
    }

    public String getAddrName() {
        return this.addrName;
    }

    public String getAddrDetail() {
        return this.addrDetail;
    }

    public String getLocation() {
        return this.location;
    }

    public String getUnitId() {
        return this.unitId;
    }

    public String getUnitName() {
        return this.unitName;
    }

    public String getBuildId() {
        return this.buildId;
    }

    public String getBuildName() {
        return this.buildName;
    }

    public int getFloor() {
        return this.floor;
    }

    /**
     * Negative floors get the 负 prefix and the absolute value, e.g. -2 gives "负2层" and 3 gives
     * "3层".
     */
    public String getFloorName() {
        String s = this.floor < 0 ? "负" : "";
        return s + Math.abs(this.floor) + "层";
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public String getRemark() {
        return this.remark;
    }

    public int getDangerLevel() {
        return this.dangerLevel;
    }

    public String getRainbowId() {
        return this.rainbowId;
    }

    /**
     * Builds a new SensorBean on each call and leaves this object unchanged. codeId, serialNo,
     * status, dates, rule and image fields are not carried over.
     */
    public SensorBean toTaskCheckSensor() {
        SensorBean sm = new SensorBean();
        sm.setLocation(getLocation());
        // Joins three fields with slashes, and a null part appears as the text "null", e.g.
        // "A/B/null".
        sm.setAddress(getAddrName() + "/" + getAddrDetail() + "/" + getLocation());
        sm.setTypeId(getClassId());
        sm.setTypeName(getTypeName());
        sm.setRgbCode(getRgbCode());
        // The level is passed as decimal text, e.g. 3 becomes "3".
        sm.setDangerLevelVal("" + getDangerLevel());
        // The item's own id becomes the sensor's target id.
        sm.setTargetId(getId());
        sm.setCrmId(getUnitId());
        sm.setCrmName(getUnitName());
        sm.setAddrdetail(getAddrDetail());
        sm.setAddrName(getAddrName());
        sm.setRainbowId(getRainbowId());
        sm.setBuildId(getBuildId());
        sm.setFloor(getFloor());
        return sm;
    }
}
