/*
 * A camera alarm message whose string fields all start as empty strings. Its read state is derived
 * from readFlag.
 */
package com.gardalor.equipment.bean.main;

/**
 * 描述：摄像头报警消息
 */

public class CameraMsgBean {
    private String id = "", content = "", picUrl = "", source = "", messageTime = "", serial = "", messageType = "";
    private int channelNo, readFlag;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSource() {
        return source;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public String getSerial() {
        return serial;
    }

    public String getMessageType() {
        return messageType;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public boolean getIsRead() {
        // Only a readFlag of 1 counts as read. The default 0, or any other value, means unread.
        return readFlag == 1;
    }
}
