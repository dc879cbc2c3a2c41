/*
 * Single-method callback through which a popup passes a text string to its receiver.
 */
package com.gardalor.equipment.view.myview;

/**
 * 悬浮窗回调显示文字
 */

public interface IPopupText {
    void setText(String text);
}
