/*
 * Holds one task record for list display, with raw fields and a few derived values. Start and
 * cut-off dates are cut to their first ten characters, and the read flag becomes a label and a
 * color resource id. getName and setName read and write title, and the cut-off accessors read and
 * write endDate. Counters track total and finished items.
 */
package com.gardalor.equipment.bean.task;

import com.gardalor.equipment.R;

/**
 * 任务Bean
 */
public class TaskBean {

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }


    /**
     * Package-private fields. Most default to "" so the string getters return non-null values
     * unless a setter passes null; createBy has no default.
     */
    String id = "";
    String taskId = "";
    String userId = "";
    String createBy;
    String createDate = "";
    String updateDate = "";
    String content = "";
    String rgbCode = "#ffffff";

    public String getPublishDate() {
        return publishDate;
    }

    String publishDate = "";
    String title = "";
    int type = 0;

    public String getStatus() {
        return status;
    }

    String status = "";
    String userName = "";
    String endDate = "";
    String startDate = "";
    public String getDivisionId() {
        return divisionId;
    }

    String divisionId = "";
    String divisionName = "";
    /**
     * Backed by title; there is no separate name field.
     */
    public String getName() {
        return title;
    }



    public void setName(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }



    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }


    /**
     * Keeps the first ten characters, so a "yyyy-MM-dd HH:mm:ss" value shows only its date part;
     * shorter values pass through unchanged. endDate must not be set to null, or length() throws.
     */
    public String getCutOffDate() {
        return endDate.length() > 10 ? endDate.substring(0, 10) : endDate;
    }

    public void setCutOffDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Same ten-character cut as getCutOffDate, applied to startDate, with the same non-null
     * requirement.
     */
    public String getStartDate() {
        return startDate.length() > 10 ? startDate.substring(0, 10) : startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }



    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }


    /**
     * Total item count, exposed as getTotalNum and setTotalNum.
     */
    int total;

    public int getTotalNum() {
        return total;
    }
    public void setTotalNum(int total) {
        this.total = total;
    }

    /**
     * Only the value 1 counts as read; 0 and any other value count as unread. No setter exists
     * here.
     */
    int isRead;

    public String getRead() {
        return isRead == 1 ? "已读" : "未读";
    }

    /**
     * Returns a color resource id: tv_9 for read, blue2 for unread.
     */
    public int getReadColor() {
        return isRead == 1 ? R.color.tv_9 : R.color.blue2;
    }

    public int getIsRead() {
        return isRead;
    }
    public String getRgbCode() {
        return rgbCode;
    }
    public String getContent() {
        return content;
    }

    String unitIds = "";
    String areaIds = "";
    public String getUnitIds() {
        return unitIds;
    }

    public String getAreaIds() {
        return areaIds;
    }


    String depositTypeId = "";
    String depositType = "";
    String attrId = "";
    String attrName = "";

    public String getAttrId() {
        return attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public String getDepositType() {
        return depositType;
    }

    public String getDepositTypeId() {
        return depositTypeId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }



    /**
     * Count of finished items, exposed as getFinishNum and setFinishNum to pair with total.
     */
    int finish;

    public int getFinishNum() {
        return finish;
    }

    public void setFinishNum(int finish) {
        this.finish = finish;
    }

    public String getUserId() {
        return userId;
    }
}
