package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: MpRecordOperResp</p>
 * <p>Description: 监控点录像文件 重命名/分享/取消分享 响应实体类</p>
 * 
 */
public class MpRecordOperResp implements Serializable {
    
    /**
     * Fixed serialVersionUID; any nonzero status is an error, and retMsg then carries its
     * description.
     */
    private static final long serialVersionUID = -4132292403500365012L;
    /**
     * 设置录像分享结果，具见状态码段落
     * 0：表示成功。
     * 其它：表示出错，具体错误内容可在前端进行解码展现，或通过retMsg进行展现
     */
    public int status;
    /**
     * 失败原因描述信息
     */
    public String retMsg;
    /**
     * 录像文件分享有效期到期日期
     */
    public String crValidityDate;
    
}
