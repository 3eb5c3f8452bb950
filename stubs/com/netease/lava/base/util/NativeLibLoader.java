// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.base.util;

public class NativeLibLoader {

    public static void loadLibrary(java.lang.String a0) {
    }
}
