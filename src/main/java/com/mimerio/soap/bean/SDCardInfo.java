/*
 * Reports one SD card with its disk number, total and free capacity in MB, and a state of ERROR,
 * NORMAL or FORMATED.
 */
package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: SDCardInfo</p>
 * <p>Description: 查询SD卡实体类</p>
 * 
 */
public class SDCardInfo implements Serializable {
    
    private static final long serialVersionUID = 4604566405181816161L;
    /**
     * SD卡盘序号
     */
    public String diskNumber;
    /**
     * SD卡总容量，单位MB
     */
    public String capacity;
    /**
     * SD卡可用容量，单位MB
     */
    public String availableCapacity;
    /**
     * SD卡工作状态，ERROR：异常 ，NORMAL：正常，FORMATED：格式化
     */
    public String status;
   
}
