package com.gardalor.equipment.bean.task;

/**
 * A check rule (inspection standard) as sent by the server: its name, creation date and content,
 * the single rules joined by "&".
 */
public class CheckRuleBean {
    private String name;
    private String createDate;
    /**
     * The rules are joined by "&", so split on it. An empty content yields one empty rule.
     */
    private String content;

    public String getName() {
        return name;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
