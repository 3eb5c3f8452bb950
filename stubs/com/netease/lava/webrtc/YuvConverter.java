// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.webrtc;

public class YuvConverter {

    public static void a(java.nio.ByteBuffer a0) {
    }

    public void release() {
    }

    public void init(android.opengl.EGLContext a0) {
    }
}
