/*
 * Serializable data holder for one sensor, with static range checks for entered protection values
 * and getters that turn raw fields into display text. Most getters substitute a fallback when a
 * field is null: another field (baseId to id, sn to serialNo, battery to electricity), an empty
 * string, or a lookup through Tools using the application context. Numeric codes for connection
 * type, online status and the nested Extra's door, switch and control flags are mapped to fixed
 * labels. getUpperNum depends on getLowerNum and may overwrite upperNum, and equals compares beans
 * by sensorCode.
 */
package com.gardalor.equipment.bean.main;

import com.gardalor.equipment.MyApplication;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.DoorType;
import com.gardalor.equipment.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SensorBean implements Serializable {
    /**
     * Static, so both lists are shared by every SensorBean and are not written out when an
     * instance is serialized.
     */
    public static List<DictBean>sceneList=new ArrayList<>();
    public static List<DictBean>mediumList=new ArrayList<>();
    public static final String  YAN_WU="1";//烟雾
    public static final String  WEN_DU="7";//温度
    public static final String  MEN_FA="12";//阀门
    public static final String  POWER_41="2";
    public static final String  POWER_METER="8";
    public static final String  POWER_ARCM_300_J1="3";//电流

    public static final String  POWER_ARCM_300_J4="5";//电流,电量
    public static final int POWER_ARCM_300_J4_LIMIT = 60;//剩余电量保护值最小
    public static final int POWER_ARCM_300_J4_LIMIT_MAX = 100;//剩余电量保护值最大=100
    public static final int POWER_ARCM_300_J4_LIMIT_ELECT = 300;//电流保护值
    public static final int POWER_ARCM_300_J4_LIMIT_ELECT_MAX = 450;//电流保护值最大，
    public static final int POWER_ARCM_300_J4_LIMIT_POWER = 100;
    public static final  String KE_RAN="4";//可燃
    public static final  String FEN_CHEN="10";//粉尘
    public static final  String YA_LI="9";//压力
    public static final  String YE_WEI="11";//液位
    public static final  String YAN_WEN="13";//烟感烟温
    public static final  String HEI="999";
    //烟温阈值
    public static final int YAN_WEN_WEN_MIN = 45;//烟温温度最小值
    public static final double YAN_WEN_YAN_MIN = 0.1;
    public static final int YAN_WEN_WEN_MAX = 69;
    public static final double YAN_WEN_YAN_MAX = 0.3;

    /**
     * True when the parsed value lies in the inclusive range 60 to 100, e.g. "60" and "100" pass,
     * "59.5" fails. As in every check below, a null string throws NullPointerException and
     * non-numeric text throws NumberFormatException.
     */
    public static boolean checkLimit(String str){
        return  (!(Double.parseDouble(str)<POWER_ARCM_300_J4_LIMIT)&&!(Double.parseDouble(str)>POWER_ARCM_300_J4_LIMIT_MAX));
    };
    /**
     * Inclusive range 300 to 450: "450" passes, "451" fails; the non-short-circuit & evaluates
     * both comparisons but yields the same boolean.
     */
    public static boolean checkElectLimit(String str){
        return  (!(Double.parseDouble(str)<POWER_ARCM_300_J4_LIMIT_ELECT)&!(Double.parseDouble(str)>POWER_ARCM_300_J4_LIMIT_ELECT_MAX));
    };
    /**
     * Inclusive 45 to 69: "45" passes, "70" fails.
     */
    public static boolean checkWenLimit(String str){
        return  (!(Double.parseDouble(str)<YAN_WEN_WEN_MIN)&!(Double.parseDouble(str)>YAN_WEN_WEN_MAX));
    };
    /**
     * Inclusive 0.1 to 0.3 compared as doubles: "0.2" passes, "0.35" fails.
     */
    public static boolean checkYanLimit(String str){
        return  (!(Double.parseDouble(str)<YAN_WEN_YAN_MIN)&!(Double.parseDouble(str)>YAN_WEN_YAN_MAX));
    };
    /**
     * Only the upper bound of 100 is tested, so "-5" and "0" both return true.
     */
    public static boolean checkPowerLimit( String str ){
        return !(Double.parseDouble(str) > POWER_ARCM_300_J4_LIMIT_MAX);
    };
    /**
     * Floor used by getLowerNum and replacement used by getUpperNum when the stored bounds are out
     * of order.
     */
    private  int  defaultUpperNum,defaultLowerNum;//上下限定默认值
    private  String  iconId,icon;
    private  String  typeName;
    private  List<SensorThreshold>thresholdList;
    private  String  id;
    private  String  baseId;
    private  String  condition;
    private  String  pushStatus="";
    private  String  sensorId;
    private  String  triggerVal;//触发值
    private  String  sensorCode;
    private  String  sensorType;
    private  boolean  nbSensor;
    private  int  connType;
    private  int  limit;//电流值限定
    private  int  lowerNum;
    private  int  upperNum;
    private  int  showIndex;
    private  String  curVal;
    private  String  electricity;//电量
    private  String  remark;
    private  String  name;
    private  String  sn;
    private  String  serialNo;
    private  String  sensorName;
    private  String  threshold;//阈值
    private  String  shortName,localtion="";
    private  String  path,buildName="";
    private  int  floorName;
    private  AlarmDataBean sensorDate;// 返回的数据
    private  String  sensorIcon;
    private  int  status=0;//设备在线状态，1在线、2离线、3报警
    private  String  statusStr;//设备在线状态，1在线、2离线、3报警
    private  int  warnType;
    private  String  battery;//电量值
    private  String  sensorUnit;//传感器报警单位( value )
    private Extra  extra;
    public String getPushStatus() {
        return pushStatus;
    }
    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    /**
     * With typeName null it derives a label from sensorType through Tools, calling
     * MyApplication.getInstance() for the context each time.
     */
    public String getTypeName() {
        return typeName==null? Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(),sensorType):typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Uses id when no separate baseId was set.
     */
    public String getBaseId() {
        return baseId==null?id:baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }



    public boolean isNbSensor() {
        return nbSensor;
    }

    public void setNbSensor(boolean nbSensor) {
        this.nbSensor = nbSensor;
    }

    public List<SensorThreshold> getThresholdList() {
        return thresholdList;
    }

    public void setThresholdList(List<SensorThreshold> thresholdList) {
        this.thresholdList = thresholdList;
    }

    /**
     * Maps the stored code to a label: 1 gives "NB", 2 "zigBee", 3 "485", and any other value,
     * including the default 0, gives "lora".
     */
    public String getConnType() {
        return connType==1?"NB":(connType==2?"zigBee":(connType==3?"485":"lora"));
    }

    public void setConnType(int connType) {
        this.connType = connType;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Builds the label from the numeric status field, not from statusStr; values other than 1, 2
     * or 3, such as the initial 0, give "未知".
     */
    public String getStatusStr() {
        return status==1?"在线":(status==2?"离线": (status==3?"报警":"未知"));
    }
    /**
     * An alarming sensor (3) also counts as connected; offline (2) and unknown values do not.
     */
    public boolean isConnect() {
        return this.status==1||this.status==3;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * Creates the object on first access and stores it, so this getter never returns null and
     * later calls share one instance.
     */
    public PowerArcm300 getPowerArcm300() {
        if(powerArcm300==null){
            powerArcm300=new PowerArcm300();
        }
        return powerArcm300;
    }

    public void setPowerArcm300(PowerArcm300 powerArcm300) {
        this.powerArcm300 = powerArcm300;
    }

    private PowerArcm300 powerArcm300;

    /**
     * Appends a Celsius sign to the alarm data value whatever the sensor type; without alarm data
     * it returns a placeholder text.
     */
    public String getCurValue() {
        return sensorDate==null? "暂未获取" : sensorDate.getValue() +"℃" ;
    }
    public String getValueDate() {
        return  sensorDate==null? "" : sensorDate.getHappenTimeAll();
    }
    /**
     * Defaults to the string "60" when no threshold was set.
     */
    public String getThreshold() {
        return threshold==null?"60":threshold;
    }
    public String getPath() {
        return  path==null? "":path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLocaltion() {

        return localtion;
    }

    public void setLocaltion(String localtion) {

        this.localtion = localtion;
    }

    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public String getIconId() {
        return iconId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getDefaultUpperNum() {
        return defaultUpperNum;
    }

    public void setDefaultUpperNum(int defaultUpperNum) {
        this.defaultUpperNum = defaultUpperNum;
    }

    public int getDefaultLowerNum() {
        return defaultLowerNum;
    }

    public void setDefaultLowerNum(int defaultLowerNum) {
        this.defaultLowerNum = defaultLowerNum;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Falls back to the raw path field, not getPath, so it returns null when both are unset.
     */
    public String getSensorIcon() {

        return sensorIcon==null?path: sensorIcon;
    }

    public void setSensorIcon(String sensorIcon) {

        this.sensorIcon = sensorIcon;
    }

    /**
     * The effective lower bound never drops below defaultLowerNum: stored 5 with default 10 yields
     * 10.
     */
    public int getLowerNum() {
        return lowerNum<defaultLowerNum?defaultLowerNum:lowerNum;
    }

    public void setLowerNum(int lowerNum) {
        this.lowerNum = lowerNum;
    }

    public String getSensorCode() {
        return sensorCode;
    }

    public void setSensorCode(String sensorCode) {
        this.sensorCode = sensorCode;
    }

    /**
     * Falls through to getTypeName, so an unnamed sensor shows its type label.
     */
    public String getSensorName() {

        return sensorName==null?getTypeName(): sensorName;

    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public String getSn() {
        return sn==null?serialNo: sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Priority is remark, then name, then the raw sensorName field, then an empty string; the
     * type-name fallback of getSensorName is not used.
     */
    public String getRemark() {
        return remark==null? (name !=null? name :(sensorName!=null?sensorName:"")): remark;
    }

    /**
     * Joins building and floor: buildName "A栋" with floorName -2 gives "A栋负2层", with 3 gives
     * "A栋3层"; an empty buildName gives an empty string whatever the floor.
     */
    public String getBuildName() {
        return buildName.length()>0?buildName+(floorName<0?"负":"")+Math.abs(floorName)+"层" : "";
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public String getCurVal() {
        return  curVal==null? "": curVal;
    }

    public void setCurVal(String curVal) {
        this.curVal = curVal;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getTriggerVal() {
        return triggerVal;
    }

    public void setTriggerVal(String triggerVal) {
        this.triggerVal = triggerVal;
    }

    public String getSensorUnit() {
        return sensorUnit==null?"":sensorUnit;
    }

    public void setSensorUnit(String sensorUnit) {
        this.sensorUnit = sensorUnit;
    }



    /**
     * Uses electricity when battery is null; both may be null.
     */
    public String getBattery() {
        return battery==null?electricity:battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public int getWarnType() {
        return warnType;
    }

    public void setWarnType(int warnType) {
        this.warnType = warnType;
    }

    /**
     * Has a side effect: a stored upper bound below the effective lower bound is replaced by
     * defaultUpperNum and kept. E.g. lower 10, upper 8, defaultUpperNum 50 stores and returns 50;
     * the replacement is not rechecked against the lower bound.
     */
    public int getUpperNum() {
        if(upperNum<getLowerNum()){
            upperNum=defaultUpperNum;
        }
        return upperNum;
    }

    public void setUpperNum(int upperNum) {
        this.upperNum = upperNum;
    }

    public  Extra getExtra() {
        return extra;
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to its SensorBean and
     * serialising it also serialises that bean.
     */
    public  class Extra implements Serializable {
        private  String sceneType="";
        private  String hostType="";
        private  String  actualHeight="";
        private  String alarmUp="";
        private  String alarmLow="";
        private  int tripControl;
        private  int tripSwitch;
        private  int controlStatus;// 0 自主控制，1 远程控制
        private  int switchStatus;
        private  int status;
        private  List<DoorType> typeList;
        private  int doorStatus;//1开，其他关
        private  String density="";//烟雾浓度;
        private  String temperatureAlarm="";//告警实际温度
        private  String smokeAlarm="";//告警实际烟雾

        /**
         * getDoorStatusColor uses the same doorStatus==1 test, so text and colour stay in step.
         */
        public String getDoorStatus(){
            return doorStatus==1?"开":"关";
        }
        public int getDoorStatusColor(){
            return doorStatus==1?R.color.blue1:R.color.tv_9;
        }

        /**
         * Returns a new empty list when none is set, so items added to that result are not kept.
         */
        public List<DoorType> getType() {
            return typeList==null?new ArrayList<>():typeList;
        }

        public String getSwitchStatus() {
            return switchStatus==0?"已关闭":"已开启";
        }

        public String getControlStatus() {
            return controlStatus==0?"自主控制":"远程控制";
        }

        public int getStatus(){
            return status;
        }

        public void setStatus( int status ){
            this.status=status;
        }
        /**
         * Reads this Extra's own status, not the outer bean's online status.
         */
        public boolean isOpen(){
             return  status==1;
        }
        public void setTripSwitch(int tripSwitch) {
            this.tripSwitch = tripSwitch;
        }

        public boolean isTripControl() {
            return  (tripControl==1);//1 远程控制
        }
        /**
         * Here 0 means open, the reverse of getSwitchStatus, where 0 reads as closed.
         */
        public boolean isTripOpen() {
            return  (tripSwitch==0);//开
        }

        public String getSceneType() {
            return sceneType==null?"":sceneType;
        }

        public String getActualHeight() {
            return actualHeight==null?"":actualHeight;
        }

        public String getAlarmUp() {
            return alarmUp==null?"":alarmUp;
        }

        /**
         * This getter and getTemperatureAlarm return their fields unguarded, so a null stored
         * value passes through, unlike the other string getters here.
         */
        public String getSmokeAlarm() {
            return smokeAlarm;
        }

        public String getTemperatureAlarm() {
            return temperatureAlarm;
        }

        public String getAlarmLow() {
            return alarmLow==null?"":alarmLow;
        }

        public void setAlarmLow(String alarmLow) {
            this.alarmLow = alarmLow;
        }

        public void setAlarmUp(String alarmUp) {
            this.alarmUp = alarmUp;
        }

        public String getDensity() {
            return density==null?"":density;
        }

        public String getHostType() {
            return hostType==null?"":hostType;
        }
    }

    /**
     * Beans of the same runtime class are equal when their sensorCode values match; otherwise it
     * falls back to identity via Object.equals. A null sensorCode on this instance throws
     * NullPointerException.
     */
    @Override
    public boolean equals( Object obj ){
        if(obj==null){
            return false;
        }
        if(getClass().equals(obj.getClass())){
            if(this.getSensorCode().equals(((SensorBean)obj).getSensorCode())){
                return true;
            }
        }
        return super.equals(obj);
    }

}
