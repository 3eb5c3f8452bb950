// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.webrtc;

public interface RendererCommon {

    public interface RendererEvents {
        void onRendererFps(int fps);

        void onReceivedFps(int fps);

        void onFrameResolutionChanged(int frameHeight, int frameWidth, int rotation);

        void onFirstFrameRendered();

    }

    /** The texture transform that flips a frame upside down (column-major 4x4: y becomes 1 - y). */
    public static float[] verticalFlipMatrix() {
        return new float[]{1, 0, 0, 0, 0, -1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1};
    }

    public static Object convertMatrixToAndroidGraphicsMatrix(float[] a0) {
        return null;
    }
}
