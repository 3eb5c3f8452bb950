package com.netease.nrtc.sdk.video;

import android.content.Intent;
import android.media.projection.MediaProjection;

import com.netease.nrtc.monitor.NetMonitor;
import com.netease.nrtc.video.capture.camera.impl.PolicyCameraVideoCapturer;
import com.netease.nrtc.video.capture.camera.impl.CameraVideoCapturerImpl;

import java.io.IOException;

/**
 * Camera factories report the requested camera side to NetMonitor before construction, so the
 * report is made even if construction fails. The file and screen factories report nothing.
 */
public class VideoCapturerFactory {
    /**
     * 创建使用 Camera1 实现的采集类
     *
     * @param front true 启动时采集前置摄像头； false 后置
     * @param dual  多流方式有以下两种方式
     *              1，仅发送大流给服务器
     *              2，同时发送大流和小流到服务器
     * @return Camera1 视频采集类
     */
    public static CameraVideoCapturer createCamera1Capturer(boolean front, boolean dual) {
        NetMonitor.report(front ? NetMonitor.FRONT_CAMERA : NetMonitor.BACK_CAMERA);
        // The Type argument is the only difference from the Camera2 factory. dual selects whether
        // only the large stream is sent or both large and small streams.
        return new CameraVideoCapturerImpl(front, IVideoCapturer.Type.CAMERA1, dual);
    }

    /**
     * 创建使用 Camera2 实现的采集类
     *
     * @param front true 启动时采集前置摄像头； false 后置
     * @param dual  多流方式有以下两种方式
     *              1，仅发送大流给服务器
     *              2，同时发送大流和小流到服务器
     * @return Camera2 视频采集类
     */
    public static CameraVideoCapturer createCamera2Capturer(boolean front, boolean dual) {
        NetMonitor.report(front ? NetMonitor.FRONT_CAMERA : NetMonitor.BACK_CAMERA);
        return new CameraVideoCapturerImpl(front, IVideoCapturer.Type.CAMERA2, dual);
    }

    /**
     * 已弃用
     * <p>
     * 创建视频采集类
     *
     * @param front true 启动时采集前置摄像头；false 后置
     * @return 视频采集类
     */
    @Deprecated
    public static CameraVideoCapturer createCameraCapturer(boolean front) {
        NetMonitor.report(front ? NetMonitor.FRONT_CAMERA : NetMonitor.BACK_CAMERA);
        // Uses the constructor without a Type and always passes dual as false, so only the large
        // stream is sent.
        return new CameraVideoCapturerImpl(front, false);
    }

    /**
     * 创建视频采集类
     * <p>
     * 此接口默认采集大流，采集大流选择路线如下：
     * <p>
     * 1.若设备支持 Camera2 且硬件支持 {@link CameraMetadata#INFO_SUPPORTED_HARDWARE_LEVEL_FULL}实现，优先采用 Camera2 采集
     * </p><p>
     * 2.若设备支持 Camera2 且硬件支持 {@link CameraMetadata#INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY}实现，优先采用 Camera1 采集
     * </p><p>
     * 3.若设备不支持 Camera2， 优先采用 Camera1 采集
     * </p>
     *
     * @param front true 启动时采集前置摄像头；false 后置
     * @return Camera2 或 Camera1 视频采集类
     */
    public static CameraVideoCapturer createCameraPolicyCapturer(boolean front) {
        NetMonitor.report(front ? NetMonitor.FRONT_CAMERA : NetMonitor.BACK_CAMERA);
        // Camera1 or Camera2 is chosen inside the policy capturer, not here.
        return new PolicyCameraVideoCapturer(front);
    }

    /**
     * 创建本地文件视频采集类
     *
     * @param path YUV文件路径，必须为 NV21 格式数据
     * @return 本地文件视频采集类
     * @throws IOException 打开文件失败会抛出异常
     */
    public static FileVideoCapturer createFileVideoCapturer(String path) throws IOException {
        // An IOException from opening the file propagates to the caller. The file must hold NV21
        // data.
        return new FileVideoCapturer(path);
    }

    /**
     * 创建屏幕共享采集类
     *
     * @param resultData 通过 {@link Activity#onActivityResult(int, int, Intent)}} 获取
     * @param callback   当外部关闭屏幕分享时回调，用户可监听此事件关闭或重新启动屏幕分享 @see {@link MediaProjection.Callback}
     * @return Android5.0 以后屏幕共享采集类
     */
    public static ScreenVideoCapturer createScreenVideoCapturer(Intent resultData, MediaProjection.Callback callback) {
        return new ScreenVideoCapturer(resultData, callback);
    }
}
