// Stand-in for SwipeBackHelper (an outside library), written for this app: it keeps one
// settings page per activity between onCreate and onDestroy and does nothing on screen
// (swipe-back is cosmetic here). Only the members the app calls.
package com.jude.swipbackhelper;

import android.app.Activity;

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

    public static void onPostCreate(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        PAGES.remove(activity);
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        onCreate(activity);
        return PAGES.get(activity);
    }
}
