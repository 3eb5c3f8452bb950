/*
 * Defines the contract shared by capture sources such as camera, file, screen and external input.
 * initialize takes the application context, a SurfaceTextureHelper and the observer; startCapture,
 * changeCaptureFormat, stopCapture and dispose then control capture. Through the observer a source
 * reports whether it started, that it stopped, and each captured frame along with its stream type
 * and layout flag. getType states which Type a capturer is, and getName is derived from it.
 */
package com.netease.nrtc.sdk.video;

import android.content.Context;

import com.netease.lava.webrtc.SurfaceTextureHelper;

/**
 * 视频视图接口类，用于通过摄像头、文件和屏幕捕获视频
 */
public abstract class IVideoCapturer {

    /**
     * 视频帧数据回调接口
     */
    public interface VideoCapturerObserver {
        /**
         * 初始化成功时回调
         *
         * @param captureSuccess true 初始化成功；false 初始化失败
         */
        void onCapturerStarted(boolean captureSuccess);

        /**
         * 视频输入源停止时回调
         */
        void onCapturerStopped();

        /**
         * 视频输入源的新捕获帧回调
         *
         * @param frame        捕获的视频帧
         * @param streamType   视频流类型
         * @param streamLayout 视频流布局
         */
        int onFrameCaptured(VideoFrame frame, int streamType, boolean streamLayout);
    }

    /**
     * 视频输入源类型
     */
    public enum Type {
        /**
         * Camera1 （默认）
         */
        CAMERA1,
        /**
         * Camera2
         */
        CAMERA2,
        /**
         * 自定义视频流
         */
        EXTERNAL,
        /**
         * YUV文件视频流
         */
        FILE,
        /**
         * 屏幕共享
         */
        SCREEN_CAST
    }

    public abstract void initialize(Context applicationContext, SurfaceTextureHelper surfaceTextureHelper, VideoCapturerObserver capturerObserver);

    public abstract void startCapture(int width, int height, int framerate);

    public abstract void stopCapture() throws InterruptedException;

    public abstract void changeCaptureFormat(int width, int height, int framerate);

    public abstract void dispose();

    /**
     * Returns the enum constant's name, e.g. "CAMERA2" for Type.CAMERA2; if a subclass's getType
     * returns null, this throws NullPointerException.
     */
    public String getName() {
        return getType().name();
    }

    public abstract Type getType();
}
