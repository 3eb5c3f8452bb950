// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.webrtc;

public class EglBaseFactory {

    public static com.netease.lava.webrtc.EglBase createEglBase(com.netease.lava.webrtc.EglBase.Context a0, int a1) {
        return null;
    }
}
