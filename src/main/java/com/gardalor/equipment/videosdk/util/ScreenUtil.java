package com.gardalor.equipment.videosdk.util;

import android.content.res.Resources;

public class ScreenUtil {

    /**
     * dp to pixels with the system display density.
     */
    public static int dip2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, so 28 px.
        return (int) (dp * density + 0.5f);
    }
}
