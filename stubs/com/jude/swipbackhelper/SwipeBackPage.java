// Stand-in for SwipeBackHelper's SwipeBackPage (an outside UI library no registry serves), written
// for this app: it keeps the settings the app makes; SwipeBackHelper reads whether swipe-back is on,
// the edge share and the sensitivity to finish the activity on a swipe from the left edge. The
// relate settings (the page underneath sliding along) are kept but draw nothing.
package com.jude.swipbackhelper;

public class SwipeBackPage {

    boolean swipeBackEnable;
    float swipeEdgePercent;
    float swipeSensitivity;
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
