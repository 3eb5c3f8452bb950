/*
 * Relays capture events to a native video source named by a long handle. The started, stopped and
 * frame callbacks each forward to a static native method with that handle. A single process-wide
 * filter, set through the static setFilter and read as a volatile, may replace each camera frame
 * before it reaches native code. Observers built for screen cast always skip the filter.
 */
package com.netease.lava.impl;

import com.netease.lava.api.IVideoFrameFilter;
import com.netease.lava.video.device.cameracapture.core.CapturerObserver;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;

public class LavaNativeCapturerObserver implements CapturerObserver {

    private static String TAG = "LavaNativeCapturerObserver";
    private final long nativeSource;
    /**
     * Fixed at construction; true makes this observer bypass the filter.
     */
    private boolean mIsScreenCast;
    private static volatile IVideoFrameFilter videoFrameFilter;

    public LavaNativeCapturerObserver(long nativeSource, boolean isScreenCast) {
        this.nativeSource = nativeSource;
        this.mIsScreenCast = isScreenCast;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        nativeCapturerStarted(this.nativeSource, success);
    }

    @Override
    public void onCapturerStopped() {
        nativeCapturerStopped(this.nativeSource);
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        if (videoFrameFilter != null && !mIsScreenCast) {
            VideoFrame processedVF = videoFrameFilter.onVideoFrameFilter(videoFrame);
            if (processedVF != null) {
                // Width and height come from the processed buffer, so a filter may change the
                // frame size.
                nativeOnFrameCaptured(this.nativeSource, processedVF.getBuffer().getWidth(), processedVF.getBuffer().getHeight(), processedVF.getRotation(), processedVF.getTimestampNs(), processedVF.getBuffer());
                // A processed frame is released after handoff unless its buffer is a
                // TextureBufferImpl. This method never releases the original frame.
                if (!(processedVF.getBuffer() instanceof TextureBufferImpl)) {
                    processedVF.release();
                }
                return;
            }
        }
        // No filter, screen cast, or the filter returned no frame: pass the original frame through
        nativeOnFrameCaptured(this.nativeSource, videoFrame.getBuffer().getWidth(), videoFrame.getBuffer().getHeight(), videoFrame.getRotation(), videoFrame.getTimestampNs(), videoFrame.getBuffer());
    }

    private static native void nativeCapturerStarted(long nativeSource, boolean success);

    private static native void nativeCapturerStopped(long nativeSource);

    private static native void nativeOnFrameCaptured(long nativeSource, int width, int height, int rotation, long timestampNs, VideoFrame.Buffer buffer);

    /**
     * Applies to every observer at once, including ones already running; null turns filtering off.
     */
    public static void setFilter(IVideoFrameFilter filter) {
        videoFrameFilter = filter;
    }
}
