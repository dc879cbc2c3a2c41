/*
 * Serializable description of one recording: its URL, start and end times and file name.
 */
package com.gardalor.equipment.videosdk.bean;

import java.io.Serializable;

public class RecordAndUrl implements Serializable {
    private static final long serialVersionUID = 4739174028077693258L;
    public String recordUrl;
    public String startTime;
    public String endTime;
    public String fileName;
}
