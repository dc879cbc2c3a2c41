/*
 * Pairs one SwitchBean with one SensorBean, plus an int type that defaults to 0. The field named
 * sensorBeanList holds a single SensorBean, not a list.
 */
package com.gardalor.equipment.bean.main;

import com.gardalor.equipment.bean.SwitchBean;

public class AllBean {
    SwitchBean switchBean ; //开关组件
    SensorBean sensorBeanList  ;
    int type = 0;

    public SwitchBean getSwitchBean() {
        return switchBean;
    }

    public void setSwitchBean(SwitchBean switchBean) {
        this.switchBean = switchBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SensorBean getSensorBeanList() {
        return sensorBeanList;
    }

    public void setSensorBeanList(SensorBean sensorBeanList) {
        this.sensorBeanList = sensorBeanList;
    }
}
