// Stand-in for the RTC engine SDK's string helper (cannot be had).
package com.netease.lava.base.util;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String trimToEmpty(String s) {
        return s == null ? "" : s.trim();
    }
}
