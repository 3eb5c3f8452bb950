package com.netease.lava.nertc.impl;

import android.media.AudioManager;
import android.os.Handler;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioProcessingParam;
import com.netease.lava.api.model.RTCCompatParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.nertc.impl.audio.ExternalAudioSourceConfig;
import com.netease.lava.nertc.impl.audio.RtcAudioProfileParam;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.interact.RtcLogTrace;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.device.AudioDeviceEvent;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcNetworkProxy;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;

public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink,
        ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback,
        ILavaRTCStatsReportCallback {

    private ILavaRtcEngine mRtcEngine;

    private RtcParameters mRtcParameters;

    private RtcUserInfo mUserSelf = new RtcUserInfo();

    private RTCCompatParam mCompatParam;

    private RtcCameraParam mCameraParam;
    private boolean mIsWiredHead; //耳机状态
    private boolean mIsExternalVideoSource; //第三方推流
    private boolean mIsExternalVideoSourceSetFormat;//第三方推流设置格式
    /**
     * -1 means unset. restartADM then falls back to the headset mode it reads, or to 1 for
     * Bluetooth.
     */
    private int mDefaultHeadsetProfile = -1;
    private int mDefaultBluetoothProfile = -1;
    private RtcAudioProfileParam mAudioProfile;
    private RtcAudioProfileParam mAudioProfileWhitChannelProfile;

    private int mAudioProfileInt = -1;
    private int mAudioScenario = -1;
    private int mAudioScenarioWhitChannelProfile = -1;

    private long mPreConnectionTimeMs;
    private long mCallJoinTimeMs;
    private long mSignalTimeElapsed;

    private Handler mUIHandler;
    private NERtcNetworkProxy mNetworkProxy = null;

    private RtcLogTrace mRtcLogTrace = null;

    private volatile int mStatus = 1;
    //自定义代理地址
    private NERtcServerAddresses mServerAddress;
    //媒体网关
    private String mForceMediaServer;
    //quic网关
    private String mForceQuicServer;

    private boolean mIsEnableAEC = true;
    private boolean mIsEnableAGC = true;
    private boolean mIsEnableNS = true;


    private String audioInputDevice = null;
    private String audioOutputDevice = null;
    ////////////////////////////////////////////
    private boolean mFrontCamera = true;    // 是否使用前置摄像头
    private boolean mLocalFrontPreviewMirror = true;// 本地预览是否使用镜像，默认使用
    private boolean mLiveMode = false; // 是否是直播模式的使用规则
    private boolean mAutoStartVideo = false;// 是否自动启动视频采集,默认关闭
    private boolean mAutoStartAudio = true;// 是否自动启动音频采集,默认打开
    private boolean mAutoSubscribeAudio = true;//是否自动订阅全部远端音频流。默认订阅
    private boolean mASLEnable = true;
    private boolean mAudioBluetoothSCO = true;
    private Boolean mAutoSubscribeAllAudio = null;
    private NERtcCallback mCallback;
    private volatile int oldRole = -1;
    private volatile boolean mFailOverLeave = false;
    private NERtcStatsObserver mStatsObserver;
    private RTCAudioProcessingParam mCompatAPMParams = null;
    private RTCAudioProcessingParam mEarphoneParams = null;
    private boolean mRecordMute = false;
    private boolean mPlayoutMute = false;
    private boolean mCalledAudioDump = false;


    private ExternalAudioSourceConfig externalAudioSourceConfig;

    private boolean mIsAudioLevelCallback = false;

    /**
     * -1 matches no route, so the first restartADM call always runs.
     */
    private int currentRouting = -1;


    /**
     * Keyed by effect id; removeEffectMixTask uses the stored taskId to address the engine.
     */
    private LongSparseArray<RtcAudioTask> mAudioEffectTasks = new LongSparseArray<>();

    /**
     * One gain per equalizer band; ten bands, all 0 by default.
     */
    private int[] voiceBandGains = new int[10];

    private boolean userEnable1V1Mode = false;

    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    private boolean channelMediaRelayStarted = false;

    /**
     * Only NERtcVideoView is handled. The init flag is cleared after release, so a second call
     * does nothing.
     */
    private void releaseRenderInternal(IVideoRender data) {
        if (data instanceof NERtcVideoView) {
            NERtcVideoView render = (NERtcVideoView) data;
            if (render.mVideoView.mIsInited) {
                render.mVideoView.release();
                render.mVideoView.mIsInited = false;
            }
        }
    }

    /**
     * Does nothing when no UI handler exists.
     */
    private void removeCallbacksOnUI(Runnable r) {
        if (null != mUIHandler) {
            mUIHandler.removeCallbacks(r);
        }
    }


    /**
     * Returns 30005 when the engine is missing, 30003 for an unknown effect id, and 0 after asking
     * the engine to drop the mix task. The int id is widened to the long key.
     */
    private int removeEffectMixTask(int effectId) {
        if (null == mRtcEngine) {
            Trace.e("NERtcImpl", "removeEffectMixTask failed sdk uninitialized !");
            return 30005;
        }

        RtcAudioTask task = mAudioEffectTasks.get(effectId);
        if (null == task) {
            Trace.e("NERtcImpl", "removeEffectMixTask failed, effectId does not exist");
            return 30003;
        }

        mRtcEngine.removeMixTask(task.taskId);
        return 0;
    }


    /**
     * Maps device codes 0 to 3 to input and output names. Any other code leaves both null and
     * reports nothing. Each event fires only when its name differs from the last one reported, so
     * repeated notices for one device send one event.
     */
    private void reportAudioDeviceChange(int audioDeviceCode, boolean addDevice) {
        String behavior = null;
        String audioInputStr = null;
        switch (audioDeviceCode) {
            case 0:
                behavior = "BuiltInSpeaker";
                audioInputStr = "BuiltInMic";
                break;
            case 1:
                // Only the input name depends on addDevice; on removal it falls back to BuiltInMic
                // while the output name stays the device's.
                if (addDevice) {
                    audioInputStr = "HeadsetMic";
                } else {
                    audioInputStr = "BuiltInMic";
                }
                behavior = "Headphones";
                break;
            case 2:
                behavior = "BuiltInReceiver";
                audioInputStr = "BuiltInMic";
                break;
            case 3:
                if (addDevice) {
                    audioInputStr = "BluetoothHFP";
                } else {
                    audioInputStr = "BuiltInMic";
                }
                behavior = "BluetoothHFP";
                break;
            default:
                break;
        }
        if (null != audioInputStr && !audioInputStr.equals(audioInputDevice)) {
            audioInputDevice = audioInputStr;
            AudioDeviceEvent event = new AudioDeviceEvent(0, "InputDeviceChange", audioInputDevice);
            PluginManager.reportEvent(event);
        }

        if (null != behavior && !behavior.equals(audioOutputDevice)) {
            audioOutputDevice = behavior;
            AudioDeviceEvent event = new AudioDeviceEvent(1, "OutputDeviceChange", audioOutputDevice);
            PluginManager.reportEvent(event);
        }
    }

    /**
     * Does nothing without an engine. Resets the preset, the beautifier, pitch to 1.0 and all ten
     * EQ bands to 0. The stored gains array is replaced so it matches what the engine received.
     */
    private void resetLocalVoiceEffect() {
        if (null == mRtcEngine) {
            return;
        }
        mRtcEngine.setAudioEffectPreset(0);
        mRtcEngine.setVoiceBeautifierPreset(0);
        mRtcEngine.setLocalVoicePitch(1.0d);
        voiceBandGains = new int[10];
        mRtcEngine.setLocalVoiceEqualizations(voiceBandGains);
    }

    /**
     * Restores per-session fields to the same defaults as their declarations. The AEC/AGC/NS
     * switches, default profiles, compat and earphone params, currentRouting and the effect tasks
     * are not touched and survive. Requires mUIHandler to be non-null.
     */
    private void resetParam() {
        mStatus = 1;
        mForceMediaServer = null;
        mForceQuicServer = null;
        mCallback = null;
        mRtcParameters = null;
        mCompatParam = null;
        mCameraParam = null;
        mFrontCamera = true;    // 是否使用前置摄像头
        mLocalFrontPreviewMirror = true;// 本地预览是否使用镜像，默认使用
        // Passing null drops every pending runnable and message on the UI handler.
        mUIHandler.removeCallbacksAndMessages(null);
        mStatsObserver = null;
        mFailOverLeave = false;
        mRtcLogTrace = null;
        mNetworkProxy = null;
        mCalledAudioDump = false;
        mAutoStartAudio = true;// 是否自动启动音频采集,默认打开
        mAutoStartVideo = false;// 是否自动启动视频采集,默认关闭
        mPlayoutMute = false;
        mRecordMute = false;
        mLiveMode = false; // 是否是直播模式的使用规则
        mAutoSubscribeAudio = true;//是否自动订阅全部远端音频流。默认订阅
        mAutoSubscribeAllAudio = null;
        mASLEnable = true;
        mIsAudioLevelCallback = false;
        mIsWiredHead = false;
        mIsExternalVideoSource = false;
        mIsExternalVideoSourceSetFormat = false;
        mAudioProfile = null;
        mAudioProfileWhitChannelProfile = null;
        mAudioScenario = -1;
        mAudioProfileInt = -1;
        mAudioScenarioWhitChannelProfile = -1;
        mPreConnectionTimeMs = 0;
        mCallJoinTimeMs = 0;
        mSignalTimeElapsed = 0;
        oldRole = -1;
        userEnable1V1Mode = false;
        mServerAddress = null;
        channelMediaRelayStarted = false;
        externalAudioSourceConfig = null;
        rtcLoginParam = new RTCLoginParam();
    }


    /**
     * Rebuilds the audio processing setup for a new output route. A call with the route already in
     * currentRouting returns at once, so repeated notices for one route do nothing. currentRouting
     * is stored before any work, so if a later step throws, a retry with the same route is
     * skipped. Exceptions are only printed; settings applied before the failure stay in effect.
     */
    private void restartADM(int routing) {
        try {
            if (currentRouting == routing) {
                return;
            }
            currentRouting = routing;
            RTCAudioProcessingParam rtcAudioProcessingParam = new RTCAudioProcessingParam();
            mRtcEngine.getAudioProcessingParam(rtcAudioProcessingParam);
            int headSetMode = rtcAudioProcessingParam.getAudioHeadsetMode();

            // Only 0 and 1 count as a headset mode; anything else takes mDefaultHeadsetProfile. If
            // that is still -1, routing 1 uses the compat params, because only mode 0 selects the
            // earphone params.
            if (headSetMode != 0 && headSetMode != 1) {
                headSetMode = mDefaultHeadsetProfile;
            }

            int bluetoothProfile;
            // Scenarios 2 and 3 read the earphone variant of the Bluetooth mode.
            if (3 == mAudioScenario || 2 == mAudioScenario) {
                bluetoothProfile = mCompatAPMParams.getAudioBluetoothModeEarphone();
            } else {
                bluetoothProfile = mCompatAPMParams.getAudioBluetoothMode();
            }

            // An out-of-range Bluetooth profile takes the stored default, or 1 while that default
            // is unset (-1). SCO therefore stays on unless a 0 is found.
            if (bluetoothProfile != 0 && bluetoothProfile != 1) {
                if (mDefaultBluetoothProfile != -1) {
                    bluetoothProfile = mDefaultBluetoothProfile;
                } else {
                    bluetoothProfile = 1;
                }
            }
            mRtcEngine.setAudioBlueToothSCO(bluetoothProfile == 1);

            // Seeded from the engine once and then reused. Every field below is overwritten from
            // mCompatAPMParams on each call.
            if (null == mEarphoneParams) {
                mEarphoneParams = new RTCAudioProcessingParam();
                mRtcEngine.getAudioProcessingParam(mEarphoneParams);
            }

            // A disabled AEC, AGC or NS switch forces that type to 0; otherwise the earphone value
            // from the compat params is used.
            if (!mIsEnableAEC) {
                mEarphoneParams.setAecType(0);
            } else {
                mEarphoneParams.setAecType(mCompatAPMParams.getAecTypeEarphone());
            }
            if (!mIsEnableAGC) {
                mEarphoneParams.setAgcType(0);
            } else {
                mEarphoneParams.setAgcType(mCompatAPMParams.getAgcTypeEarphone());
            }

            if (!mIsEnableNS) {
                mEarphoneParams.setNsType(0);
            } else {
                mEarphoneParams.setNsType(mCompatAPMParams.getNsTypeEarphone());
            }
            mEarphoneParams.setNsLevel(mCompatAPMParams.getNsLevelEarphone());
            mEarphoneParams.setNoiseinType(mCompatAPMParams.getNoiseinTypeEarphone());
            mEarphoneParams.setAudioMode(mCompatAPMParams.getAudiomodeEarphone());
            mEarphoneParams.setAudioSource(mCompatAPMParams.getSourceEarphone());
            mEarphoneParams.setAudioStreamType(mCompatAPMParams.getSteamtypeEarphone());
            mEarphoneParams.setNoiseGateThresholdFar(mCompatAPMParams.getNoiseGateThresholdFarEarphone());
            mEarphoneParams.setNoiseGateThresholdNear(mCompatAPMParams.getNoiseGateThresholdNearEarphone());
            mEarphoneParams.setPreProcessGainNear(mCompatAPMParams.getPreProcessGainNearEarphone());
            mEarphoneParams.setAudioFarFixedGain(mCompatAPMParams.getAudioFarFixedGainEarphone());
            mEarphoneParams.setAudioApmSagcType(mCompatAPMParams.getAudioApmSagcTypeEarphone());
            mEarphoneParams.setAudioApmCngLevel(mCompatAPMParams.getAudioApmCngLevelEarphone());
            mEarphoneParams.setAudioApmAecNlpValue(mCompatAPMParams.getAudioApmAecNlpValueEarphone());
            mEarphoneParams.setHowlingEnable(mCompatAPMParams.isHowlingEnableEarphone());
            mEarphoneParams.setNsRapidModeEnable(mCompatAPMParams.isNsRapidModeEnableEarphone());
            mEarphoneParams.setNearFixedGain(mCompatAPMParams.getNearFixedGainEarphone());
            mEarphoneParams.setTxAgcTargetDbov(mCompatAPMParams.getTxAgcTargetDbovEarphone());
            mEarphoneParams.setTxAgcDigitalCompressionGain(mCompatAPMParams.getTxAgcDigitalCompressionGainEarphone());
            mEarphoneParams.setTxAgcLimiter(mCompatAPMParams.isTxAgcLimiterEarphone());
            mEarphoneParams.setAudioOutChannels(mCompatAPMParams.getAudioOutChannelsEarphone());
            mEarphoneParams.setAudioInChannels(mCompatAPMParams.getAudioInChannelsEarphone());
            mEarphoneParams.setAecEarphoneModeEnable(mCompatAPMParams.isAecEarphoneModeEnableEarphone());
            mEarphoneParams.setAecVoipModeEnable(mCompatAPMParams.isAecVoipModeEnableEarphone());
            mEarphoneParams.setAnsVoipMode(mCompatAPMParams.getAnsVoipModeEarphone());

            // Routing 1 with headset mode 0 uses the earphone params. Routing 3 with profile 0
            // does too, and records SCO as off. Routing 3 with SCO uses the compat params with
            // mode 3, stream type 0 and source 7 forced. Every other route uses the compat params.
            // The overrides are applied to the copy.
            RTCAudioProcessingParam audioProcessingParam;
            if (1 == currentRouting) {
                if (headSetMode == 0) {
                    audioProcessingParam = mEarphoneParams.copy();
                } else {
                    audioProcessingParam = mCompatAPMParams.copy();
                }
            } else if (3 == currentRouting) {
                if (bluetoothProfile == 0) {
                    audioProcessingParam = mEarphoneParams.copy();
                    mAudioBluetoothSCO = false;
                } else {
                    audioProcessingParam = mCompatAPMParams.copy();
                    audioProcessingParam.setAudioMode(3);
                    audioProcessingParam.setAudioStreamType(0);
                    audioProcessingParam.setAudioSource(7);
                    mAudioBluetoothSCO = true;
                }
            } else {
                audioProcessingParam = mCompatAPMParams.copy();
            }
            // The inner setters may replace the requested value. The value actually applied is
            // written back, so setAudioProcessingParam and the log carry it.
            int realAudioMode = setAudioModeInner(audioProcessingParam.getAudioMode());
            audioProcessingParam.setAudioMode(realAudioMode);
            mRtcEngine.setAudioSource(audioProcessingParam.getAudioSource());
            mRtcEngine.setAudioSource(audioProcessingParam.getAudioSource());
            int realStreamType = setAudioStreamTypeInner(audioProcessingParam.getAudioStreamType());
            audioProcessingParam.setAudioStreamType(realStreamType);
            mRtcEngine.setAudioProcessingParam(audioProcessingParam);

            Trace.i("NERtcImpl", "onAudioDeviceChanged restartADM  bluetoothProfile " + bluetoothProfile + " routing " + currentRouting + " mAudioScenario " + mAudioScenario);
            Trace.i("NERtcImpl", "onAudioDeviceChanged restartADM  AudioMode " + audioProcessingParam.getAudioMode() + " AudioStreamType " + audioProcessingParam.getAudioStreamType() + " AudioSource " + audioProcessingParam.getAudioSource());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Audience members get only a warning. Otherwise only media that is already running is
     * restarted: audio, camera, then screen share with its saved config, intent and callback. Mute
     * state is re-applied last, after every restart.
     */
    private void restartMedia(String msg) {
        if (isAudience()) {
            Trace.w("NERtcImpl", msg + " restartMedia error audience");
            return;
        }

        if (mUserSelf.isAudioStarted) {
            mRtcEngine.stopAudio();
            startLocalAudioInternal();
        }
        if (getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
            stopLocalVideoInternal();
            startLocalVideoInternal();
        }
        RtcUserInfo.VideoInfo info = getVideoInfo(mUserSelf, "screen-share-default");
        if (info.isVideoStarted) {
            stopLocalScreenInternal();
            startLocalScreenInternal(info.screenConfig, info.screenIntent, info.screenCallback);
        }

        tryMuteAudioInternal();
        tryMuteVideoInternal();
    }

    /**
     * On route 2 (earpiece) with the speaker off, MODE_IN_COMMUNICATION replaces any requested
     * mode. Otherwise the mode passes through unchanged. Returns the mode sent to the engine.
     */
    private int setAudioModeInner(int mode) {
        // 听筒路由且未开扬声器时使用通话模式
        if (currentRouting == 2 && !mUserSelf.isSpeakerphoneOn) {
            mode = AudioManager.MODE_IN_COMMUNICATION;
        }
        mRtcEngine.setAudioMode(mode);
        return mode;
    }

    /**
     * Same rule as setAudioModeInner: route 2 with the speaker off always gets STREAM_VOICE_CALL.
     */
    private int setAudioStreamTypeInner(int streamType) {
        // 听筒路由且未开扬声器时使用通话音频流
        if (currentRouting == 2 && !mUserSelf.isSpeakerphoneOn) {
            streamType = AudioManager.STREAM_VOICE_CALL;
        }
        mRtcEngine.setAudioStreamType(streamType);
        return streamType;
    }

}
