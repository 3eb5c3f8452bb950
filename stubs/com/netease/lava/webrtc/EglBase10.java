// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.webrtc;

public class EglBase10 {

    public static class Context extends EglBase.Context {
        public Context(javax.microedition.khronos.egl.EGLContext a0) {
        }

    }
}
