package com.mimerio.soap.util;

/**
 * String checks used by the soap classes.
 */
public class SoapUtil {

    /**
     * True when s is neither null nor empty.
     */
    public static boolean isNotEmpty(String s) {
        // A string of only spaces counts as not empty.
        return s != null && s.length() > 0;
    }
}
