package com.gardalor.equipment.view.myview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Side drawer of MainActivity: the side menu lies under the main content, and opening slides the
 * content to the right to uncover it. A swipe to the right opens it, a swipe to the left or a tap
 * on the uncovered content closes it. Views inside either layer forward their touches to
 * {@link #onTouchEvent(MotionEvent)} so a swipe that starts on them still moves the drawer.
 */
public class BroadSideView extends FrameLayout {
    /**
     * The length of the open and close slide, in ms.
     */
    private static final long DURATION = 250;

    private View mainContent;
    private View sideMenu;
    private int menuWidth;
    private boolean isOpen = false;

    private float downX, downY;
    private boolean tracking = false;
    /** set when a touch starts on the uncovered content of an open drawer: its release closes */
    private boolean closeOnUp = false;

    public BroadSideView(Context context, View mainContent, View sideMenu) {
        super(context);
        this.mainContent = mainContent;
        this.sideMenu = sideMenu;
        float density = context.getResources().getDisplayMetrics().density;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The menu is 260dp wide but at most four fifths of the screen. For example, at density 3
        // on a 1080px screen: min(780, 864) = 780px.
        menuWidth = Math.min((int) (260 * density), screenWidth * 4 / 5);

        // The menu is added first, so the content added after it draws on top and covers it until
        // the content slides away.
        addView(sideMenu, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT));
        addView(mainContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The menu stays invisible while closed, so it takes no touches.
        sideMenu.setVisibility(View.INVISIBLE);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void open() {
        if (isOpen) {
            return;
        }
        isOpen = true;
        sideMenu.setVisibility(View.VISIBLE);
        // Any slide still running is cancelled, so the new one starts from wherever the content is
        // now.
        mainContent.animate().cancel();
        mainContent.animate().translationX(menuWidth).setDuration(DURATION).start();
    }

    public void close() {
        if (!isOpen) {
            return;
        }
        isOpen = false;
        mainContent.animate().cancel();
        mainContent.animate().translationX(0).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // If open() was called during the slide back, the menu stays visible.
                if (!isOpen) {
                    sideMenu.setVisibility(View.INVISIBLE);
                }
            }
        }).start();
    }

    /**
     * A disabled drawer (every tab but the home one) does not open by swiping, and closes if it is
     * open.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            close();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While open, a touch on the part of the content still on screen belongs to the drawer.
        if (isOpen && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && ev.getX() >= mainContent.getTranslationX()) {
            closeOnUp = true;
            // Taking the gesture here keeps the content's own views from reacting to it.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Tracks a horizontal swipe by raw screen coordinates, so events forwarded from any child view
     * can be passed in as they are.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                tracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // A swipe counts once it runs farther than a quarter of the menu width and
                    // farther sideways than up or down. For example, a 780px menu needs more than
                    // 195px. Clearing tracking lets one gesture open or close the drawer at most
                    // once.
                    if (Math.abs(dx) > menuWidth / 4f && Math.abs(dx) > Math.abs(dy)) {
                        tracking = false;
                        if (dx > 0 && !isOpen && isEnabled()) {
                            open();
                        } else if (dx < 0 && isOpen) {
                            close();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                tracking = false;
                if (closeOnUp) {
                    closeOnUp = false;
                    close();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                closeOnUp = false;
                break;
        }
        // The event is always consumed, so the rest of the gesture keeps coming here.
        return true;
    }
}
