package com.gardalor.equipment.bean.main;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of locally saved camera captures: the day shown as its name and the images of that
 * day. Built by the app from the capture folders; getImageList returns the live, non-null list.
 */
public class FileGroupBean {
    /**
     * Null until setName is called.
     */
    private String name;
    private List<ImageRemark> imageList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The returned list is the group's own; adding to it adds to the group.
     */
    public List<ImageRemark> getImageList() {
        return imageList;
    }
}
