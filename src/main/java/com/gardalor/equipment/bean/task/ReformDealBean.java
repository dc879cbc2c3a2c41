/*
 * Holds one handling-and-review record as sixteen fields, each exposed through a getter with no
 * setter and no conversion. The deal fields and the review fields mirror each other: user id,
 * date, content, image path and video path, plus the user names. Every String field starts as an
 * empty string, so an unset value reads as "" rather than null.
 */
package com.gardalor.equipment.bean.task;

public class ReformDealBean {

    private String id = "";
    private String dealUserId = "";
    private String dealDate = "";
    private String dealContent = "";
    private String dealPath = "";
    private String dealVideoPath = "";
    private String reviewUserId = "";
    private String reviewDate = "";
    private String reviewContent = "";
    private String reviewPath = "";
    private String reviewVideoPath = "";
    /**
     * The only non-String field; it defaults to 0, and this class maps it to no text.
     */
    private int reviewStatus;
    private String governmentId = "";
    private String dealUser = "";
    private String reviewUser = "";
    private String governmentName = "";

    public String getId() {
        return id;
    }

    public String getDealUserId() {
        return dealUserId;
    }

    public String getDealDate() {
        return dealDate;
    }

    public String getDealContent() {
        return dealContent;
    }

    public String getDealPath() {
        return dealPath;
    }

    public String getDealVideoPath() {
        return dealVideoPath;
    }

    public String getReviewUserId() {
        return reviewUserId;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getReviewPath() {
        return reviewPath;
    }

    public String getReviewVideoPath() {
        return reviewVideoPath;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public String getGovernmentId() {
        return governmentId;
    }

    public String getDealUser() {
        return dealUser;
    }

    public String getReviewUser() {
        return reviewUser;
    }

    public String getGovernmentName() {
        return governmentName;
    }
}
