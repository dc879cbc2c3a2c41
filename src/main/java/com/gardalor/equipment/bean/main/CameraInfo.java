/*
 * Keeps its own copy of the device serial and channel number. The overridden getters read only
 * these copies, so they return null or 0 unless the overridden setters were called.
 */
package com.gardalor.equipment.bean.main;

import com.videogo.openapi.bean.EZCameraInfo;

public class CameraInfo extends EZCameraInfo {
    private String serial;
    private int channelNo;
    @Override
    public String getDeviceSerial() {
        return serial;
    }

    @Override
    public void setDeviceSerial(String serial) {
        // Passes the value to the superclass too, so both copies match.
        super.setDeviceSerial(serial);
        this.serial = serial;
    }

    @Override
    public int getCameraNo() {
        return channelNo;
    }

    @Override
    public void setCameraNo(int cameraNo) {
        super.setCameraNo(cameraNo);
        this.channelNo = cameraNo;
    }
}
