package com.ixvelor.android.mimerio.util;

/**
 * String checks for the soap base classes.
 */
public class Util {

    /**
     * True when s is neither null nor empty.
     */
    public static boolean isNotEmpty(String s) {
        // Whitespace counts as content: " " is not empty.
        return s != null && s.length() > 0;
    }
}
