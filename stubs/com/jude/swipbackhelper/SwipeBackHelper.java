// Stand-in for SwipeBackHelper, an outside UI library no registry serves, written for this app: it
// keeps one settings page per activity between onCreate and onDestroy, and in onPostCreate wraps
// the content of a page with swipe-back on in a layout that watches every touch on its way to the
// views: a touch that goes down within the page's edge share of the screen width, at the left, is
// taken from the views (they get ACTION_CANCEL) once it moves right past the touch slop, and
// finishes the activity when it comes up at least (1 - sensitivity) of that width further right.
// No sliding is drawn. Only the members the app calls.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public final class SwipeBackHelper {

    private static final Map<Activity, SwipeBackPage> PAGES = new HashMap<Activity, SwipeBackPage>();

    private SwipeBackHelper() {
    }

    public static void onCreate(Activity activity) {
        if (!PAGES.containsKey(activity)) {
            PAGES.put(activity, new SwipeBackPage());
        }
    }

    public static void onPostCreate(final Activity activity) {
        final SwipeBackPage page = PAGES.get(activity);
        if (page == null || !page.swipeBackEnable) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout swipe = new FrameLayout(activity) {
            /** where the current touch went down at the left edge, or -1 */
            private float downX = -1;

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                int width = getResources().getDisplayMetrics().widthPixels;
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = ev.getX() < width * page.swipeEdgePercent ? ev.getX() : -1;
                }
                boolean handled = super.dispatchTouchEvent(ev);
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                        if (downX >= 0 && ev.getX() - downX >= width * (1 - page.swipeSensitivity)) {
                            activity.finish();
                        }
                        downX = -1;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        downX = -1;
                        break;
                }
                // An edge touch no view takes is kept, so that its move and up still come here.
                return handled || downX >= 0;
            }

            /** An edge touch that moved right past the touch slop is the swipe: the views let it go. */
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return downX >= 0 && ev.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop();
            }
        };
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            swipe.addView(child);
        }
        content.addView(swipe, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static void onDestroy(Activity activity) {
        PAGES.remove(activity);
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        // Creates the page when onCreate was not called for this activity, unlike the library,
        // which throws a RuntimeException asking for SwipeBackHelper.onCreate first.
        onCreate(activity);
        return PAGES.get(activity);
    }
}
