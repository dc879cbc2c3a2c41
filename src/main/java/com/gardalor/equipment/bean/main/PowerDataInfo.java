/*
 * Holds one power sensor reply as three parallel parts that share their measurement names.
 * PowerInfoDto carries the device with, per measurement, a label plus ...High or ...Low limits;
 * SensorExtDataPower carries the latest reading under the same name; SensorExtSwitchPower carries
 * a 0/1 switch under that name again. One measurement is read by calling the same-named getter on
 * each part, e.g. getaVoltage on the readings and the switches and getaVoltageHigh on the
 * settings. The class only stores and returns fields and does not check, parse or compare
 * anything.
 */
package com.gardalor.equipment.bean.main;

/**
 * Power (electric) sensor data as sent by the server: the device and its limits
 * (powerInfoDto), the latest measured values (sensorExtDataPower) and which channels are enabled
 * (sensorExtSwitchPower). Field names follow the JSON keys, so getters keep the lower-case
 * phase letter, e.g. aVoltage -> getaVoltage().
 */
public class PowerDataInfo {
    /**
     * None of the three parts is created by default, so each is null when the reply lacks that
     * object, and callers must check a getter's result before reading through it.
     */
    private PowerInfoDto powerInfoDto;
    /**
     * Compared with PowerInfoDto, this part has no ...High or ...Low fields but adds
     * electricBalance, leakElectric, value and voltageBalance.
     */
    private SensorExtDataPower sensorExtDataPower;
    /**
     * Every switch in this part has a same-named reading in SensorExtDataPower; value is the only
     * reading without a switch.
     */
    private SensorExtSwitchPower sensorExtSwitchPower;

    /**
     * Returns the stored object itself, so changes made through it are seen by every later caller.
     */
    public PowerInfoDto getPowerInfoDto() {
        return powerInfoDto;
    }

    public SensorExtDataPower getSensorExtDataPower() {
        return sensorExtDataPower;
    }

    public SensorExtSwitchPower getSensorExtSwitchPower() {
        return sensorExtSwitchPower;
    }

    /**
     * The device and its settings: id, serial number, device type (1 = loop type, otherwise single
     * phase), status, alarm upper/lower bounds, the alarm limits (...High / ...Low) and, under the
     * measurement names, the per-channel limit labels shown beside the live values.
     */
    public static class PowerInfoDto {
        /**
         * alarmLow and alarmUp are ints, unlike the String limits below, so a missing key reads 0
         * rather than null, and an absent bound cannot be told from a bound of 0.
         */
        private int alarmLow;
        private int alarmUp;
        /**
         * A missing deviceType stays 0, which is not 1, so such a device counts as single phase.
         */
        private int deviceType;
        private String id;
        /**
         * leakElectric has only this upper limit; its reading is
         * SensorExtDataPower.getLeakElectric.
         */
        private String leakElectricHigh;
        private String serialNo;
        /**
         * An int as well, so an absent status reads 0.
         */
        private int status;
        /**
         * The union totals have label fields here but no ...High or ...Low limit.
         */
        private String unionActiveEnergy;
        private String unionActivePower;
        private String unionDisplayEnergy;
        private String unionDisplayPower;
        private String unionPf;
        private String unionReacticeEnergy;
        private String unionReactivePower;
        /**
         * Phase a holds thirteen label fields named as in SensorExtDataPower plus aElectricHigh,
         * aLineTHigh, aVoltageHigh and aVoltageLow; phases b and c repeat this pattern field for
         * field.
         */
        private String aActiveEnergy;
        private String aActivePower;
        private String aDisplayEnergy;
        private String aDisplayPower;
        private String aElectric;
        private String aElectricAngle;
        /**
         * Limits stay text, so a caller has to parse both the limit and the reading before
         * comparing them; as plain text, "9" sorts above "32".
         */
        private String aElectricHigh;
        private String aFrequency;
        private String aLineT;
        private String aLineTHigh;
        private String aPf;
        private String aReacticeEnergy;
        private String aReactivePower;
        private String aVoltage;
        private String aVoltageAngle;
        /**
         * Voltage is the only measurement with both a High and a Low limit; Electric and LineT
         * have only a High one.
         */
        private String aVoltageHigh;
        private String aVoltageLow;
        /**
         * Phase b mirrors phase a with the same suffixes and limit fields.
         */
        private String bActiveEnergy;
        private String bActivePower;
        private String bDisplayEnergy;
        private String bDisplayPower;
        private String bElectric;
        private String bElectricAngle;
        private String bElectricHigh;
        private String bFrequency;
        private String bLineT;
        private String bLineTHigh;
        private String bPf;
        private String bReacticeEnergy;
        private String bReactivePower;
        private String bVoltage;
        private String bVoltageAngle;
        private String bVoltageHigh;
        private String bVoltageLow;
        /**
         * Phase c mirrors phase a with the same suffixes and limit fields.
         */
        private String cActiveEnergy;
        private String cActivePower;
        private String cDisplayEnergy;
        private String cDisplayPower;
        private String cElectric;
        private String cElectricAngle;
        private String cElectricHigh;
        private String cFrequency;
        private String cLineT;
        private String cLineTHigh;
        private String cPf;
        private String cReacticeEnergy;
        private String cReactivePower;
        private String cVoltage;
        private String cVoltageAngle;
        private String cVoltageHigh;
        private String cVoltageLow;
        /**
         * Phase d has only LineT and its High limit, here and, apart from the limit, in the other
         * two parts.
         */
        private String dLineT;
        private String dLineTHigh;

