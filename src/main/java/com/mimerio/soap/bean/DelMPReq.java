package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * Request to delete one device (monitoring point) by mpid; answered by DelMPResp.
 */
public class DelMPReq implements Serializable {
    /**
     * This stays fixed so serialized requests read back while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 监控点ID
     */
    public String mpid;
}
