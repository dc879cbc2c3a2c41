/*
 * Shows a text message in a short Android toast with one call.
 */
package com.gardalor.equipment.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast.
 */
public class MyToast {

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
