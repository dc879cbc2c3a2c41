/*
 * One alarm reading: a timestamp, base id, current, temperature, four line values, a generic value
 * and a type. The "happen time" accessors read and write createDate. One getter returns it whole,
 * and the other trims it for display.
 */
package com.gardalor.equipment.bean.main;

public class AlarmDataBean {
    private String createDate = "";
    private String baseId = "";
    private float electricity; // 电流
    private float temperature; // 温度
    private float lineOne;
    private float lineTwo;
    private float lineThree;
    private float lineFour;
    private float value;
    /**
     * Has only a getter, so it stays 0 unless filled from outside this class.
     */
    private int type;

   public int getType(){
       return type;
   }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getHappenTimeAll() {
        // Returns the raw timestamp with no trimming.
        return createDate;
    }

    public String getHappenTime() {
        // For strings longer than 16 characters it keeps characters 5 to 15. For a "yyyy-MM-dd
        // HH:mm:ss" value this gives "MM-dd HH:mm", dropping the year and seconds. Shorter strings
        // are returned as they are.
        return createDate.length() > 16 ? createDate.substring(5, 16) : createDate;
    }

    public void setHappenTime(String harpTime) {
        // Stores the value unchanged; trimming happens only when it is read back.
        this.createDate = harpTime;
    }

    public float getElectricity() {
        return electricity;
    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getLineOne() {
        return lineOne;
    }

    public void setLineOne(float lineOne) {
        this.lineOne = lineOne;
    }

    public float getLineTwo() {
        return lineTwo;
    }

    public void setLineTwo(float lineTwo) {
        this.lineTwo = lineTwo;
    }

    public float getLineThree() {
        return lineThree;
    }

    public void setLineThree(float lineThree) {
        this.lineThree = lineThree;
    }

    public float getLineFour() {
        return lineFour;
    }

    public void setLineFour(float lineFour) {
        this.lineFour = lineFour;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
