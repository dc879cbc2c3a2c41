package com.gardalor.equipment.bean.main;

import com.videogo.openapi.bean.EZCameraInfo;

import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.List;

/**
 * One camera device as sent by the server: serial, name, type, place (with a picture), online
 * status (1 online, 2 offline), offline time, alarm (defence) and offline-notice switches
 * (0 off, 1 on), and its channels as EZ camera infos. Serializable so it can travel in an Intent;
 * the channel list is left out of that (EZCameraInfo is Parcelable only and would make the
 * Intent fail), the chosen channel travels as its own extra.
 */
public class CameraList implements Serializable {
    /**
     * A new field also needs an entry in serialPersistentFields, or it is dropped in an Intent. A
     * listed name without a matching field makes serialization fail.
     */
    private String deviceSerial;
    private String deviceName;
    private String deviceType;
    private String position;
    private String positionPic;
    /**
     * 1 online, 2 offline; 0 when the server omits it.
     */
    private int status;
    private String offlineTime;
    private int defence;
    private int offlineNotify;
    private int cameraNum;
    private List<EZCameraInfo> cameraInfoList;

    /**
     * The fields written when serialized: all but cameraInfoList (which stays non-transient so
     * Gson still fills it).
     */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("deviceSerial", String.class),
            new ObjectStreamField("deviceName", String.class),
            new ObjectStreamField("deviceType", String.class),
            new ObjectStreamField("position", String.class),
            new ObjectStreamField("positionPic", String.class),
            new ObjectStreamField("status", int.class),
            new ObjectStreamField("offlineTime", String.class),
            new ObjectStreamField("defence", int.class),
            new ObjectStreamField("offlineNotify", int.class),
            new ObjectStreamField("cameraNum", int.class)
    };

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionPic() {
        return positionPic;
    }

    public int getStatus() {
        return status;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public int getDefence() {
        return defence;
    }

    /**
     * Changes only this object; a copy read back from an Intent is a separate object.
     */
    public void setDefence(int defence) {
        this.defence = defence;
    }

    public int getOfflineNotify() {
        return offlineNotify;
    }

    public void setOfflineNotify(int offlineNotify) {
        this.offlineNotify = offlineNotify;
    }

    public int getCameraNum() {
        return cameraNum;
    }

    /**
     * Null after deserialization, because the field is never written.
     */
    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }
}
