package com.gardalor.equipment.bean.main;

/**
 * One entry of a server dictionary (sensor types, scenes, media, door alarm types, news types):
 * its id (code) and its display name.
 */
public class DictBean {
    /**
     * A string code; compare it with equals, not as a number.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
