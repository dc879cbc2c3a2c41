/*
 * Describes one rectification record and derives display values from it. isRead and isDeal drive
 * the status text and colour resources, and getTime shortens the date while getAddress composes
 * the address. getCrmPhone prefers phone and falls back to crmPhone when phone is null. getTypeStr
 * labels crmType 2 as enterprise and every other value, including the default 0, as user.
 */
package com.gardalor.equipment.bean.task;

import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.Tools;

public class ReformBean {

    /**
     * COMPANY_TYPE and IS_READ hold the same value 2 that getTypeStr and getStatus compare as
     * literals.
     */
    public static final int COMPANY_TYPE = 2;
    public static final int IS_READ = 2;//已读的
    //整改状态 1（未处理） 2（待复查） 3（已复查），
    public static final int NO_DEAL = 1;
    public static final int DEALT = 2;
    public static final int REVIEWED = 3;
    private String divisionId = "";
    private String unitId = "";//单位Id(可能是企业，用户)
    private String unitName = "";//单位名
    private String crmPhone = "";//单位电话
    private String phone;//用户电话
    private String rgbCode = "#ffffff";//背景颜色rgb值
    private int crmType = 0;//类型1用户，2企业
    private int isRead = 0;//是否已读：2已读，其他未读
    private int isDeal = 0;//整改状态 1（未处理） 2（待复查） 3（已复查）
    private String rectifyDate = "";
    private String id;
    private String rectifyNum = "";
    private String sourceName = "";

    private String createUser = "";
    private String address = "";

    private String signature = "";
    private String unitSignature = "";
    private String addrName = "";
    private String addrDetail = "";
    private String buildId = "";
    private String buildName = "";
    private int floor;
    private String rainbowId = "";


    public String getId() {
        return id;
    }

    public String getCrmId() {
        return unitId;
    }

    public String getName() {
        return unitName;
    }

    public String getCrmPhone() {
        return phone == null ? crmPhone : phone;
    }

    public String getTypeStr() {
        return crmType == 2 ? "企业" : "用户";
    }

    public int getType() {
        return crmType;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getIsDeal() {
        return isDeal;
    }

    public String getStatus() {
        return isRead == 2 ? "已读" : "未读";
    }

    public String getDealStatus() {
        // Any code outside 1 to 3, such as the default 0, is shown as its number.
        switch (isDeal) {
            case NO_DEAL:
                return "待整改";
            case DEALT:
                return "待复查";
            case REVIEWED:
                return "已复查";
            default:
                return isDeal + "";
        }

    }


    public int getDealStatusColor() {
        // Pending rectification and pending review both use orange2; reviewed and any other code
        // use blue2.
        if (isDeal == NO_DEAL || isDeal == DEALT) {//待整改 && 待复查
            return R.color.orange2;
        }
        return R.color.blue2;
    }

    public String getTime() {
        // A value longer than ten characters is cut to its first ten, and shorter values are
        // returned whole. This relies on rectifyDate keeping its non-null "" default.
        return rectifyDate.length() > 10 ? rectifyDate.substring(0, 10) : rectifyDate;
    }

    public String getNum() {
        return rectifyNum;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getAddress() {
        // The address is rebuilt and stored on each call whenever addrName or buildName is
        // non-empty. With both it is addrName/addrDetail/buildName/floor name, with only addrName
        // it is addrName/addrDetail, and with only buildName it is buildName/floor name. If both
        // are empty, the stored address is returned untouched. Once either name is set, the
        // original address value is overwritten.
        if (addrName.length() > 0) {
            address = addrName + "/" + addrDetail;
            if (buildName.length() > 0) {
                address += "/" + buildName + "/" + Tools.getFloorName(floor);
            }
        } else if (buildName.length() > 0) {
            address = buildName + "/" + Tools.getFloorName(floor);
        }
        return address;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public int getStatusColor() {
        // Read records (isRead 2) use tv_9, and all others use blue2.
        return isRead == 2 ? R.color.tv_9 : R.color.blue2;
    }

    public String getRgbCode() {
        return rgbCode;
    }
}
