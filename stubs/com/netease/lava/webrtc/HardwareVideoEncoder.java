// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.webrtc;

public class HardwareVideoEncoder {

    public static void setScreenCast(boolean a0) {
    }
}
