// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.api;

public class LavaYuvHelper {

    public static Object nativeToI420(byte[] a0, int a1, int a2, int a3, byte[] a4) {
        return null;
    }
}
