package com.gardalor.equipment.bean.mine;

/**
 * The logged-in user's profile as sent by the server after login: id, name, mobile, avatar path,
 * unit id (empty for a personal account) and the team-remarks flag. unitId starts as "" so a
 * profile without it reads as a personal account.
 */
public class PersonContent {
    private String id;
    private String name;
    private String mobile;
    private String avatar;
    /**
     * An empty unitId marks a personal account, so keep the "" default rather than letting it
     * become null.
     */
    private String unitId = "";
    /**
     * A String, not a boolean, so compare its text.
     */
    private String remarksFlag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getRemarksFlag() {
        return remarksFlag;
    }
}
