/*
 * Debug logging to the Android log that sends the text "null" instead of a null message.
 */
package com.ixvelor.android.mimerio.util;

import android.util.Log;

/**
 * Debug logging through android.util.Log.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
