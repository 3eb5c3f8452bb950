// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.webrtc;

public class EglBase {

    public static class Context {
    }

    public static final int CONFIG_PIXEL_BUFFER = 656;

    public void createDummyPbufferSurface() {
    }

    public void makeCurrent() {
    }

    public void release() {
    }

    public static com.netease.lava.webrtc.EglBase create(com.netease.lava.webrtc.EglBase14.Context a0, int a1) {
        return null;
    }
}
