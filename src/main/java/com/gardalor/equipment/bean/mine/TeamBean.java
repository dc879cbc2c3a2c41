package com.gardalor.equipment.bean.mine;

/**
 * One installer of the service team as sent by the server (id, name), plus the rating the user
 * gives here (remarks: 0 = not rated yet, 1..3 = the three rating choices).
 */
public class TeamBean {
    private String id;
    private String name;
    /**
     * 0 means not rated. setRemarks accepts any int; nothing here checks the 1..3 range.
     */
    private int remarks;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRemarks() {
        return remarks;
    }

    public void setRemarks(int remarks) {
        this.remarks = remarks;
    }
}
