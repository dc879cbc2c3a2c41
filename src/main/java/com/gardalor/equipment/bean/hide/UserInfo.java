package com.gardalor.equipment.bean.hide;

/**
 * The user nested in a hidden-danger record ("user" object): only the name is read.
 */
public class UserInfo {
    /**
     * Null when the record's user carries no name.
     */
    private String name;

    public String getName() {
        return name;
    }
}
