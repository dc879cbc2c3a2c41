/*
 * Holds one networked device entry, where several getters fall back to a second field when the
 * first is null. sn falls back to deviceSn, remarks to name, equipmentId to littleId, and status
 * to a fixed unknown label. getTypeStr turns the type codes "1", "2" and "3" into names and
 * returns any other code unchanged.
 */
package com.gardalor.equipment.bean.mine;

/*
联网管理
 */
public class NetWorkManagementBean {

    private String remarks;
    private String status;
    private String sn;
    private String type;//类型:1小黑,2小白3小小黑
    private String isBand;
    private String equipmentId;
    private String used;
    private String name;//名称
    private String ip;
    private String sensorNum;
    private String deviceSn;
    private String littleId;

    /**
     * getId exposes littleId, the same value getEquipmentId returns when equipmentId is null.
     */
    public String getId() {
        return littleId;
    }

    public String getStatus() {
        return status == null ? "未知" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSn() {
        // deviceSn is used only when sn is null; an empty sn is returned as is, and remarks and
        // equipmentId follow the same null-only rule.
        return sn == null ? deviceSn : sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRemarks() {
        return remarks == null ? name : remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getType() {
        return type;
    }

    public String getTypeStr() {
        // Putting the constant first lets a null type reach the final return and come back as null
        // without throwing; an unmatched code such as "4" is returned unchanged.
        if ("3".equals(type)) {
            return "小小黑";
        } else if ("1".equals(type)) {
            return "小黑";
        } else if ("2".equals(type)) {
            return "小白";

        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsBand() {
        return isBand;
    }

    public void setIsBand(String isBand) {
        this.isBand = isBand;
    }

    public String getEquipmentId() {
        return equipmentId == null ? littleId : equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getSensorNum() {
        return sensorNum;
    }

    public void setSensorNum(String sensorNum) {
        this.sensorNum = sensorNum;
    }
}
