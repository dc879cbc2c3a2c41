/*
 * One image encoding option read from an online device for capture, with its parameter ID, display
 * name and a YES or NO in-use flag.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: ImageEncodeParam</p><br>
 * <p>Description: 抓拍时的图像编码参数定义类，在设备在线情况下，获取列表数据项</p><br>
 * 
 */
public class ImageEncodeParam implements Serializable {
    
    private static final long serialVersionUID = 655367072951839554L;
    /**
     *  参数ID（摄像机按照Onvif映射，USB摄像机按照V4L2映射）
     */
    public String paramId;
    /**
     * 参数名称
     */
    public String paramName;
    /**
     * 是否正在使用，YES或NO
     */
    public String inUse;
}
