// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.base.util;

public class Checker {

    public static void checkArgument(boolean a0, java.lang.String a1) {
    }

    public static void checkNotNull(java.lang.String a0, java.lang.String a1) {
    }
}
