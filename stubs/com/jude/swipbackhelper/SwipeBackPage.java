// Stand-in for SwipeBackHelper's SwipeBackPage (an outside library), written for this app: it
// only keeps the settings the app makes; swipe-back is cosmetic, so nothing happens on screen.
package com.jude.swipbackhelper;

public class SwipeBackPage {

    private boolean swipeBackEnable;
    private float swipeEdgePercent;
    private float swipeSensitivity;
    private boolean swipeRelateEnable;
    private int swipeRelateOffset;

    SwipeBackPage() {
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float percent) {
        this.swipeEdgePercent = percent;
        return this;
    }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.swipeSensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        this.swipeRelateEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int offset) {
        this.swipeRelateOffset = offset;
        return this;
    }
}
