package com.gardalor.equipment.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * Asks for dark status-bar text and icons. Returns 0 when this Android version can't show
     * them (the caller then paints a dark bar behind the light text), otherwise 3 (set through
     * View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, Android 6.0 and later).
     */
    public static int StatusBarDarkMode(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23 (M). Before that nothing is set
        // and 0 is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing keeps the flags the decor view already has, such as fullscreen or layout
            // flags.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 3;
        }
        return 0;
    }
}
