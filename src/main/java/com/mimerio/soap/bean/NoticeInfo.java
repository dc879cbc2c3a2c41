package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: NoticeInfo</p>
 * <p>Description: 老板端不显示</p>
 * 
 */
public class NoticeInfo implements Serializable {
    /**
     * Fixed serialVersionUID; notice_status is the text "N" for unread or "Y" for read, not a
     * boolean.
     */
    private static final long serialVersionUID = -1948868492693427884L;
    
    /**
     * 消息ID
     */
    public String noticeId;
    /**
     * 创建者账号
     */
    public String creator;
    /**
     * 公告内容
     */
    public String noticeContent;
    /**
     * 公告标题
     */
    public String noticeTitle;
    /**
     * 公告创建或者生效时间
     */
    public String createdDate;
    /**
     * 公告状态
     * N：表示未读
     * Y：表示已读
     */
    public String notice_status;

}
