package com.gardalor.equipment.bean.main;

import java.util.ArrayList;

/**
 * One day folder of locally saved monitor pictures or recordings: the folder name (a yyyyMMdd
 * date) and the absolute paths of its files. Built by the app, not by Gson.
 */
public class VideoImg {
    /**
     * A yyyyMMdd name, so sorting folders by it as text orders the days by date.
     */
    private String filename;
    private ArrayList<String> content;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Null until setContent is called.
     */
    public ArrayList<String> getContent() {
        return content;
    }

    public void setContent(ArrayList<String> content) {
        this.content = content;
    }
}
