/*
 * Holds one threshold row for a sensor as strings, tying its ids and serial number to a
 * SysMeasureType object; both bounds read as "0" when absent.
 */
package com.gardalor.equipment.bean.main;

public class SensorThreshold {
    private  String  id,baseId,sensorId,measureType,upperNum,lowerNum,sensorSn;// 返回的数据
    private SysMeasureType measure;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public String getMeasureType() {
        return measureType;
    }

    public void setMeasureType(String measureType) {
        this.measureType = measureType;
    }

    /**
     * Returns "0" rather than null when unset, so a caller parsing it as a number gets zero
     * instead of an exception.
     */
    public String getUpperNum() {
        return upperNum==null?"0":upperNum;
    }

    public void setUpperNum(String upperNum) {
        this.upperNum = upperNum;
    }

    /**
     * Same "0" default as getUpperNum.
     */
    public String getLowerNum() {
        return lowerNum==null?"0":lowerNum;
    }

    public void setLowerNum(String lowerNum) {
        this.lowerNum = lowerNum;
    }

    public String getSensorSn() {
        return sensorSn;
    }

    public void setSensorSn(String sensorSn) {
        this.sensorSn = sensorSn;
    }

    public SysMeasureType getMeasure() {
        return measure;
    }

    public void setMeasure(SysMeasureType measure) {
        this.measure = measure;
    }
}
