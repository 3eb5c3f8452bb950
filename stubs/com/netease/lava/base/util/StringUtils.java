// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.base.util;

public class StringUtils {

    public static boolean isEmpty(java.lang.String a0) {
        return false;
    }

    public static boolean isNotEmpty(java.lang.String a0) {
        return false;
    }


    public static boolean isBlank(java.lang.String a0) {
        return false;
    }
}
