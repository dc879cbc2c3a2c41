/*
 * Holds one sensor record for the task screens: raw fields with getters and setters, plus helpers
 * that turn stored codes into display text and Android color resource ids. Two status fields feed
 * the helpers. The status field drives getStatus, getStatusColor, getCheckStatus and
 * getCheckStatusStr. The sensorStatus field drives getSensorStatus and getSensorStatusColor.
 * getTypeName resolves a type code to a name through Tools and the application context, preferring
 * typeName over sensorType. getDangerLevel maps dangerLevelVal to a level label. getStatus and
 * getCheckStatusStr read the same status field but map its codes to different label sets, so
 * callers must pick the one that matches what the server put there.
 */
package com.gardalor.equipment.bean.task;

import com.gardalor.equipment.MyApplication;
import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.Tools;

/**
 * 传感器bean
 */

public class SensorBean {
    /**
     * Sensor type codes, held as strings because typeName and sensorType are strings; getTypeName
     * compares HEI against both fields.
     */
    public static final String HEI = "0";                //小小黑
    public static final String POWER_41 = "2";       //41卡
    public static final String YAN_WU = "1";            //烟雾
    public static final String POWER_ARCM_300_J1 = "3";//多功能三合一
    public static final String KE_RAN = "4";        //可燃气体
    public static final String POWER_ARCM_300_J4 = "5";//多功能多功能传感器
    public static final String WEN_DU = "7";            //温度传感器
    /**
     * Matches the value 1 described for sourceType, meaning a device bound by scanning.
     */
    public static final int SOURCE_TYPE_DEVICE = 1;     //扫码绑定设备

    /**
     * Holds a numeric code rather than a display name: getTypeNameNum returns it raw, and
     * getTypeName resolves it. It stays null unless set, and then getTypeName falls back to
     * sensorType.
     */
    private String typeName;            //传感器类型返回数字
    private String sensorType = "";    //传感器类型
    private String id;
    private String installDate;
    private String region = "";        // 地区{json字符串}
    private String addrName = "";    //安装地点
    private String addrDetail = "";    //安装地点详细位置描述
    private String floorName = "";    //楼层名称
    private String deviceName = "";        //设备名字
    private String serialNo = "";        //设备编号
    /**
     * Defaults to 0, so before any setStatus call getCheckStatusStr gives "未检查" and getStatus
     * gives "0".
     */
    private Integer status = 0;            //传感器状态{0:未检查;1:正常;2:异常}
    private String typeId = "";            //传感器类型的ID
    private String type = "";                //传感器类型
    private String hwId = "";            //硬件id
    private String customerId;
    private String customerName = "";
    private String imagePath = "";    //设备照片
    private String deviceId;
    private String deviceSn = "";
    /**
     * Defaults to "2", the same code as POWER_41.
     */
    private String deviceType = "2";        //0表示：是小小黑  1表示：烟感  2表示：41卡
    private String name;
    private String connType;            //连接类型
    private String electricity = "";    //电池百分比
    private String localtion = "";        //安装楼层
    private String location = "";        //安装地点:所在位置
    private String heartTime;        //在线状态心跳时间
    private String hasGraph = "";        //是否展示Chart{true:展示;false:不展示}
    private String address = "";        //所在位置:传感器经纬度
    private String baseId = "";
    private String taskDetailId = "";
    /**
     * Null until populated, in which case getSensorStatus returns null and getSensorStatusColor
     * returns tv_6.
     */
    private Integer sensorStatus;        //传感器显示在线状况:(1:在线;2:离线;3:告警)
    /**
     * Compare with SOURCE_TYPE_DEVICE; 0 means a ledger sensor.
     */
    private int sourceType;    //传感器来源类型{0:台账传感器;1:扫码绑定设备 }
    private String targetId = "";        //检查对象ID
    private String rgbCode = "#ffffff";            //颜色编码 例如:  #ffffff
    private String dangerLevelName = "";        //风险等级名称
    private String beforeStatus = "";    //检查前状态 {1:正常;2:异常}
    private String crmId = "";            //台账编号ID
    private String crmName = "";        //台账编号
    private String rainbowId = "";        //最上的虹的ID
    /**
     * getDangerLevel switches on this string, so it must not be set to null; the empty default
     * yields an empty label.
     */
    private String dangerLevelVal = "";     //风险等级:{1:一级;2:二级;3:三级;4:四级}
    private String sensorIcon = "";           //图标
    private String executeId = "";        //执行ID
    private int floor;                      //楼层
    private String buildName = "";    //楼栋名称
    private String buildId = "";        //楼栋ID

    public String getExecuteId() {
        return executeId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    private int taskStatus;

    public String getUserId() {
        return userId;
    }

    private String userId = "";

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDepositName() {
        return depositName;
    }

    private String depositName;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }


    public String getSensorIcon() {
        return sensorIcon;
    }

    /**
     * Maps 1, 2 and 3 to online, offline and alarm labels. Any other code is returned as its
     * digits, e.g. the default 0 gives "0"; null gives "未知".
     */
    public String getStatus() {
        if (status == null) {
            return "未知";
        }
        String result = "";
        switch (status) {
            case 1:
                result = "在线";
                break;
            case 2:
                result = "离线";
                break;
            case 3:
                result = "告警";
                break;
            default:
                result = status.toString();
                break;
        }
        return result;
    }

