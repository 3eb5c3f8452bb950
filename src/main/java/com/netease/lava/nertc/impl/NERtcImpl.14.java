package com.netease.lava.nertc.impl;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoCapturer;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioFrameRequestFormat;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.nertc.impl.audio.ExternalAudioSourceConfig;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioAdapter;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.device.AudioDeviceEvent;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import java.util.HashMap;

/**
 * Engine facade that validates arguments, forwards calls to mRtcEngine and reports each API call
 * with its result code through PluginManager.
 */
public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink, ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {

    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private ILavaRtcEngine mRtcEngine;

    private RtcCameraParam mCameraParam;
    private ExternalAudioSourceConfig externalAudioSourceConfig;

    /**
     * Volatile because it is read on caller threads; it starts at 1, the only status in which the
     * media priority can be set.
     */
    private volatile int mStatus = 1;

    private boolean mFrontCamera = true;


    private boolean mIsExternalVideoSource;
    private IVideoCapturer mExternalCapturer;
    private final Object mExternalLock = new Object();


    /**
     * One gain per equalizer band, indexes 0 to 9, all starting at 0.
     */
    private int[] voiceBandGains = new int[10];

    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    //////////////// Audio //////////////////////
    /**
     * 设置外部音频输入
     *
     * @param enabled    使能状态。true：启用外部音源输入；false：关闭外部音源输入
     * @param sampleRate 外部音频的采样率
     * @param channel    外部音频的声道数
     * @return 错误码
     */
    @Override
    public int setExternalAudioSource(boolean enabled, int sampleRate, int channel) {
        Trace.i("NERtcImpl", "setExternalAudioSource enable: " + enabled + " sampleRate:" + sampleRate + " channel:" + channel);
        boolean startAudio = false;
        int code = 0;
        ExternalAudioSourceConfig externalAudioSourceConfig = new ExternalAudioSourceConfig(enabled,sampleRate,channel);
        if (mRtcEngine == null) {
            Trace.w("NERtcImpl", "setExternalAudioSource  status error");
            code = 30005;
        } else if (externalAudioSourceConfig.equals(this.externalAudioSourceConfig)) {
            Trace.w("NERtcImpl", "setExternalAudioSource \uff0calready set , enabled: " + enabled);
        } else {
            // Switching the source while audio is running in status 3 means stopping audio first
            // and restarting it afterwards; startAudio records this so the restart happens even
            // when the engine rejects the new source.
            if (mStatus == 3 && mUserSelf.isAudioStarted) {
                startAudio = true;
                mRtcEngine.stopAudio();
            }
            code = mRtcEngine.setExternalAudioSource(enabled, sampleRate, channel);
            if (code == 0) {
                // The config is remembered only when the engine returns 0, so a failed call can be
                // retried with the same arguments.
                this.externalAudioSourceConfig = externalAudioSourceConfig;
                if (enabled) {
                    PluginManager.reportEvent(new AudioDeviceEvent(0, "InputDeviceChange", "NERtcExternalAudioSource"));
                }
            }
            if (startAudio) {
                startLocalAudioInternal();
            }
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("enable", enabled);
        data.put("channels", channel);
        data.put("sampleRate", sampleRate);
        // "restart" tells whether audio was cycled; the event is reported on every path, including
        // the 30005 one.
        data.put("restart", startAudio);
        PluginManager.reportApiEvent("setExternalAudioSource", code, data);
        return code;
    }

    //////////////// Audio end //////////////////////


    /**
     * 设置外部视频源。
     * 通知 SDK 视频来源于外部自行采集，而非 SDK 内采集。
     *
     * @param enabled true:启用外部视频源;false:禁用外部视频源
     */
    @Override
    public void setExternalVideoSource(boolean enabled) {
        Trace.i("NERtcImpl", "setExternalVideoSource: " + enabled);
        int code = 0;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setExternalVideoSource failed sdk uninitialized !");
            code = 30005;
        } else {
            synchronized (mExternalLock) {
                if (enabled) {
                    if (mExternalCapturer != null) {
                        Trace.e("NERtcImpl", "externalVideoSource already enabled");
                    } else {
                        createExternalCapturer();
                    }
                } else {
                    releaseExternalCapturer();
                }
                // The flag follows the request even when enabling finds a capturer already
                // present; it is set inside the lock so it always matches the capturer state.
                mIsExternalVideoSource = enabled;
            }
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("enable", enabled);
        PluginManager.reportApiEvent("setExternalVideoSource", code, data);
    }

    //////////////// local video //////////////////////


    /**
     * 设置本地覆盖图层
     *
     * @param streamType   视频流类型
     * @param config 视频流属性包
     * @return 0:调用成功;其他:调用失败。
     */
    @Override
    public int setLocalCanvasWatermarkConfigs(NERtcVideoStreamType streamType, NERtcCanvasWatermarkConfig config) {
        Trace.i("NERtcImpl", "setLocalCanvasWatermarkConfigs streamType: " + streamType + " config: " + config);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setLocalCanvasWatermarkConfigs failed rtcEngine is null");
            return 30005;
        }
        // At most 10 text and 4 image watermarks are allowed. A null config or null arrays pass
        // these checks unchanged.
        if (config != null && config.textWatermarks != null && config.textWatermarks.length > 10) {
            Trace.e("NERtcImpl", "setLocalCanvasWatermarkConfigs failed textWatermarks len > 10");
            return 30003;
        }

        if (config != null && config.imageWatermarks != null && config.imageWatermarks.length > 4) {
            Trace.e("NERtcImpl", "setLocalCanvasWatermarkConfigs failed imageWatermarks len > 4");
            return 30003;
        }

        // Any stream type other than main is looked up as the screen-share video.
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeMain ? "video-default" : "screen-share-default");
        IVideoRender videoRender = videoInfo.videoRender;
        // The watermark is applied only when the local canvas is an NERtcVideoView; no canvas, or
        // any other renderer, gives 30003.
        if (videoRender instanceof NERtcVideoView) {
            ((NERtcVideoView) videoRender).setWatermarkConfig(config);
        } else {
            Trace.e("NERtcImpl", "setLocalCanvasWatermarkConfigs failed streamType: " + streamType + " canvas not set!");
            return 30003;
        }
        return 0;
    }

    /**
     * 设置本地音视频优先级
     *
     * @param priority   优先级，只支持 50 或 100
     * @param preemptive 是否抢占模式
     */
    @Override
    public int setLocalMediaPriority(int priority, boolean preemptive) {
        Trace.i("NERtcImpl", "setLocalMediaPriority , priority : " + priority + ", isPreemptive: " + preemptive);
        int code = 0;
        // Priority can only be changed while mStatus is 1. It is only written into rtcLoginParam;
        // nothing goes to the engine here.
        if (mStatus != 1) {
            code = 30005;
            Trace.e("NERtcImpl", "setLocalMediaPriority , illegal status : " + mStatus);
        } else {
            if (priority == 50
                    || priority == 100) {
                rtcLoginParam.setMediaPriority(priority);
                rtcLoginParam.setPreemptiveMode(preemptive);
            } else {
                //illegal agrument
                code = 30003;
                Trace.e("NERtcImpl", "setLocalMediaPriority , illegal agrument : " + priority);
            }
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("priority", priority);
        data.put("preemptive", preemptive);
        PluginManager.reportApiEvent("setLocalMediaPriority", code, data);
        return code;
    }

    /**
     * 设置本地视频配置
     *
     * @param config 视频配置
     */
    @Override
    public int setLocalVideoConfig(NERtcVideoConfig config) {
        int code = 0;
        if (config == null) {
            Trace.e("NERtcImpl", "setLocalVideoConfig: videoConfig = null");
            code = 30003;
        } else {
            Trace.i("NERtcImpl", "setLocalVideoConfig: " + config);
            if (mRtcEngine == null) {
                Trace.e("NERtcImpl", "setLocalVideoConfig ERR_INVALID_OPERATION");
                // Unlike the null-config case, this path returns before the API event is reported.
                return 30005;
            }
            //an invalid resolution falls back to the default profile
            if (config.width != 0 || config.height != 0) {
                RTCVideoEncoderConfigure encoderConfigure = new RTCVideoEncoderConfigure();
                encoderConfigure.setWidth(config.width);
                encoderConfigure.setHeight(config.height);
                int valid = mRtcEngine.isValidByEncodeConfig(encoderConfigure);
                if (valid != 0) {
                    Trace.w("NERtcImpl", "setLocalVideoConfig ILLEGAL_ARGUMENT");
                    config.width = config.height = 0;
                    config.videoProfile = 2;
                }
            }
            mFrontCamera = config.frontCamera;
            checkVideoEncodeConfig(config);
            RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
            videoInfo.pubProfile = config.videoProfile;
            videoInfo.videoConfig = config;
            // The cached camera parameters are dropped so the next use picks up the new config.
            mCameraParam = null;
            if (mRtcEngine != null) {
                mRtcEngine.setVideoCropMode(config.videoCropMode);
                mRtcEngine.setVideoColorFormat(config.colorFormat);
            }
        }
        HashMap<String, Object> data = null;
        if (config != null) {
            data = new HashMap<>();
            data.put("videoProfile", config.videoProfile);
            data.put("frontCamera", config.frontCamera);
            data.put("videoCropMode", config.videoCropMode);
            data.put("videoColorFormat", config.colorFormat);
            data.put("frameRate", config.frameRate);
            //分辨率指定
            if (config.width != 0 || config.height != 0) {
                data.put("width", config.width);
                data.put("height", config.height);
            }
        }
        PluginManager.reportApiEvent("setLocalVideoConfig", code, data);
        return code;
    }

    //////////////// local video end //////////////////////

    /**
     * 设置本地语音音调
     *
     * @param pitch 音调
     * @return 错误码
     */
    @Override
    public int setLocalVoicePitch(double pitch) {
        Trace.i("NERtcImpl", "setLocalVoicePitch:" + pitch);
        // Without an engine the call reports and returns 30005.
        int code = 30005;
        if (mRtcEngine != null) {
            code = mRtcEngine.setLocalVoicePitch(pitch);
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("pitch", pitch);
        PluginManager.reportApiEvent("setLocalVoicePitch", code, data);
        return code;
    }

    /**
     * 设置本地语音均衡。
     *
     * @param bandFrequency 频带索引，取值范围是 [0,9]
     * @param bandGain      频带增益
     */
    @Override
    public int setLocalVoiceEqualization(int bandFrequency, int bandGain) {
        Trace.i("NERtcImpl", "setLocalVoiceEqualization: frequency : " + bandFrequency + ", gain:" + bandGain);
        int code = 30005;
        if (mRtcEngine != null) {
            // Only band indexes 0 to 9 are accepted, matching the ten-slot gain array.
            if (bandFrequency < 0 || bandFrequency >= 10) {
                code = 30003;
            } else {
                // The whole array is sent on every call, so earlier bands keep their gains. For
                // example, band 3 set to 5 and then band 7 set to -2 sends both values. The stored
                // gain stays even if the engine call fails.
                voiceBandGains[bandFrequency] = bandGain;
                code = mRtcEngine.setLocalVoiceEqualizations(voiceBandGains);
                code = engineCodeToRtcCode(code);
            }
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("frequency", bandFrequency);
        data.put("gain", bandGain);

        PluginManager.reportApiEvent("setLocalVoiceEqualization", code, data);
        return code;
    }


    /**
     * 设置麦克风采集数据和本地播放等音频混音后的回调参数
     *
     * @param param 如果设置为空，则重置该参数。
     */
    @Override
    public int setMixedAudioFrameParameters(NERtcAudioFrameRequestFormat param) {
        Trace.i("NERtcImpl", "setMixedAudioFrameParameters: " + param);
        int code = 0;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setPlaybackAudioFrameParameters failed sdk uninitialized");
            code = 30005;
        } else {
            // A null param sends a reset request instead of a format.
            if (param == null) {
                RTCAudioFrameRequestFormat requestFormat = new RTCAudioFrameRequestFormat();
                requestFormat.setReset(true);
                code = mRtcEngine.setRecordingAudioFrameParameters(requestFormat);
            } else {
                code = mRtcEngine.setMixedAudioFrameParameters(NERtcLavaAudioAdapter.wrapReqFormat(param));
            }
            code = engineCodeToRtcCode(code);
        }

        // Parameters are reported only when a format was given, so a reset reports null data.
        HashMap<String, Object> data = null;
        if (param != null) {
            data = new HashMap<>();
            data.put("channels", param.getChannels());
            data.put("sampleRate", param.getSampleRate());
            data.put("mode", param.getOpMode());
        }
        PluginManager.reportApiEvent("setMixedAudioFrameParameters", code, data);
        return code;
    }

}
