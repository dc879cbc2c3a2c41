package com.alvatix.selectarealib.bean;

/**
 * One district (county) of the region tree (region.json asset): its id and name.
 */
public class RegionAreaBean {
    /**
     * A leaf of the tree: a district holds no further list.
     */
    private String regionId;
    private String regionName;

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }
}
