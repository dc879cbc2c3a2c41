package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * Request for the video, audio and PTZ urls of one device; answered by GetVauUrlResp.
 */
public class GetVauUrlReq implements Serializable {
    /**
     * This stays fixed so serialized requests read back; change it only when the fields change
     * incompatibly.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 监控点唯一识别ID
     */
    public String mpId;
    /**
     * MCU地址，"0.0.0.0"表示由平台分配
     */
    public String mcuIp;
    /**
     * 网络类型：0 AUTO，1 2G，2 3G，3 4G，4 wifi，5 有线网
     */
    public int netType;
    /**
     * 播放方式
     */
    public int playMethod;
    /**
     * 码流类型
     */
    public int streamingType;
}
