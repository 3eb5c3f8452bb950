package com.netease.lava.nertc.impl;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.stats.RTCEngineVideoSendSimulcastStats;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.reporter.statistic.StatisticAudioDeviceStats;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.reporter.statistic.StatisticChannelStats;
import com.netease.lava.nertc.reporter.statistic.StatisticRx;
import com.netease.lava.nertc.reporter.statistic.StatisticSystemInfo;
import com.netease.lava.nertc.reporter.statistic.StatisticTx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.HardwareVideoEncoder;
import com.netease.lava.webrtc.NetworkMonitor;

public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink,
        ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {

    private boolean mAutoSubscribeAudio = true;

    private RtcCameraParam mCameraParam; // 相机参数，只有内部采集才用
    private volatile boolean mFailOverLeave = false;
    private boolean mFrontCamera = true;     // 是否使用前置摄像头, 默认true，前置摄像头
    private boolean mIsExternalVideoSource; // 外部视频源开关
    private ILavaRtcEngine mRtcEngine;
    /**
     * startLocalVideo treats 5, like mFailOverLeave, as a state where start requests are only
     * cached.
     */
    private volatile int mStatus = 1;
    private StatisticBean mStatisticCur;
    private NERtcStatsObserver mStatsObserver;
    private RtcUserInfo mUserSelf = new RtcUserInfo(); // 本地用户数据
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>(); // 远端用户数据
    /**
     * Null means no override, and mAutoSubscribeAudio applies.
     */
    private Boolean mAutoSubscribeAllAudio = null;    // 自动订阅所有子clientId 音频流

    /**
     * Returns -1 without an engine, -3 for any null argument and 403 for an audience. Otherwise it
     * returns the engine code. The render is set on the engine before the cast starts.
     */
    private int startLocalScreenInternal(NERtcScreenConfig config, Intent intent, MediaProjection.Callback callback) {
        if (mRtcEngine == null) {
            return -1;
        }
        if (config == null || intent == null || callback == null) {
            Trace.e("NERtcImpl", "startLocalScreenInternal failed , kErrorInvalidParam ");
            return -3;
        }
        if (isAudience()) {
            Trace.w("NERtcImpl", "startLocalScreenInternal cancel because is audience");
            return 403;
        }

        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "screen-share-default");
        initRender(mUserSelf.userId, videoInfo.videoRender, videoInfo.videoType);
        mRtcEngine.setScreenCastRender(videoInfo.videoRender);
        int code = mRtcEngine.startScreenCast(getScreenEncoderConfigure(config), intent, callback);
        // Screen state and the encoder screen-cast flag are recorded only when the engine accepted
        // the cast.
        if (code == 0) {
            HardwareVideoEncoder.setScreenCast(true);
            videoInfo.isVideoStarted = true;
            // The published and maximum profiles both take the requested screen profile.
            videoInfo.pubProfile = videoInfo.maxProfile = config.videoProfile;
            videoInfo.screenConfig = config;
            videoInfo.screenIntent = intent;
            videoInfo.screenCallback = callback;
            Trace.i("NERtcImpl", "startLocalScreenInternal success");
        } else {
            Trace.e("NERtcImpl", "startLocalScreenInternal failed");
        }
        return code;
    }

    private int startLocalVideo() {
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");

        Trace.i("NERtcImpl", "startLocalVideo profile: " + videoInfo.pubProfile + " frontCamera: " + mFrontCamera);

        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "startLocalVideo failed rtcEngine is null");
            // The public entry points return 30005 without an engine, while the internal helpers
            // return -1.
            return 30005;
        }

        // An already-started video or an audience user both return 0. startLocalVideoInternal
        // returns 403 for an audience.
        boolean videoStarted = videoInfo.isVideoStarted;

        if (videoStarted) {
            Trace.w("NERtcImpl", "startLocalVideo cancel because has already startVideo");
            return 0;
        }

        if (isAudience()) {
            Trace.w("NERtcImpl", "startLocalVideo cancel because is audience");
            return 0;
        }

        int code = 0;
        // 重连中或 fail over 时只缓存状态
        if (mStatus == 5 || mFailOverLeave) {
            Trace.w("NERtcImpl", "startLocalVideo but is fail over so cache it!");
            videoInfo.isVideoStarted = true;
            code = 0;
        } else {
            // Preview is stopped and its flag cleared before capture starts on the engine.
            if (mUserSelf.isVideoPreview) { // 停止预览
                mRtcEngine.stopPreview();
                mUserSelf.isVideoPreview = false;
            }

            FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, true,
                    String.valueOf(videoInfo.pubProfile));

            code = startLocalVideoInternal();

            videoStarted = code == 0;
            videoInfo.isVideoStarted = videoStarted;

            if (videoStarted) {
                Trace.i("NERtcImpl", "startLocalVideo success");
            } else {
                Trace.e("NERtcImpl", "startLocalVideo failed");
                // A failed start raises onError(50001). The mute state below is reapplied whether
                // or not the start succeeded.
                onError(50001);
            }

            tryMuteVideoInternal();
        }
        // The cached path also passes through the conversion, with an engine code of 0.
        return engineCodeToRtcCode(code);
    }

    private int startLocalVideoInternal() {
        if (mRtcEngine == null) {
            return -1;
        }

        if (isAudience()) {
            Trace.w("NERtcImpl", "startLocalVideoInternal cancel because is audience");
            return 403;
        }

        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        initRender(mUserSelf.userId, videoInfo.videoRender, videoInfo.videoType);
        mRtcEngine.setLocalVideoRender(videoInfo.videoRender);
        // The external capturer must exist before startVideo. isExternalVideoStart is recorded
        // only on success.
        if (mIsExternalVideoSource) {
            createExternalCapturer();
        }
        int code = mRtcEngine.startVideo(getVideoEncodeConfigure(), mFrontCamera);

        if (code == 0) {
            mUserSelf.isExternalVideoStart = mIsExternalVideoSource;
            if (!mIsExternalVideoSource) { // 设置相机参数
                // Camera parameters are restored only for internal capture and only after the
                // engine started video.
                recoverCameraParam();
            }
        }
        return code;
    }

    // 向外发送统计数据
    private void statsToObserver() {
        // Any exception thrown while building stats is logged and swallowed. The callbacks not yet
        // made for this round are skipped, and the ones already made stay delivered.
        try {
            if (mStatsObserver == null || mStatisticCur == null) {
                return;
            }

            StatisticChannelStats channelStats = mStatisticCur.getChannelStats();
            StatisticSystemInfo systemInfo = mStatisticCur.getSystemInfo();
            if (channelStats == null || systemInfo == null) {
                return;
            }
            NERtcStats stats = new NERtcStats();
            // 系统信息统计
            stats.cpuTotalUsage = systemInfo.cpuTotalUsage;
            stats.memoryAppUsageRatio = systemInfo.appMemoryLoad;
            stats.memoryTotalUsageRatio = systemInfo.memoryLoad;
            stats.memoryAppUsageInKBytes = systemInfo.appMemoryUsage;
            stats.cpuAppUsage = systemInfo.cpuAppUsage;

            // 通道数据
            // 上下行流量bytes
            stats.totalDuration = channelStats.totalDuration;
            stats.txBytes = channelStats.txBytes;
            stats.txAudioBytes = channelStats.txAudioBytes;
            stats.txVideoBytes = channelStats.txVideoBytes;
            stats.rxBytes = channelStats.rxBytes;
            stats.rxAudioBytes = channelStats.rxAudioBytes;
            stats.rxVideoBytes = channelStats.rxVideoBytes;
            // .重要.音视频传输码率统计
            stats.txAudioKBitRate = channelStats.txAudioKBitRate;
            stats.rxAudioKBitRate = channelStats.rxAudioKBitRate;
            stats.txVideoKBitRate = channelStats.txVideoKBitRate;
            stats.rxVideoKBitRate = channelStats.rxVideoKBitRate;
            // rtt 网络质量统计
            stats.upRtt = channelStats.upRtt;
            stats.downRtt = channelStats.downRtt;
            // .重要.音视频发包丢包率
            stats.rxAudioPacketLossRate = channelStats.rxAudioPacketLossRate;
            stats.rxVideoPacketLossRate = channelStats.rxVideoPacketLossRate;
            stats.rxAudioPacketLossSum = channelStats.rxAudioPacketLossSum;
            stats.rxVideoPacketLossSum = channelStats.rxVideoPacketLossSum;
            // .重要.音视频抖动
            stats.rxAudioJitter = channelStats.rxAudioJitter;
            stats.rxVideoJitter = channelStats.rxVideoJitter;
            stats.txVideoPacketLossRate = channelStats.txVideoPacketLossRate;
            stats.txVideoPacketLossSum = channelStats.txVideoPacketLossSum;
            stats.txVideoJitter = channelStats.txVideoJitter;

            StatisticTx statisticTx = mStatisticCur.getStatisticTx();
            NERtcAudioSendStats audioSendStats = new NERtcAudioSendStats();
            NERtcVideoSendStats videoSendStats = new NERtcVideoSendStats();

            // 音视频上行统计
            if (statisticTx != null) {
                // 音频上行
                if (statisticTx.audioTxStats != null) {
                    // .重要. 音频发包丢包率
                    stats.txAudioPacketLossRate = statisticTx.audioTxStats.packetsLostRate;
                    stats.txAudioPacketLossSum = statisticTx.audioTxStats.packetsLost;
                    stats.txAudioJitter = statisticTx.audioTxStats.jitterMs;

                    // rtt
                    audioSendStats.rtt = statisticTx.audioTxStats.rtt;
                    // 音量大小
                    audioSendStats.volume = mUserSelf.isAudioMuted ? 0 : statisticTx.audioTxStats.capVolume;
                    // 音频码率
                    audioSendStats.kbps = statisticTx.audioTxStats.bytesSentPerSec * 8 / 1000;
                    audioSendStats.lossRate = stats.txAudioPacketLossRate;
                }
                // 视频上行
                SparseArray<StatisticTx.VideoTxStats> videoTxStatsMap = statisticTx.videoTxStatsMap;
                for (int i = 0; i < videoTxStatsMap.size(); ++i) {
                    int layerType = videoTxStatsMap.keyAt(i);
                    StatisticTx.VideoTxStats videoTxStats = videoTxStatsMap.get(layerType);
                    NERtcVideoLayerSendStats videoSendStat = new NERtcVideoLayerSendStats();
                    // The layer type comes from the stats entry itself, not from the map key.
                    videoSendStat.layerType = videoTxStats.videoType;
                    videoSendStat.width = videoTxStats.width;
                    videoSendStat.height = videoTxStats.height;
                    videoSendStat.sendBitrate = videoTxStats.bytesSentPerSec * 8 / 1000;
                    // 发送帧率：优先取 level 0，否则取 level 2
                    int level0SendFps = -1;
                    int level2SendFps = -1;
                    int layerTargetEncodeBitrate = 0;
                    int layerRelKbps = 0;
                    if (videoTxStats.simulcastStats != null) {
                        for (RTCEngineVideoSendSimulcastStats simulcastStat : videoTxStats.simulcastStats) {
                            layerRelKbps += simulcastStat.getLayerRelKbps();
                            layerTargetEncodeBitrate += simulcastStat.getLayerTargetEncodeBitrate();
                            if (simulcastStat.getLevel() == 0) {
                                level0SendFps = simulcastStat.getLayerSendFPS();
                            } else if (simulcastStat.getLevel() == 2) {
                                level2SendFps = simulcastStat.getLayerSendFPS();
                            }
                        }
                    }
                    // Send frame rate prefers the level 0 simulcast layer and falls back to level
                    // 2. -1 means a level was not reported. If levels 0 and 2 report 15 and 30,
                    // the result is 15. If only level 2 reports 30, it is 30. If neither is
                    // present, it stays -1 and is clamped to 0 below.
                    int encoderOutputFrameRate = level0SendFps == -1 ? level2SendFps : level0SendFps;
                    videoSendStat.targetBitrate = layerTargetEncodeBitrate;
                    videoSendStat.encoderBitrate = layerRelKbps / 1000;
                    videoSendStat.encoderOutputFrameRate = Math.max(encoderOutputFrameRate, 0);

                    // 采集帧率
                    videoSendStat.captureFrameRate = videoTxStats.captureFrameRate;
                    // 发送帧率
                    videoSendStat.sentFrameRate = videoSendStat.encoderOutputFrameRate;
                    // 渲染帧率
                    RtcUserInfo.VideoInfo videoInfo = findVideoInfo(mUserSelf.userId, videoTxStats.videoType);
                    // Render fps comes from the local VideoInfo of that layer type. It is 0 when
                    // no such entry exists.
                    videoSendStat.renderFrameRate = videoInfo != null ? videoInfo.renderFps : 0;
                    videoSendStat.encoderName = videoTxStats.codecName;
                    videoSendStats.videoLayers.add(videoSendStat);
                }
            }

            // 获取录音设备数据统计信息
            StatisticAudioDeviceStats recordAudioDeviceStats = mStatisticCur.getRecordAudioDeviceStats();
            if (recordAudioDeviceStats != null) {
                audioSendStats.numChannels = recordAudioDeviceStats.channels;
                // The device sample rate is scaled by 1000, so a device value of 48 is reported as
                // 48000.
                audioSendStats.sentSampleRate = recordAudioDeviceStats.sampleRate * 1000;
            }

            // 各种统计信息回调
            mStatsObserver.onRtcStats(stats);
            mStatsObserver.onLocalAudioStats(audioSendStats);
            mStatsObserver.onLocalVideoStats(videoSendStats);

            // 远端音频接收统计，数组按id 顺序排序
            // NERtcAudioRecvStats[i] 对应 mStatisticRxSparseArray.keyAt(i);
            LongSparseArray<StatisticRx> statisticRxSparseArray = mStatisticCur.getStatisticRxSparseArray();
            int clientNum = statisticRxSparseArray != null ? statisticRxSparseArray.size() : 0;
            // Both arrays stay null when there are no remote streams. The remote callbacks below
            // are skipped in that case rather than receiving null.
            NERtcAudioRecvStats[] audioRecvStats = clientNum > 0 ?
                    new NERtcAudioRecvStats[clientNum] : null;
            NERtcVideoRecvStats[] videoRecvStats = clientNum > 0 ?
                    new NERtcVideoRecvStats[clientNum] : null;
            if (clientNum > 0) {
                for (int i = 0; i < clientNum; ++i) {
                    long userId = statisticRxSparseArray.keyAt(i);
                    StatisticRx statisticRx = statisticRxSparseArray.valueAt(i);

                    // 视频接收
                    NERtcVideoRecvStats videoRecvStat = new NERtcVideoRecvStats();
                    SparseArray<StatisticRx.VideoRxStats> videoRxStatsSparseArray = statisticRx.videoRxStatsMap;
                    videoRecvStat.uid = userId;
                    for (int y = 0; y < videoRxStatsSparseArray.size(); ++y) {
                        StatisticRx.VideoRxStats videoRxStats = videoRxStatsSparseArray.get(videoRxStatsSparseArray.keyAt(y));
                        NERtcVideoLayerRecvStats videoLayerRecvStats = new NERtcVideoLayerRecvStats();
                        videoLayerRecvStats.layerType = videoRxStats.videoType;
                        videoLayerRecvStats.fps = videoRxStats.framerate;
                        videoLayerRecvStats.width = videoRxStats.width;
                        videoLayerRecvStats.height = videoRxStats.height;
                        videoLayerRecvStats.receivedBitrate = videoRxStats.bytesRecvPerSec * 8 / 1000;
                        videoLayerRecvStats.packetLossRate = videoRxStats.packetLossRate;
                        // Decoder output fps is reported as the received frame rate.
                        videoLayerRecvStats.decoderOutputFrameRate = videoLayerRecvStats.fps;
                        videoLayerRecvStats.rendererOutputFrameRate = videoRxStats.renderFrameRate;
                        videoLayerRecvStats.totalFrozenTime = videoRxStats.totalFrozenTime;
                        videoLayerRecvStats.frozenRate = videoRxStats.frozenRate;
                        videoLayerRecvStats.decoderName = videoRxStats.codecName;
                        videoRecvStat.layers.add(videoLayerRecvStats);
                    }
                    // The audio and video arrays share index i, so audioRecvStats[i] and
                    // videoRecvStats[i] always describe the same uid.
                    videoRecvStats[i] = videoRecvStat;

                    // 每个子用户
                    NERtcAudioRecvStats recvStats = new NERtcAudioRecvStats();
                    StatisticRx.AudioRxStats audioRxStats = statisticRx.audioRxStats;
                    recvStats.uid = userId;
                    if (audioRxStats != null) {
                        recvStats.volume = audioRxStats.outputLevel;
                        recvStats.kbps = audioRxStats.bytesRecvPerSec * 8 / 1000;
                        recvStats.lossRate = audioRxStats.packetsLostRate;
                        recvStats.totalFrozenTime = audioRxStats.totalFrozenTime;
                        recvStats.frozenRate = audioRxStats.frozenRate;
                    }
                    audioRecvStats[i] = recvStats;
                }
            }
            if (clientNum > 0) {
                // 各种数据统计
                mStatsObserver.onRemoteAudioStats(audioRecvStats);
                mStatsObserver.onRemoteVideoStats(videoRecvStats);
            }

            // 网络质量回调
            NERtcNetworkQualityInfo[] networkQualityInfos = new NERtcNetworkQualityInfo[mUserSparseArray.size() + 1];
            NERtcNetworkQualityInfo qualityInfo = new NERtcNetworkQualityInfo();
            qualityInfo.userId = mUserSelf.userId;
            qualityInfo.upStatus = mUserSelf.upStatus;
            qualityInfo.downStatus = mUserSelf.downStatus;
            networkQualityInfos[0] = qualityInfo;
            for (int i = 0; i < mUserSparseArray.size(); i++) {
                RtcUserInfo userInfo = mUserSparseArray.valueAt(i);
                NERtcNetworkQualityInfo networkQualityInfo = new NERtcNetworkQualityInfo();
                networkQualityInfo.userId = userInfo.userId;
                networkQualityInfo.upStatus = userInfo.upStatus;
                networkQualityInfo.downStatus = userInfo.downStatus;
                networkQualityInfos[i + 1] = networkQualityInfo;
            }
            mStatsObserver.onNetworkQuality(networkQualityInfos);
        } catch (Exception e) {
            Trace.w("NERtcImpl", "statsToObserver failed: " + e.getMessage());
        }
    }

    /**
     * Uses mRtcEngine without a null check, so it may only run while the engine exists. The
     * started flags are not cleared here. The audio frame filter and process observer are always
     * detached, even when nothing was started.
     */
    private void stopAllMedia() {
        if (getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
            stopLocalVideoInternal();
            FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, false, null);
        }
        if (getVideoInfo(mUserSelf, "screen-share-default").isVideoStarted) {
            stopLocalScreenInternal();
        }
        if (mUserSelf.isAudioStarted) {
            mRtcEngine.stopAudio();
            FunctionEvent.commit(FunctionEvent.FUNCTION_AUDIO, false, null);
        }
        mRtcEngine.setAudioFrameFilter(null);
        mRtcEngine.setAudioProcessObserver(null);
    }

    private int stopLocalAudio() {
        Trace.i("NERtcImpl", "stopLocalAudio");
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "stopLocalAudio failed rtcEngine is null");
            return 30005;
        }

        boolean audioStarted = mUserSelf.isAudioStarted;

        if (audioStarted) {
            // State is cleared before the engine call, so the user is treated as stopped even if
            // stopAudio returns an error.
            mUserSelf.isAudioStarted = false;
            mUserSelf.isAudioMuted = false;
            mCameraParam = null;

            FunctionEvent.commit(FunctionEvent.FUNCTION_AUDIO, false, null);

            return engineCodeToRtcCode(mRtcEngine.stopAudio());
        }
        return 0;
    }

    private int stopLocalScreenInternal() {
        if (mRtcEngine == null) {
            return -1;
        }
        return mRtcEngine.stopScreenCast();
    }

    private int stopLocalVideo() {
        Trace.i("NERtcImpl", "stopLocalVideo");
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "stopLocalVideo failed rtcEngine is null");
            return 30005;
        }

        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        boolean videoStarted = videoInfo.isVideoStarted;

        if (videoStarted) {
            // 不管是否是重连，都认为是停止过
            videoInfo.isVideoStarted = false;
            videoInfo.isVideoMuted = false;

            FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, false, null);
            return engineCodeToRtcCode(stopLocalVideoInternal());
        }
        return 0;
    }

    private int stopLocalVideoInternal() {
        if (mRtcEngine == null) {
            return -1;
        }
        // The external capturer is released before the engine stops video.
        if (mIsExternalVideoSource) {
            releaseExternalCapturer();
        }
        return mRtcEngine.stopVideo();
    }

    private int stopScreenCaptureInternal() {
        // The encoder screen-cast flag is cleared even when there is no engine.
        HardwareVideoEncoder.setScreenCast(false);
        if (mRtcEngine != null) {
            final RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "screen-share-default");
            if (videoInfo.isVideoStarted) {
                videoInfo.isVideoStarted = false;
                videoInfo.isVideoMuted = false;
                stopLocalScreenInternal();
            }
        }
        return 30005;
    }

    /**
     * Stops engine capture but leaves the isVideoStarted flags set, unlike stopLocalVideo which
     * clears them.
     */
    private void stopVideoForReconnect() {
        if (getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
            stopLocalVideoInternal();
        }
        if (getVideoInfo(mUserSelf, "screen-share-default").isVideoStarted) {
            stopLocalScreenInternal();
        }
    }

    /**
     * Returns 30005 for a null user and the engine code when a subscribe is attempted.
     * isAudioSubscribed is set only on success and never cleared here.
     */
    private int subscribeAudioInner(RtcUserInfo userInfo, boolean coercion) {
        if (mRtcEngine == null) {
            return -1;
        }
        if (userInfo == null) {
            return 30005;
        }
        // 是否需要订阅
        boolean needSubscribe = mAutoSubscribeAllAudio != null ? mAutoSubscribeAllAudio : mAutoSubscribeAudio;
        // Subscription is wanted if auto subscribe is on, if the caller forces it with coercion,
        // or if the user was already subscribed. This lets a previously subscribed user be
        // subscribed again.
        needSubscribe = needSubscribe || coercion || userInfo.isAudioSubscribed;
        // 只有没有开启aslEnable, 且需要订阅时才订阅
        if (!userInfo.aslEnable && needSubscribe) {
            int code = mRtcEngine.subscribeAudio(userInfo.userId);
            if (code == 0) {
                userInfo.isAudioSubscribed = true;
            }
            return code;
        }
        return -1;
    }
}
