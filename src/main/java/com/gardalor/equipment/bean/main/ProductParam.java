package com.gardalor.equipment.bean.main;

/**
 * One product parameter of a scanned goods code ("productParamList" entry): its name and value.
 */
public class ProductParam {
    /**
     * No setters: both fields stay null unless the parsed entry supplies them.
     */
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
