// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.base.util;

public class SystemUtils {

    public static boolean isAppDebug(android.content.Context a0) {
        return false;
    }

    public static boolean isHostLava(android.content.Context a0) {
        return false;
    }

}
