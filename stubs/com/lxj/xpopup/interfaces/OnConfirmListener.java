/*
 * Stand-in for the outside library XPopup (com.lxj.xpopup), written for this app.
 * Only the members the app calls are here.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
