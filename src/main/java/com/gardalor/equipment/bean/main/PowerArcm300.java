/*
 * Holds string readings and alarm thresholds for four lines, plus temperature and current. Value
 * getters append a unit and return "" when unset. Alarm getters fall back to default thresholds.
 * lineUnit and lineDefValue are shared across all four lines, so changing either changes what
 * every line getter returns.
 */
package com.gardalor.equipment.bean.main;

public class PowerArcm300 {

    /**
     * Unit appended by all four line value getters.
     */
    private String lineUnit = "℃";
    /**
     * Fallback threshold returned by any line alarm getter whose own value is null.
     */
    private String lineDefValue = "60";
    private String temperature,electric;
    private String lineOneVal, lineTwoVal, lineThreeVal, lineFourVal;
    private String lineOneAlarm, lineTwoAlarm, lineThreeAlarm, lineFourAlarm,electricAlarm,temperatureAlarm;
    /**
     * Plain strings returned without units or fallbacks.
     */
    private String lineOne = "", lineTwo = "", lineThree = "", lineFour = "";

    public String getLineUnit() {
        return lineUnit;
    }

    public void setLineUnit(String lineUnit) {
        // Takes effect on the next read of every line value, since the unit is appended at read
        // time.
        this.lineUnit = lineUnit;
    }

    public String getLineDefValue() {
        return lineDefValue;
    }

    public void setLineDefValue(String lineDefValue) {
        this.lineDefValue = lineDefValue;
    }

    public String getTemperature() {
        // For example, "25" becomes "25℃", while null gives "".
        return temperature==null ? "" : temperature+"℃";
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTemperatureAlarm() {
        // Falls back to a fixed "60" that does not follow lineDefValue.
        return temperatureAlarm == null ? "60" : temperatureAlarm;
    }

    public void setTemperatureAlarm(String temperatureAlarm) {
        this.temperatureAlarm = temperatureAlarm;
    }

    public String getElectricAlarm() {
        // Falls back to a fixed "450" when no current threshold is set.
        return electricAlarm == null ? "450" : electricAlarm;
    }

    public void setElectricAlarm(String electricAlarm) {
        this.electricAlarm = electricAlarm;
    }

    public String getElectric() {
        // The current reading gets an "mA" suffix, so "300" becomes "300mA".
        return electric==null ? "" : electric+"mA";
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getLineOneVal() {
        // For example, "35" with the default unit gives "35℃". A null value gives "" with no unit.
        return lineOneVal == null ? "" : lineOneVal +lineUnit;
    }

    public void setLineOneVal(String lineOneVal) {
        this.lineOneVal = lineOneVal;
    }

    public String getLineTwoVal() {
        return lineTwoVal == null ? "" : lineTwoVal +lineUnit;
    }

    public void setLineTwoVal(String lineTwoVal) {
        this.lineTwoVal = lineTwoVal;
    }

    public String getLineThreeVal() {
        return lineThreeVal == null ? "" : lineThreeVal +lineUnit;
    }

    public void setLineThreeVal(String lineThreeVal) {
        this.lineThreeVal = lineThreeVal;
    }

    public String getLineFourVal() {
        return lineFourVal == null ? "" : lineFourVal +lineUnit;
    }

    public void setLineFourVal(String lineFourVal) {
        this.lineFourVal = lineFourVal;
    }

    public String getLineOneAlarm() {
        // lineDefValue is read at call time, so a later setLineDefValue changes the result for
        // unset alarms.
        return lineOneAlarm == null ? lineDefValue : lineOneAlarm;
    }

    public void setLineOneAlarm(String lineOneAlarm) {
        this.lineOneAlarm = lineOneAlarm;
    }

    public String getLineTwoAlarm() {
        return lineTwoAlarm == null ? lineDefValue : lineTwoAlarm;
    }

    public void setLineTwoAlarm(String lineTwoAlarm) {
        this.lineTwoAlarm = lineTwoAlarm;
    }

    public String getLineThreeAlarm() {
        return lineThreeAlarm == null ? lineDefValue : lineThreeAlarm;
    }

    public void setLineThreeAlarm(String lineThreeAlarm) {
        this.lineThreeAlarm = lineThreeAlarm;
    }

    public String getLineFourAlarm() {
        return lineFourAlarm == null ? lineDefValue : lineFourAlarm;
    }

    public void setLineFourAlarm(String lineFourAlarm) {
        this.lineFourAlarm = lineFourAlarm;
    }

    public String getLineOne() {
        // Returned raw; the formatted reading comes from getLineOneVal.
        return lineOne;
    }

    public void setLineOne(String lineOne) {
        this.lineOne = lineOne;
    }

    public String getLineTwo() {
        return lineTwo;
    }

    public void setLineTwo(String lineTwo) {
        this.lineTwo = lineTwo;
    }

    public String getLineThree() {
        return lineThree;
    }

    public void setLineThree(String lineThree) {
        this.lineThree = lineThree;
    }

    public String getLineFour() {
        return lineFour;
    }

    public void setLineFour(String lineFour) {
        this.lineFour = lineFour;
    }
}