        /**
         * Getters return the fields unchanged: the int ones give 0 for absent keys and the String
         * ones give null.
         */
        public int getAlarmLow() {
            return alarmLow;
        }

        public int getAlarmUp() {
            return alarmUp;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getId() {
            return id;
        }

        public String getLeakElectricHigh() {
            return leakElectricHigh;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public int getStatus() {
            return status;
        }

        public String getUnionActiveEnergy() {
            return unionActiveEnergy;
        }

        public String getUnionActivePower() {
            return unionActivePower;
        }

        public String getUnionDisplayEnergy() {
            return unionDisplayEnergy;
        }

        public String getUnionDisplayPower() {
            return unionDisplayPower;
        }

        public String getUnionPf() {
            return unionPf;
        }

        public String getUnionReacticeEnergy() {
            return unionReacticeEnergy;
        }

        public String getUnionReactivePower() {
            return unionReactivePower;
        }

        public String getaActiveEnergy() {
            return aActiveEnergy;
        }

        public String getaActivePower() {
            return aActivePower;
        }

        public String getaDisplayEnergy() {
            return aDisplayEnergy;
        }

        public String getaDisplayPower() {
            return aDisplayPower;
        }

        public String getaElectric() {
            return aElectric;
        }

        public String getaElectricAngle() {
            return aElectricAngle;
        }

        public String getaElectricHigh() {
            return aElectricHigh;
        }

        public String getaFrequency() {
            return aFrequency;
        }

        public String getaLineT() {
            return aLineT;
        }

        public String getaLineTHigh() {
            return aLineTHigh;
        }

        public String getaPf() {
            return aPf;
        }

        public String getaReacticeEnergy() {
            return aReacticeEnergy;
        }

        public String getaReactivePower() {
            return aReactivePower;
        }

        public String getaVoltage() {
            return aVoltage;
        }

        public String getaVoltageAngle() {
            return aVoltageAngle;
        }

        /**
         * Together with getaVoltageLow this gives the band for the phase-a voltage; nothing here
         * ensures that High is above Low.
         */
        public String getaVoltageHigh() {
            return aVoltageHigh;
        }

        public String getaVoltageLow() {
            return aVoltageLow;
        }

        public String getbActiveEnergy() {
            return bActiveEnergy;
        }

        public String getbActivePower() {
            return bActivePower;
        }

        public String getbDisplayEnergy() {
            return bDisplayEnergy;
        }

        public String getbDisplayPower() {
            return bDisplayPower;
        }

        public String getbElectric() {
            return bElectric;
        }

        public String getbElectricAngle() {
            return bElectricAngle;
        }

        public String getbElectricHigh() {
            return bElectricHigh;
        }

        public String getbFrequency() {
            return bFrequency;
        }

        public String getbLineT() {
            return bLineT;
        }

        public String getbLineTHigh() {
            return bLineTHigh;
        }

        public String getbPf() {
            return bPf;
        }

        public String getbReacticeEnergy() {
            return bReacticeEnergy;
        }

        public String getbReactivePower() {
            return bReactivePower;
        }

        public String getbVoltage() {
            return bVoltage;
        }

        public String getbVoltageAngle() {
            return bVoltageAngle;
        }

        /**
         * Phase b's upper voltage limit, paired with getbVoltageLow.
         */
        public String getbVoltageHigh() {
            return bVoltageHigh;
        }

        public String getbVoltageLow() {
            return bVoltageLow;
        }

        public String getcActiveEnergy() {
            return cActiveEnergy;
        }

        public String getcActivePower() {
            return cActivePower;
        }

        public String getcDisplayEnergy() {
            return cDisplayEnergy;
        }

        public String getcDisplayPower() {
            return cDisplayPower;
        }

        public String getcElectric() {
            return cElectric;
        }

        public String getcElectricAngle() {
            return cElectricAngle;
        }

        public String getcElectricHigh() {
            return cElectricHigh;
        }

        public String getcFrequency() {
            return cFrequency;
        }

        public String getcLineT() {
            return cLineT;
        }

        public String getcLineTHigh() {
            return cLineTHigh;
        }

        public String getcPf() {
            return cPf;
        }

        public String getcReacticeEnergy() {
            return cReacticeEnergy;
        }

        public String getcReactivePower() {
            return cReactivePower;
        }

        public String getcVoltage() {
            return cVoltage;
        }

        public String getcVoltageAngle() {
            return cVoltageAngle;
        }

        /**
         * Phase c's upper voltage limit, paired with getcVoltageLow.
         */
        public String getcVoltageHigh() {
            return cVoltageHigh;
        }

        public String getcVoltageLow() {
            return cVoltageLow;
        }

        /**
         * The phase d label, whose limit is getdLineTHigh.
         */
        public String getdLineT() {
            return dLineT;
        }

        public String getdLineTHigh() {
            return dLineTHigh;
        }
    }

    /**
     * The latest measured values, per phase (a, b, c, d = N) and in total (union); value is the
     * single reading of a plain sensor.
     */
    public static class SensorExtDataPower {
        /**
         * electricBalance and voltageBalance have no limit field in PowerInfoDto, so only their
         * switches govern them.
         */
        private String electricBalance;
        /**
         * Its limit is PowerInfoDto.getLeakElectricHigh.
         */
        private String leakElectric;
        private String unionActiveEnergy;
        private String unionActivePower;
        private String unionDisplayEnergy;
        private String unionDisplayPower;
        private String unionPf;
        private String unionReacticeEnergy;
        private String unionReactivePower;
        /**
         * The one reading with no switch in SensorExtSwitchPower, so no switch governs it.
         */
        private String value;
        private String voltageBalance;
        /**
         * Phases a, b and c each hold the same thirteen readings in the same order, then dLineT
         * stands alone.
         */
        private String aActiveEnergy;
        private String aActivePower;
        private String aDisplayEnergy;
        private String aDisplayPower;
        private String aElectric;
        private String aElectricAngle;
        private String aFrequency;
        /**
         * Checked against PowerInfoDto.getaLineTHigh only, since no Low limit exists for it.
         */
        private String aLineT;
        private String aPf;
        private String aReacticeEnergy;
        private String aReactivePower;
        /**
         * Checked against PowerInfoDto.getaVoltageHigh and getaVoltageLow.
         */
        private String aVoltage;
        private String aVoltageAngle;
        private String bActiveEnergy;
        private String bActivePower;
        private String bDisplayEnergy;
        private String bDisplayPower;
        private String bElectric;
        private String bElectricAngle;
        private String bFrequency;
        private String bLineT;
        private String bPf;
        private String bReacticeEnergy;
        private String bReactivePower;
        private String bVoltage;
        private String bVoltageAngle;
        private String cActiveEnergy;
        private String cActivePower;
        private String cDisplayEnergy;
        private String cDisplayPower;
        private String cElectric;
        private String cElectricAngle;
        private String cFrequency;
        private String cLineT;
        private String cPf;
        private String cReacticeEnergy;
        private String cReactivePower;
        private String cVoltage;
        private String cVoltageAngle;
        /**
         * Phase d's only reading, with limit PowerInfoDto.getdLineTHigh.
         */
        private String dLineT;

        /**
         * Readings come back as the raw text received; null means that no reading was sent for
         * that key.
         */
        public String getElectricBalance() {
            return electricBalance;
        }

        public String getLeakElectric() {
            return leakElectric;
        }

        public String getUnionActiveEnergy() {
            return unionActiveEnergy;
        }

        public String getUnionActivePower() {
            return unionActivePower;
        }

        public String getUnionDisplayEnergy() {
            return unionDisplayEnergy;
        }

        public String getUnionDisplayPower() {
            return unionDisplayPower;
        }

        public String getUnionPf() {
            return unionPf;
        }

        public String getUnionReacticeEnergy() {
            return unionReacticeEnergy;
        }

        public String getUnionReactivePower() {
            return unionReactivePower;
        }

        /**
         * The single reading of a plain sensor; null for a reply that only fills the per-phase
         * fields.
         */
        public String getValue() {
            return value;
        }

        public String getVoltageBalance() {
            return voltageBalance;
        }

        public String getaActiveEnergy() {
            return aActiveEnergy;
        }

        public String getaActivePower() {
            return aActivePower;
        }

        public String getaDisplayEnergy() {
            return aDisplayEnergy;
        }

        public String getaDisplayPower() {
            return aDisplayPower;
        }

        public String getaElectric() {
            return aElectric;
        }

        public String getaElectricAngle() {
            return aElectricAngle;
        }

        public String getaFrequency() {
            return aFrequency;
        }

        public String getaLineT() {
            return aLineT;
        }

        public String getaPf() {
            return aPf;
        }

        public String getaReacticeEnergy() {
            return aReacticeEnergy;
        }

        public String getaReactivePower() {
            return aReactivePower;
        }

        /**
         * Phase-a voltage as text, for comparison with PowerInfoDto's aVoltageHigh and
         * aVoltageLow.
         */
        public String getaVoltage() {
            return aVoltage;
        }

        public String getaVoltageAngle() {
            return aVoltageAngle;
        }

        public String getbActiveEnergy() {
            return bActiveEnergy;
        }

        public String getbActivePower() {
            return bActivePower;
        }

        public String getbDisplayEnergy() {
            return bDisplayEnergy;
        }

        public String getbDisplayPower() {
            return bDisplayPower;
        }

        public String getbElectric() {
            return bElectric;
        }

        public String getbElectricAngle() {
            return bElectricAngle;
        }

        public String getbFrequency() {
            return bFrequency;
        }

        public String getbLineT() {
            return bLineT;
        }

        public String getbPf() {
            return bPf;
        }

        public String getbReacticeEnergy() {
            return bReacticeEnergy;
        }

        public String getbReactivePower() {
            return bReactivePower;
        }

        public String getbVoltage() {
            return bVoltage;
        }

        public String getbVoltageAngle() {
            return bVoltageAngle;
        }

        public String getcActiveEnergy() {
            return cActiveEnergy;
        }

        public String getcActivePower() {
            return cActivePower;
        }

        public String getcDisplayEnergy() {
            return cDisplayEnergy;
        }

        public String getcDisplayPower() {
            return cDisplayPower;
        }

        public String getcElectric() {
            return cElectric;
        }

        public String getcElectricAngle() {
            return cElectricAngle;
        }

        public String getcFrequency() {
            return cFrequency;
        }

        public String getcLineT() {
            return cLineT;
        }

        public String getcPf() {
            return cPf;
        }

        public String getcReacticeEnergy() {
            return cReacticeEnergy;
        }

        public String getcReactivePower() {
            return cReactivePower;
        }

        public String getcVoltage() {
            return cVoltage;
        }

        public String getcVoltageAngle() {
            return cVoltageAngle;
        }

        /**
         * Phase d's reading, switched by SensorExtSwitchPower.getdLineT.
         */
        public String getdLineT() {
            return dLineT;
        }
    }

    /**
     * Per measurement, whether that channel is enabled (1) and shown.
     */
    public static class SensorExtSwitchPower {
        /**
         * Switches are ints, so a key missing from the reply reads 0, which is not the enabled
         * value 1, and that channel counts as off.
         */
        private int electricBalance;
        private int leakElectric;
        private int unionActiveEnergy;
        private int unionActivePower;
        private int unionDisplayEnergy;
        private int unionDisplayPower;
        private int unionPf;
        private int unionReacticeEnergy;
        private int unionReactivePower;
        /**
         * Switch for voltageBalance, which has no limit, so this switch alone governs it.
         */
        private int voltageBalance;
        /**
         * Phases a, b and c each hold thirteen switches matching the thirteen readings of
         * SensorExtDataPower.
         */
        private int aActiveEnergy;
        private int aActivePower;
        private int aDisplayEnergy;
        private int aDisplayPower;
        private int aElectric;
        private int aElectricAngle;
        private int aFrequency;
        private int aLineT;
        private int aPf;
        private int aReacticeEnergy;
        private int aReactivePower;
        private int aVoltage;
        private int aVoltageAngle;
        private int bActiveEnergy;
        private int bActivePower;
        private int bDisplayEnergy;
        private int bDisplayPower;
        private int bElectric;
        private int bElectricAngle;
        private int bFrequency;
        private int bLineT;
        private int bPf;
        private int bReacticeEnergy;
        private int bReactivePower;
        private int bVoltage;
        private int bVoltageAngle;
        private int cActiveEnergy;
        private int cActivePower;
        private int cDisplayEnergy;
        private int cDisplayPower;
        private int cElectric;
        private int cElectricAngle;
        private int cFrequency;
        private int cLineT;
        private int cPf;
        private int cReacticeEnergy;
        private int cReactivePower;
        private int cVoltage;
        private int cVoltageAngle;
        /**
         * Switch for the only phase d reading.
         */
        private int dLineT;

        /**
         * These return the number as sent; any value other than 1, including the 0 of an absent
         * key, is not the enabled value.
         */
        public int getElectricBalance() {
            return electricBalance;
        }

        public int getLeakElectric() {
            return leakElectric;
        }

        public int getUnionActiveEnergy() {
            return unionActiveEnergy;
        }

        public int getUnionActivePower() {
            return unionActivePower;
        }

        public int getUnionDisplayEnergy() {
            return unionDisplayEnergy;
        }

        public int getUnionDisplayPower() {
            return unionDisplayPower;
        }

        public int getUnionPf() {
            return unionPf;
        }

        public int getUnionReacticeEnergy() {
            return unionReacticeEnergy;
        }

        public int getUnionReactivePower() {
            return unionReactivePower;
        }

        public int getVoltageBalance() {
            return voltageBalance;
        }

        public int getaActiveEnergy() {
            return aActiveEnergy;
        }

        public int getaActivePower() {
            return aActivePower;
        }

        public int getaDisplayEnergy() {
            return aDisplayEnergy;
        }

        public int getaDisplayPower() {
            return aDisplayPower;
        }

        public int getaElectric() {
            return aElectric;
        }

        public int getaElectricAngle() {
            return aElectricAngle;
        }

        public int getaFrequency() {
            return aFrequency;
        }

        public int getaLineT() {
            return aLineT;
        }

        public int getaPf() {
            return aPf;
        }

        public int getaReacticeEnergy() {
            return aReacticeEnergy;
        }

        public int getaReactivePower() {
            return aReactivePower;
        }

        public int getaVoltage() {
            return aVoltage;
        }

        public int getaVoltageAngle() {
            return aVoltageAngle;
        }

        public int getbActiveEnergy() {
            return bActiveEnergy;
        }

        public int getbActivePower() {
            return bActivePower;
        }

        public int getbDisplayEnergy() {
            return bDisplayEnergy;
        }

        public int getbDisplayPower() {
            return bDisplayPower;
        }

        public int getbElectric() {
            return bElectric;
        }

        public int getbElectricAngle() {
            return bElectricAngle;
        }

        public int getbFrequency() {
            return bFrequency;
        }

        public int getbLineT() {
            return bLineT;
        }

        public int getbPf() {
            return bPf;
        }

        public int getbReacticeEnergy() {
            return bReacticeEnergy;
        }

        public int getbReactivePower() {
            return bReactivePower;
        }

        public int getbVoltage() {
            return bVoltage;
        }

        public int getbVoltageAngle() {
            return bVoltageAngle;
        }

        public int getcActiveEnergy() {
            return cActiveEnergy;
        }

        public int getcActivePower() {
            return cActivePower;
        }

        public int getcDisplayEnergy() {
            return cDisplayEnergy;
        }

        public int getcDisplayPower() {
            return cDisplayPower;
        }

        public int getcElectric() {
            return cElectric;
        }

        public int getcElectricAngle() {
            return cElectricAngle;
        }

        public int getcFrequency() {
            return cFrequency;
        }

        public int getcLineT() {
            return cLineT;
        }

        public int getcPf() {
            return cPf;
        }

        public int getcReacticeEnergy() {
            return cReacticeEnergy;
        }

        public int getcReactivePower() {
            return cReactivePower;
        }

        public int getcVoltage() {
            return cVoltage;
        }

        public int getcVoltageAngle() {
            return cVoltageAngle;
        }

        /**
         * Switch for SensorExtDataPower.getdLineT, whose limit is PowerInfoDto.getdLineTHigh.
         */
        public int getdLineT() {
            return dLineT;
        }
    }
}
