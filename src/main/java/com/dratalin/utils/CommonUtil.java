/*
 * One string check; trim also treats control characters as blank.
 */
package com.dratalin.utils;

public class CommonUtil {
    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
