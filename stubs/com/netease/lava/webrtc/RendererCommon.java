// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.webrtc;

public interface RendererCommon {

    public interface RendererEvents {
        void onRendererFps(int fps);

        void onReceivedFps(int fps);

        void onFrameResolutionChanged(int frameHeight, int frameWidth, int rotation);

        void onFirstFrameRendered();

    }

    public static Object convertMatrixToAndroidGraphicsMatrix(float[] a0) {
        return null;
    }
}
