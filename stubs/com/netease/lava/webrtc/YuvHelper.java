// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.webrtc;

public class YuvHelper {

    public static Object I420Copy(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, java.nio.ByteBuffer a6, int a7, int a8) {
        return null;
    }
}