    public int getStatusColor() {
        // Needed because switching on a null Integer unboxes it and throws NullPointerException.
        if (status == null) {
            return R.color.tv_6;
        }
        // tv_6 stays as the color for any code outside 1 to 3, mirroring getStatus's fallback.
        int color = R.color.tv_6;
        switch (status) {
            case 1:
                color = R.color.blue2;//在线
                break;
            case 2:
                color = R.color.orange1;
                break;//离线
            case 3:
                color = R.color.red;
                break;//告警
        }
        return color;
    }

    /**
     * Returns the label wrapped in parentheses so it can be appended to other text. Null
     * sensorStatus gives null rather than an empty string, while an unknown code gives "".
     */
    public String getSensorStatus() {
        if (sensorStatus == null) {
            return null;
        }
        String result = "";
        switch (sensorStatus) {
            case 1:
                result = "(在线)";
                break;
            case 2:
                result = "(离线)";
                break;
            case 3:
                result = "(告警)";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Uses the same code-to-color mapping as getStatusColor, but reads sensorStatus.
     */
    public int getSensorStatusColor() {
        if (sensorStatus == null) {
            return R.color.tv_6;
        }
        int color = R.color.tv_6;
        switch (sensorStatus) {
            case 1:
                color = R.color.blue2;//在线
                break;
            case 2:
                color = R.color.orange1;
                break;//离线
            case 3:
                color = R.color.red;
                break;//告警
        }
        return color;
    }

    /**
     * Unboxes status to int, so a status set to null through setStatus makes this throw
     * NullPointerException.
     */
    public int getCheckStatus() {
        return status;
    }

    /**
     * Only 1 and 2 get their own labels; null, the default 0 and every other code read as not yet
     * checked.
     */
    public String getCheckStatusStr() {
        if (status == null) {
            return "未检查";
        }
        String result = "";
        switch (status) {
            case 1:
                result = "正常";
                break;
            case 2:
                result = "异常";
                break;
            default:
                result = "未检查";
                break;
        }
        return result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAddrdetail() {
        return addrDetail;
    }

    public void setAddrdetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }


    public String getFloorName() {
        return floorName;
    }


    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }


    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    /**
     * Raw code, without the name lookup done by getTypeName.
     */
    public String getTypeNameNum() {
        return typeName;
    }

    /**
     * Returns a display name for the sensor type. A non-null typeName wins: HEI gets a fixed
     * label, and any other code is looked up through Tools.getSensorTypeName. For example, a
     * typeName of "7" with an empty lookup result returns "7" itself.
     */
    public String getTypeName() {
        if (typeName != null) {
            switch (typeName) {
                case HEI:
                    return "小小黑";
                default:
                    String name = Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), typeName);
                    // An empty lookup result falls back to the raw code so the label is never
                    // blank for a known typeName.
                    return name.length() > 0 ? name : typeName;
            }
        }
        // Reached only when typeName is null. Here the lookup result is returned as is, without
        // the raw-code fallback.
        if (HEI.equals(sensorType)) {
            return "小小黑";
        }
        return Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), sensorType);
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getHwId() {
        return hwId;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getConnType() {
        return connType;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocaltion() {
        return localtion;
    }

    public void setLocaltion(String localtion) {
        this.localtion = localtion;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeartTime() {
        return heartTime;
    }

    public void setHeartTime(String heartTime) {
        this.heartTime = heartTime;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    /**
     * The flag is kept as a string ("true" or "false") in hasGraph, and the accessor name differs
     * from the field name.
     */
    public String getShowCharts() {
        return hasGraph;
    }

    public void setShowCharts(String hasGraph) {
        this.hasGraph = hasGraph;
    }

    public String getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailId(String taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public void setRgbCode(String rgbCode) {
        this.rgbCode = rgbCode;
    }

    /**
     * Maps "1" to "4" to the four level labels, e.g. "2" gives "二级". Any other value, including
     * the empty default, is returned unchanged.
     */
    public String getDangerLevel() {
        String des = "";
        switch (dangerLevelVal) {
            case "1":
                des = "一级";
                break;
            case "2":
                des = "二级";
                break;
            case "3":
                des = "三级";
                break;
            case "4":
                des = "四级";
                break;
            default:
                des = dangerLevelVal;
                break;
        }
        return des;
    }


    public String getBeforeStatus() {
        return beforeStatus;
    }


    public String getCrmId() {
        return crmId;
    }

    public void setCrmName(String crmName) {
        this.crmName = crmName;
    }


    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }


    public String getCrmName() {
        return crmName;
    }


    public String getDangerLevelVal() {
        return dangerLevelVal;
    }


    public void setDangerLevelVal(String dangerLevelVal) {
        this.dangerLevelVal = dangerLevelVal;
    }

    public int getFloor() {
        return floor;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getRainbowId() {
        return rainbowId;
    }

    public void setRainbowId(String rainbowId) {
        this.rainbowId = rainbowId;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }


    /**
     * No setter exists here, so this stays null unless the field is filled from outside this
     * class.
     */
    public String getRectifyDetailId() {
        return rectifyDetailId;
    }

    private String rectifyDetailId;
}
