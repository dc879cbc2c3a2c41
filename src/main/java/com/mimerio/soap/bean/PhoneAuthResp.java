package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: PhoneAuthResp</p>
 * <p>Description: 手机授权 响应实体类</p>
 * 
 */
public class PhoneAuthResp implements Serializable {
    
    /**
     * Fixed serialVersionUID; status 0 is success, and an unset int also reads as 0.
     */
    private static final long serialVersionUID = 8688165990812469435L;
    /**
     * 手机授权结果，具体含义见状态码段落
     * 0：表示成功
     * 1：表示用户不存在
     * 2：表示token失效
     * 9：表示未知错误
     */
    public int status;
    /**
     * 验证码（仅测试用，无需界面展示）
     */
    public String authCode;
    /**
     * 描述信息
     */
    public String retMsg;
    
}
