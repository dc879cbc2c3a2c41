package com.gardalor.equipment.bean;

/**
 * One check rule shown as a row to tick: the rule text and its status (0 = not checked yet,
 * 1 = normal, 2 = error, 3 = shown read-only as an error). Built by the app, not by Gson.
 */
public class CheckRuleSelectBean {
    private String content;
    private int status;

    /**
     * Status starts at 0 (not checked yet) for rules the user still has to tick.
     */
    public CheckRuleSelectBean(String content) {
        this.content = content;
    }

    public CheckRuleSelectBean(String content, int status) {
        this.content = content;
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; only 0 to 3 have a meaning.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
