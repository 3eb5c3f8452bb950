// Stand-in for the RTC SDK's video source manager (cannot be had): the stand-in engine keeps no EGL
// contexts, so there is nothing to clear.
package com.netease.lava.nertc.impl;

public class VideoSourceManager {

    private static final VideoSourceManager INSTANCE = new VideoSourceManager();

    public static VideoSourceManager getManager() {
        return INSTANCE;
    }

    public void clearEGL10Context() {
    }
}
