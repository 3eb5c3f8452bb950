// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.webrtc;

public class SurfaceTextureHelper {

    public static void f(com.netease.lava.webrtc.SurfaceTextureHelper a0, int a1) {
    }

    public static void c(com.netease.lava.webrtc.SurfaceTextureHelper a0) {
    }
}
