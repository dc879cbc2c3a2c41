/*
 * Detects fast repeat clicks using static state shared by every caller. A click counts as a repeat
 * when it has the same button id as the last recorded click and comes within the threshold, which
 * defaults to 1500 ms. The overloads without an id use -1.
 */
package com.gardalor.equipment.utils;

import android.content.Context;

public class ButtonUtils {
    private static long lastClickTime; // 上次单击时间
    private static int lastButtonId = -1;// 上次单击按钮id
    private static long DIFF = 1500; // 相邻两次单击时间差阀值

    /**
     * 判断按钮两次单击时间差
     */
    public static boolean isFastDoubleClick(Context context) {
        return isFastDoubleClick(-1, DIFF, context);
    }

    /**
     * 判断按钮两次单击时间差 指定按钮
     */
    public static boolean isFastDoubleClick(int buttonId, Context context) {
        return isFastDoubleClick(buttonId, DIFF, context);
    }

    /**
     * 判断按钮两次单击时间差 指定按钮和时间差阀值
     */
    public static boolean isFastDoubleClick(int buttonId, long diff, Context context) {
        long currentTime = System.currentTimeMillis();
        long timeDifference = currentTime - lastClickTime;

        int id = buttonId;
        // The lastClickTime > 0 test makes the very first call return false. A repeat is not
        // recorded, so the window stays anchored to the last accepted click: with diff 1500,
        // clicks at T, T+1000 and T+2000 give false, true, false.
        if (lastButtonId == id && lastClickTime > 0 && timeDifference < diff) {
            return true;
        }
        // Only accepted clicks reach this point, so a click from a different id restarts the
        // window for that id.
        lastClickTime = currentTime;
        lastButtonId = id;
        return false;
    }
}
