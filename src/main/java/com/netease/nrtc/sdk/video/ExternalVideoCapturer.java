/*
 * Base for app-supplied video capture: it redeclares BaseVideoCapturer's capture methods as
 * abstract, so every subclass must implement start, stop, format change and dispose itself.
 */
package com.netease.nrtc.sdk.video;

import com.netease.nrtc.video.capture.BaseVideoCapturer;

/**
 * 用户外部视频数据捕获
 */
public abstract class ExternalVideoCapturer extends BaseVideoCapturer {

    @Override
    public abstract void changeCaptureFormat(int width, int height, int framerate);

    @Override
    public abstract void dispose();

    @Override
    public abstract void startCapture(int width, int height, int framerate);

    @Override
    public abstract void stopCapture() throws InterruptedException;
}
