package com.gardalor.equipment.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session values, all kept in one SharedPreferences file.
 */
public class MySharedPreference {

    private static final String FILE_NAME = "equipment_prefs";

    private static SharedPreferences prefs(Context context) {
        // Uses the application context so a passed Activity is not held. Every call reaches the
        // same private file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or def when the key was never written.
     */
    public static String get(String key, String def, Context context) {
        return prefs(context).getString(key, def);
    }

    public static void save(String key, String value, Context context) {
        // apply writes in the background. A get right afterwards already sees the new value, but a
        // crash may lose it.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Throws ClassCastException if the key was saved as a string.
     */
    public static int getInt(String key, int def, Context context) {
        return prefs(context).getInt(key, def);
    }

    public static void saveInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
