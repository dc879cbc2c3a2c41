package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * Request to add a device to the account; answered by PuAddResp.
 */
public class PuAddReq implements Serializable {
    /**
     * Kept at 1 so instances serialized earlier still deserialize; changing it makes them
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 激活码
     */
    public String activeNum;
    /**
     * 区域ID
     */
    public String areaId;
    /**
     * 设备名称
     */
    public String puName;
    /**
     * 设备序列号
     */
    public String puSn;
    /**
     * 分组ID
     */
    public String groupId;
}
