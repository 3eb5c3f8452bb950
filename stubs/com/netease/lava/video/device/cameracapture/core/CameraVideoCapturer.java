// Stand-in for the RTC engine's camera capturer (engine SDK, cannot be had): the camera controls
// NERtcImpl calls. The stand-in engine has no camera, so it hands out none.
package com.netease.lava.video.device.cameracapture.core;

import android.graphics.Rect;

public interface CameraVideoCapturer {

    interface AreaFocusCallback {
        void exposureArea(Rect area);

        void focusArea(Rect area);
    }

    boolean isCameraExposurePositionSupported();

    boolean isCameraFocusSupported();

    boolean isCameraTorchSupported();

    boolean isCameraZoomSupported();

    int setFlash(boolean on);

    void setZoom(int zoom);

    int getCurrentZoom();

    int getMaxZoom();

    void setFocusAreas(float x, float y);

    void setMeteringAreas(float x, float y);

    void setFocusAndMeteringCallback(AreaFocusCallback callback);
}
