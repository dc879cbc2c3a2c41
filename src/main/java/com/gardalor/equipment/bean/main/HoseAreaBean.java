package com.gardalor.equipment.bean.main;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a property's area division tree as sent by the server (the reply's "data" is the
 * root, with nested "child" lists): id, parent id, name, full name, plus the parent link and the
 * expanded flag the area popup keeps. getChild never returns null. The parent link is transient
 * so Gson never follows the cycle.
 */
public class HoseAreaBean {
    private String id;
    private String parentId;
    private String name;
    private String allName;
    private List<HoseAreaBean> child = new ArrayList<>();
    private transient HoseAreaBean parent;
    /**
     * Also transient, so Gson leaves these popup flags out.
     */
    private transient boolean hasParent;
    private transient boolean show;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    /**
     * The full name from the server; when it is missing it is built from the parent chain.
     */
    public String getAllName() {
        // An empty full name counts as missing, the same as null.
        if (allName != null && allName.length() > 0) {
            return allName;
        }
        // Joins without a separator: parent "North" with child "Gate" gives "NorthGate". Without
        // setParent, only the own name is returned.
        return (parent != null ? parent.getAllName() : "") + (name == null ? "" : name);
    }

    public List<HoseAreaBean> getChild() {
        if (child == null) {
            // setChild or the server can leave null here; it is replaced so callers can iterate.
            child = new ArrayList<>();
        }
        return child;
    }

    public void setChild(List<HoseAreaBean> child) {
        this.child = child;
    }

    public void setParent(HoseAreaBean parent) {
        this.parent = parent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
