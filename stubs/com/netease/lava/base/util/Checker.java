// Stand-in for the RTC engine SDK's argument checks (cannot be had).
package com.netease.lava.base.util;

public class Checker {

    public static void checkArgument(boolean ok, String message) {
        if (!ok) throw new IllegalArgumentException(message);
    }

    public static void checkNotNull(Object o, String message) {
        if (o == null) throw new NullPointerException(message);
    }
}
