package com.alvatix.selectarealib.bean;

import java.util.List;

/**
 * One province of the region tree (region.json asset): its id, name and its cities
 * (sysRegionList).
 */
public class ProvAreaBean {
    private String regionId;
    private String regionName;
    /**
     * There is no default list, so this is null when a province entry has no sysRegionList.
     */
    private List<CityAreaBean> sysRegionList;

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public List<CityAreaBean> getSysRegionList() {
        return sysRegionList;
    }
}
