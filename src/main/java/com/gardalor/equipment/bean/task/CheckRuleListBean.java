/*
 * Represents one check rule node in a tree. items holds child nodes of the same type and starts as
 * an empty list, and select is a flag changed only through setSelect. Equality is by id alone, so
 * list operations such as contains or indexOf treat nodes with the same id as the same rule.
 */
package com.gardalor.equipment.bean.task;

import java.util.ArrayList;
import java.util.List;

public class CheckRuleListBean {

    String id = "";
    String parentId;
    String itemLabel;
    String itemLevel;
    String parentLabel;
    String updateDate;
    List<CheckRuleListBean> items = new ArrayList<>();
    boolean select;


    public String getId() {
        return id;
    }

    public List<CheckRuleListBean> getItems() {
        return items;
    }

    public String getItemLevel() {
        return itemLevel;
    }

    public String getParentId() {
        return parentId;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getParentLabel() {
        return parentLabel;
    }

    public void setParentLabel(String parentLabel) {
        this.parentLabel = parentLabel;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;

        if (obj instanceof CheckRuleListBean) {
            CheckRuleListBean item = (CheckRuleListBean) obj;
            return (item.getId().equals(this.getId()));
        }
        return false;
    }
}
