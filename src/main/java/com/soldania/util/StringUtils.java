package com.soldania.util;

/**
 * StringUtils comprises utility functions for checking strings
 */
public class StringUtils {

    private static final String TAG = LogUtils.getTag(StringUtils.class);

    private StringUtils() {
    }

    /**
     * isBlank returns true if string is blank or null
     *
     * @param str String
     * @return boolean
     */
    public static boolean isBlank(String str) {
        // trim() removes all characters up to and including space, so a string of only whitespace
        // counts as blank.
        return str == null || str.trim().equals("");
    }

    /**
     * isNotBlank returns true if string is not blank or null.
     *
     * @param str String
     * @return boolean
     */
    public static boolean isNotBlank(String str) {
        // Always the exact opposite of isBlank.
        return str != null && str.trim().length() > 0;
    }
}
