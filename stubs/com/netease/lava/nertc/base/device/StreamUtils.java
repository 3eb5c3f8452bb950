// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.base.device;

public class StreamUtils {

    public static void closeQuietly(java.io.ObjectInputStream a0) {
    }

    public static void closeQuietly(java.io.ObjectOutputStream a0) {
    }

    public static void closeQuietly(java.io.BufferedReader a0) {
    }
}
