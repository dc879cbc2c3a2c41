/*
 * Callback contract that hands back a chosen area's id and name.
 */
package com.gardalor.equipment.view.myview;

public interface IPopupArea {
    public void setAreaId(String id,String name);
}
