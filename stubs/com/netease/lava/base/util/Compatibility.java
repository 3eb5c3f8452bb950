// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.base.util;

public class Compatibility {

    public static boolean runningOnLollipopOrHigher() {
        return false;
    }

    public static boolean runningOnJellyBeanMR1OrHigher() {
        return false;
    }
}
