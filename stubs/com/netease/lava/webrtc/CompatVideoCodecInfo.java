// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.webrtc;

public class CompatVideoCodecInfo {

    public static boolean isHardWareVendorQualcomm() {
        return false;
    }

    public static boolean isHardWareVendorHisi() {
        return false;
    }

    public static boolean isHardWareVendorMediaTek() {
        return false;
    }
}
