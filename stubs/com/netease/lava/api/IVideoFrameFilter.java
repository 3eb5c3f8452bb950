// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.api;

public class IVideoFrameFilter {

    public com.netease.lava.webrtc.VideoFrame onVideoFrameFilter(com.netease.lava.webrtc.VideoFrame a0) {
        return null;
    }
}
