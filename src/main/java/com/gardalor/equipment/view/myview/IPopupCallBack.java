/*
 * Single-method callback a popup runs to notify its host of a completed action.
 */
package com.gardalor.equipment.view.myview;

/**
 * 悬浮窗回调接口
 */

public interface IPopupCallBack {
    void popupCallBack();
}
