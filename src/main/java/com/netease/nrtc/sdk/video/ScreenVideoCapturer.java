package com.netease.nrtc.sdk.video;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Build;

import com.netease.nrtc.video.capture.ProjectionVideoCapturer;

/**
 * Android5.0 以后屏幕共享实现类
 *
 * @see VideoCapturerFactory#createScreenVideoCapturer(Intent, MediaProjection.Callback)
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenVideoCapturer extends ProjectionVideoCapturer {
    /**
     * 获取屏幕共享媒体流类
     *
     * @param resultData 通过 {@link Activity#onActivityResult(int, int, Intent)}} 获取
     * @param callback   当外部关闭屏幕分享时回调，用户可监听此事件关闭或重新启动屏幕分享 @see {@link MediaProjection.Callback}
     */
    public ScreenVideoCapturer(Intent resultData, MediaProjection.Callback callback) {
        // Both arguments are passed unchanged to the projection capturer. resultData must be the
        // screen-capture permission result, and callback is invoked when capture is closed
        // externally.
        super(resultData, callback);
    }
}
