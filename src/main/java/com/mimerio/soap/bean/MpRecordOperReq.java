package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: MpRecordOperReq</p>
 * <p>Description: 监控点录像文件 重命名/分享/取消分享 请求实体类</p>
 * 
 */
public class MpRecordOperReq implements Serializable {
    
    /**
     * Fixed serialVersionUID; operType is a String, so the codes 1, 2 and 3 are compared as text,
     * not numbers.
     */
    private static final long serialVersionUID = 8616132415274722724L;
    /**
     * 录像文件的操作类型 : 
     * _parma_ 1  重命名
     * _parma_ 2  分享
     * _parma_ 3  取消分享
     */
    public String operType;
    /**
     * 录像文件SN
     */
    public String crSn;
    /**
     * 监控点ID
     */
    public String mpId;
    /**
     * 录像文件新名
     */
    public String password;
}
