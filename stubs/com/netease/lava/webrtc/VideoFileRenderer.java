// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.webrtc;

public class VideoFileRenderer {

    public static void b(com.netease.lava.webrtc.VideoFileRenderer a0, java.util.concurrent.CountDownLatch a1) {
    }
}
