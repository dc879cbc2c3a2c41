package com.alvatix.selectarealib.bean;

import java.util.List;

/**
 * One city of the region tree (region.json asset): its id, name and its districts
 * (sysRegionList).
 */
public class CityAreaBean {
    private String regionId;
    private String regionName;
    /**
     * There is no default list, so this is null when a city entry has no sysRegionList.
     */
    private List<RegionAreaBean> sysRegionList;

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public List<RegionAreaBean> getSysRegionList() {
        return sysRegionList;
    }
}
