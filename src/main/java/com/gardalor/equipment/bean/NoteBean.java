package com.gardalor.equipment.bean;

import java.util.ArrayList;

/**
 * One inspection note of a device as sent by the server: check date, optional text and the URLs
 * of its images. getImgUrlList never returns null.
 */
public class NoteBean {
    private String checkDate;
    private String content;
    private ArrayList<String> imgUrlList = new ArrayList<>();

    public String getCheckDate() {
        return checkDate;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getImgUrlList() {
        // The initializer covers a missing key; this also covers an explicit null, so callers can
        // iterate without a check.
        if (imgUrlList == null) {
            imgUrlList = new ArrayList<>();
        }
        return imgUrlList;
    }
}
