package com.gardalor.equipment.bean.text;

/**
 * One message of the feedback chat as sent by the server: content (text, or the path of an
 * image/video), type (2 = image, 3 = video, anything else = text), creator and creation date.
 * createBy starts as "" so the app's own local welcome entry reads as a system message.
 */
public class OpinionListBean {
    private String content;
    /**
     * Only 2 and 3 are media. Any other value, including 0 when absent, shows content as text.
     */
    private int type;
    /**
     * The welcome entry built in the app never sets this field.
     */
    private String createBy = "";
    private String createDate;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }
}
