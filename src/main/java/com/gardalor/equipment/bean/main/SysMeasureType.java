/*
 * Plain string holder for a measure type code with its measureZh and measureUnit values, each read
 * and written through a getter and setter with no defaults or checks.
 */
package com.gardalor.equipment.bean.main;

public class SysMeasureType {
    private  String  measureType,measureZh,measureUnit;// 返回的数据

    public String getMeasureType() {
        return measureType;
    }

    public void setMeasureType(String measureType) {
        this.measureType = measureType;
    }

    public String getMeasureZh() {
        return measureZh;
    }

    public void setMeasureZh(String measureZh) {
        this.measureZh = measureZh;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }
}
