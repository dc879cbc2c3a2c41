/*
 * One rectification message record. Its images are stored as one comma-separated string of
 * relative paths and are expanded to full URLs by prefixing AppConfig.pictureUrl.
 */
package com.gardalor.equipment.bean.hide;

import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.Tools;

import java.util.ArrayList;

/**
 * 描述：整改消息记录
 */

public class HideDangerRecordBean {
    private String hideId, content, createDate, createUser, imagePath;
    private String recDepartment,departmentName;

    public String getHideId() {
        return hideId;
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getRecDepartment() {
        return recDepartment;
    }

    public String getDepartmentName() {
        // Returns "" when no department is set. Otherwise it prefixes "推送到".
        return departmentName == null ? "" : "推送到" + departmentName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    /**
     * 获取图片集合
     */
    public ArrayList<String> getImgUrlList() {
        ArrayList<String> imgUrlList = new ArrayList<>();
        // No image string gives an empty list, never null.
        if (Tools.isStringEmpty(imagePath)) {
            return imgUrlList;
        }
        // Empty segments are skipped. For example, "a.jpg,,b.jpg" gives two URLs:
        // pictureUrl+"a.jpg" and pictureUrl+"b.jpg".
        String[] imgList = imagePath.split(",");
        for (String item : imgList) {
            if (!Tools.isStringEmpty(item)) {
                imgUrlList.add(AppConfig.pictureUrl + item);
            }
        }
        return imgUrlList;
    }

}
