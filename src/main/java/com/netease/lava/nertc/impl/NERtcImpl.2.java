package com.netease.lava.nertc.impl;

import logging.EmojiCache;

import android.content.Context;
import android.opengl.EGLContext;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCCompatParam;
import com.netease.lava.api.model.RTCEngineConfig;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.audio.RtcAudioProfileParam;
import com.netease.lava.nertc.impl.video.RtcVideoFrame;
import com.netease.lava.nertc.impl.video.RtcVideoView;
import com.netease.lava.nertc.interact.ChannelRequest;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.RtcLogTrace;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBase10;
import com.netease.lava.webrtc.EglBase14;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class NERtcImpl extends NERtcEx implements
        ILavaRTCEngineSink,
        ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback,
        ILavaRTCStatsReportCallback {

    private RtcUserInfo mUserSelf = new RtcUserInfo();

    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();

    private CancelableTask joinChannelTask;

    /**
     * Starts at 1, and a failed join sets it back to 1.
     */
    private volatile int mStatus = 1;

    private boolean mLiveMode = false;

    /**
     * Null means the app has made no choice; this differs from an explicit true or false in
     * onAslEnableInner.
     */
    private Boolean mAutoSubscribeAllAudio = null;
    private NERtcServerAddresses mServerAddress;
    private NERtcCallback mCallback;
    private ILavaRtcEngine mRtcEngine;
    private RtcCameraParam mCameraParam;
    private RtcLogTrace mRtcLogTrace = null;
    private boolean mCalledAudioDump = false;
    private boolean mPlayoutMute = false;
    private boolean mRecordMute = false;
    private boolean mEnableDualStream = true;
    private int mChannelProfile = 0;
    /**
     * 音频场景
     */
    private int mAudioScenario = -1;
    private RtcAudioProfileParam mAudioProfile;
    private RtcAudioProfileParam mAudioProfileWhitChannelProfile;
    /**
     * -1 means unset, as for mAudioScenario.
     */
    private int mAudioScenarioWhitChannelProfile = -1;
    private boolean mIsAudioLevelCallback = false;
    private int currentRouting = -1;
    private RTCCompatParam mCompatParam;
    private volatile boolean mFailOverLeave = false;
    private boolean mIsExternalVideoSource;
    private boolean mIsExternalVideoSourceSetFormat = false;
    private String mAppkey;
    private boolean mIsAudioMix = false;
    private String mSwitchChannelName;

    private TelephonyManager mTelephonyManager;
    private MyPhoneStateListener myPhoneStateListener;

    private StatisticBean mStatisticCur;

    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    private long mCallJoinTimeMs;
    private long mPreConnectionTimeMs;
    private long mSignalTimeElapsed;

    private String forwardIP;
    private RtcConfig rtcConfig;

    private int tryServerIndex = 0;
    // 尝试重连的次数
    private int tryCount = 0;
    // QUIC 配置标记;
    private boolean useQuicConfig = true;

    private boolean userEnable1V1Mode = false;

    private RtcAudioProfileParam getAudioProfile() {
        // Both fields are read once into locals, so a concurrent write cannot change them between
        // the null checks and the return.
        RtcAudioProfileParam _mAudioProfile = mAudioProfile;
        RtcAudioProfileParam _mAudioProfileWhitChannelProfile = mAudioProfileWhitChannelProfile;
        // With neither profile set, a fresh default is built on every call using profile 2, whose
        // max bitrate comes from the compat key with a fallback of 32000.
        if (_mAudioProfile == null && _mAudioProfileWhitChannelProfile == null) {
            RtcAudioProfileParam audioProfile = new RtcAudioProfileParam();
            audioProfile.setAudioEncodeMode(0);
            audioProfile.setAudioSource(7);
            audioProfile.setAudioStreamType(0);
            audioProfile.setAudioModeType(3);
            int profile = 2;
            getAudioProfileParam(profile, audioProfile);
            Trace.i("NERtcImpl", "use default audioProfile");
            return audioProfile;
        } else {
            if (_mAudioProfile == null) {
                return _mAudioProfileWhitChannelProfile;
            }
            // An explicit profile wins unless it is still the default and a channel-profile one
            // exists; then the channel-profile one is used.
            if (_mAudioProfile.isDefault() && _mAudioProfileWhitChannelProfile != null) {
                return _mAudioProfileWhitChannelProfile;
            }
        }
        return _mAudioProfile;
    }

    /**
     * Maps profiles 1 to 6 to sample rate and max bitrate; any other value leaves the profile
     * unchanged. Only 4 and 6 turn on stereo send and receive.
     */
    private void getAudioProfileParam(int profile, RtcAudioProfileParam audioProfile) {
        switch (profile) {
            case 1: {
                audioProfile.setAudioEncodeSamplerate(1);
                audioProfile.setAudioEncodeSamplerate(1);
                int keyMax = 20000;
                // Compat.adaptInt returns the configured value for the key, or keyMax when there
                // is none.
                int maxBitrate = Compat.adaptInt(CompatibleKey.KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_STANDARD, keyMax);
                audioProfile.setAudioEncodeMaxbitrate(maxBitrate);
                break;
            }
            case 2: {
                audioProfile.setAudioEncodeSamplerate(1);
                int keyMax = 32000;
                int maxBitrate = Compat.adaptInt(CompatibleKey.KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_STANDARD_EXT, keyMax);
                audioProfile.setAudioEncodeMaxbitrate(maxBitrate);
                break;
            }
            case 3: {
                audioProfile.setAudioEncodeSamplerate(2);
                int keyMax = 32000;
                int maxBitrate = Compat.adaptInt(CompatibleKey.KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_MIDDLE, keyMax);
                audioProfile.setAudioEncodeMaxbitrate(maxBitrate);
                break;
            }
            case 4: {
                audioProfile.setAudioEncodeSamplerate(2);
                int keyMax = 64000;
                int maxBitrate = Compat.adaptInt(CompatibleKey.KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_MIDDLE_STEREO, keyMax);
                audioProfile.setAudioEncodeMaxbitrate(maxBitrate);
                audioProfile.setAudioUseStereoSender(true);
                audioProfile.setAudioUseStereoReceiver(true);
                break;
            }
            case 5: {
                audioProfile.setAudioEncodeSamplerate(2);
                int keyMax = 64000;
                int maxBitrate = Compat.adaptInt(CompatibleKey.KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_HIGH, keyMax);
                audioProfile.setAudioEncodeMaxbitrate(maxBitrate);
                break;
            }
            case 6: {
                audioProfile.setAudioEncodeSamplerate(2);
                int keyMax = 128000;
                int maxBitrate = Compat.adaptInt(CompatibleKey.KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_HIGH_STEREO, keyMax);
                audioProfile.setAudioEncodeMaxbitrate(maxBitrate);
                audioProfile.setAudioUseStereoSender(true);
                audioProfile.setAudioUseStereoReceiver(true);
                break;
            }
        }
    }

    /**
     * -1 means unset. An explicit scenario wins, then the channel-profile one, and 0 when neither
     * is set.
     */
    private int getAudioScenario() {
        int audioScenario = mAudioScenario;
        int audioScenarioWhitChannelProfile = mAudioScenarioWhitChannelProfile;
        if (audioScenario == -1 && audioScenarioWhitChannelProfile == -1) {
            return 0;
        }
        if (audioScenario == -1) {
            return audioScenarioWhitChannelProfile;
        }
        return audioScenario;
    }

    /**
     * Null when no callback is set or it is a plain NERtcCallback, so extended events are then
     * dropped.
     */
    @Nullable
    private NERtcCallbackEx getCallbackEx() {
        NERtcCallback callback = mCallback;
        if (callback instanceof NERtcCallbackEx) {
            return (NERtcCallbackEx) callback;
        }
        return null;
    }

    private HttpStack.HttpStackResponse getChannelInfo(String token, String channelName, long uid) {
        // The scenario is remapped before sending: 3 becomes 1 and 4 becomes 2, others pass
        // through. For example, scenario 4 is sent as 2.
        int audioScenario = getAudioScenario();
        if (audioScenario == 3) {
            audioScenario = 1;
        }
        int scenario = audioScenario == 4 ? 2 : audioScenario;
        boolean configEnable1V1 = Compat.adaptBoolean(CompatibleKey.KEY_1V1_MODEL_ENABLE, true);
        Trace.i("NERtcImpl", "config enable 1v1 : " + configEnable1V1 + ", user setting : " + userEnable1V1Mode);
        // 1v1 mode is on only when both the app setting and the compat config allow it; the result
        // is stored so the request below reads the same value.
        rtcLoginParam.setEnable1V1Mode(userEnable1V1Mode && configEnable1V1);
        ChannelRequest request = new ChannelRequest(token, channelName, uid, mAppkey, !rtcLoginParam.isP2pMode(),
                mLiveMode, scenario, mChannelProfile, rtcLoginParam.isEnable1V1Mode());
        NERtcServerAddresses serverAddress = mServerAddress;
        if (serverAddress != null && serverAddress.channelServer != null) {
            request.setCustomServer(serverAddress.channelServer);
        }
        NetworkMonitorAutoDetect.ConnectionType connectionType = NetworkMonitor.getInstance()
                .getCurrentConnectionType();
        HashMap<String, String> headers = new HashMap<>();
        // The forwarding header is added only for a non-empty forwardIP.
        if (!TextUtils.isEmpty(forwardIP)) {
            headers.put("X-Forwarded-For", forwardIP);
        }
        return request.doPost(GlobalRef.applicationContext, connectionType, headers, 5000);
    }

    /**
     * Returns the trimmed text after the first ':' on the first line containing "Hardware", or
     * null if no line matches or reading fails.
     */
    private String getDeviceCpuName() {
        try {
            FileReader reader = new FileReader("/proc/cpuinfo");
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("Hardware"))
                    if (line.split(":")[1] != null) {
                        return line.split(":")[1].trim();
                    }
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * EGL14 contexts map to EglBase14 and EGL10 contexts to EglBase10; null or any other type
     * gives null.
     */
    @Nullable
    private EglBase.Context getEglBaseContext(Object eglContext) {
        if (eglContext instanceof EGLContext) {
            return new EglBase14.Context((EGLContext) eglContext);
        } else if (eglContext instanceof javax.microedition.khronos.egl.EGLContext) {
            return new EglBase10.Context((javax.microedition.khronos.egl.EGLContext) eglContext);
        }
        return null;
    }

    private RTCVideoEncoderConfigure getScreenEncoderConfigure(@NonNull NERtcScreenConfig config) {
        RTCVideoEncoderConfigure screen = new RTCVideoEncoderConfigure();
        screen.setProfile(config.videoProfile);
        screen.setFramerate(config.frameRate.getValue());
        // Values of zero or below are all sent as 0. Simulcast is always off for screen sharing.
        screen.setMinFrameRate((config.minFramerate <= 0 ? 0 : config.minFramerate));
        screen.setBitrate(config.bitrate <= 0 ? 0 : config.bitrate);
        screen.setMinBitrate(config.minBitrate <= 0 ? 0 : config.minBitrate);
        screen.setSimulcast(false);
        // Sent as the enum ordinal, so reordering the enum changes the value passed to the engine.
        screen.setSubPrefer(config.contentPrefer.ordinal());
        return screen;
    }

    /**
     * Always reads the "video-default" entry, creating it if absent; without a videoConfig only
     * the profile is set.
     */
    private RTCVideoEncoderConfigure getVideoEncodeConfigure() {
        RTCVideoEncoderConfigure videoEncode = new RTCVideoEncoderConfigure();
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        videoEncode.setProfile(videoInfo.pubProfile);
        if (videoInfo.videoConfig != null) {
            videoEncode.setWidth(videoInfo.videoConfig.width);
            videoEncode.setHeight(videoInfo.videoConfig.height);
            videoEncode.setFramerate(videoInfo.videoConfig.frameRate.getValue());
            videoEncode.setMinFrameRate(videoInfo.videoConfig.minFramerate);
            videoEncode.setBitrate(videoInfo.videoConfig.bitrate);
            videoEncode.setMinBitrate(videoInfo.videoConfig.minBitrate);
            videoEncode.setSimulcast(mEnableDualStream);
            switch (videoInfo.videoConfig.degradationPrefer) {
                // The default preference depends on channel profile: 0 gives 3, 1 gives 2, and any
                // other profile leaves degradation unset.
                case DEGRADATION_DEFAULT:
                    if (mChannelProfile == 0) {
                        videoEncode.setDegradation(3);
                    } else if (mChannelProfile == 1) {
                        videoEncode.setDegradation(2);
                    }
                    break;
                case DEGRADATION_MAINTAIN_FRAMERATE:
                    videoEncode.setDegradation(1);
                    break;
                case DEGRADATION_MAINTAIN_QUALITY:
                    videoEncode.setDegradation(2);
                    break;
                default:
                    videoEncode.setDegradation(3);
                    break;
            }
        }
        return videoEncode;
    }

    /**
     * Profile 3 and any unknown value fall to the default of 1280x720 at 30 fps. For example,
     * profile 2 gives 640x480 at 30.
     */
    private RtcVideoFrame getVideoFrameByProfile(int profile) {
        RtcVideoFrame rtcVideoFrame = new RtcVideoFrame();
        switch (profile) {
            case 0:
                rtcVideoFrame.width = 160;
                rtcVideoFrame.height = 120;
                rtcVideoFrame.fps = 15;
                break;
            case 1:
                rtcVideoFrame.width = 320;
                rtcVideoFrame.height = 240;
                rtcVideoFrame.fps = 15;
                break;
            case 2:
                rtcVideoFrame.width = 640;
                rtcVideoFrame.height = 480;
                rtcVideoFrame.fps = 30;
                break;
            case 4:
                rtcVideoFrame.width = 1920;
                rtcVideoFrame.height = 1080;
                rtcVideoFrame.fps = 30;
                break;
            default:
                rtcVideoFrame.width = 1280;
                rtcVideoFrame.height = 720;
                rtcVideoFrame.fps = 30;
                break;
        }
        return rtcVideoFrame;
    }

    /**
     * Get-or-create: a missing entry is built from the id and stored in info.videoMap, so repeated
     * calls return the same object.
     */
    private RtcUserInfo.VideoInfo getVideoInfo(@NonNull RtcUserInfo info, @NonNull String id) {
        RtcUserInfo.VideoInfo result = info.videoMap.get(id);
        if (result == null) {
            result = new RtcUserInfo.VideoInfo();
            result.sourceId = id;
            result.videoType = parseVideoType(id);
            info.videoMap.put(id, result);
        }
        return result;
    }

    /**
     * Engine observers are attached only if create returned an engine, but network monitoring,
     * state reset and the call-state listener run either way.
     */
    private void initLava(Context context, RTCEngineConfig rtcEngineConfig) {
        mRtcEngine = ILavaRtcEngine.create(context, rtcEngineConfig, this);
        if (mRtcEngine != null) {
            mRtcEngine.setStatsObserver(this);
            mRtcEngine.setAudioDeviceObserver(this);
            mRtcEngine.setStatsReportCallback(this);
            mRtcEngine.setRecordDeviceMute(false);
            mRtcEngine.setPlayoutDeviceMute(false);
            mRtcEngine.setIsAudioMix(mIsAudioMix);
            setConfigEngineParameters();
        }
        NetworkMonitor.getInstance().addObserver(this);
        NetworkMonitor.getInstance().startMonitoring(context);
        // Per-session state is reset here so a reused instance does not keep flags from the
        // previous engine.
        clearAllUsers(true);
        mStatisticCur = new StatisticBean();
        mCameraParam = null;
        mFailOverLeave = false;
        mRtcLogTrace = null;
        mCalledAudioDump = false;
        mPlayoutMute = false;
        mRecordMute = false;
        mIsAudioLevelCallback = false;
        mPreConnectionTimeMs = mCallJoinTimeMs = mSignalTimeElapsed = 0L;
        mCompatParam = null;
        mIsExternalVideoSource = false;
        mIsExternalVideoSourceSetFormat = false;
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        myPhoneStateListener = new MyPhoneStateListener();
        mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void initRender(long uid, IVideoRender render, int type) {
        // Off the main thread, the caller blocks until the UI thread has finished.
        if (!isMainThread()) {
            ThreadUtils.runOnUiThreadBlocking(() -> initRenderOnUi(uid, type, render));
        } else {
            initRenderInternal(uid, type, render);
        }
    }

    /**
     * Only NERtcVideoView is handled. mIsInited makes repeat calls no-ops, and it is set after
     * init, so an init that throws can be tried again. mRtcEngine must be non-null here.
     */
    private void initRenderInternal(long id, int type, IVideoRender render) {
        if (!(render instanceof NERtcVideoView)) {
            return;
        }
        NERtcVideoView videoView = (NERtcVideoView) render;
        RtcVideoView realView = videoView.mVideoView;
        if (realView.mIsInited) {
            return;
        }
        videoView.setUId(id);
        realView.setReportFpsInterval(6000);
        realView.init(mRtcEngine.getEglSharedContext(), new NERtcRendererEvents(id, type));
        realView.mIsInited = true;
    }

    /**
     * 过滤判断重试地址是否使用完;
     */
    private boolean isServerRetryUseUp() {
        // A missing config, or an empty first turn entry, counts as used up so no retry is
        // attempted.
        if (rtcConfig == null || rtcConfig.turn.isEmpty() || rtcConfig.turn.get(0).isEmpty()) {
            Trace.e("NERtcImpl", "check server retry use up err , rtcConfig : " + rtcConfig);
            return true;// 错误;
        }

        // 进行尝试重连次数的判断; 默认: 3次;
        if (tryCount < 3) {
            return false;
        } else {
            return true;// 表示不能再使用了;
        }
    }

    private void joinChannelImpl(String token, String channelName, long uid) {
        mSwitchChannelName = null;
        PluginManager.configReportInfo(null, 0, uid);
        postConnectStateChange(2, 5);
        GlobalRef.localUid = uid;
        rtcLoginParam.setRoomName(channelName);
        rtcLoginParam.setUserID(uid);
        rtcLoginParam.setUserName(String.valueOf(uid));

        // 加入频道时，重置相关参数;
        tryServerIndex = 0;
        tryCount = 0;
        useQuicConfig = true;

        currentRouting = -1;
        // The task is kept in joinChannelTask so it can be cancelled while the HTTP request is
        // still in flight.
        postOnRoomThread(joinChannelTask = new CancelableTask("joinChannelImpl") {
            @Override
            public void action() {
                HttpStack.HttpStackResponse response = getChannelInfo(token, channelName, uid);
                // Signalling time is measured from mCallJoinTimeMs, so it includes the wait for
                // the channel request.
                mSignalTimeElapsed = System.currentTimeMillis() - mCallJoinTimeMs;
                Trace.i("NERtcImpl", "joinChannel response: " + response);
                int code;
                int status = 0;
                String msg;
                RtcServerConfigParser configParser = null;
                // Outcomes: no response gives code 408, a non-200 HTTP reply gives code 500 with
                // the HTTP status kept in status, and a 200 reply takes its code from the parsed
                // config.
                if (response == null) {
                    Trace.e("NERtcImpl", "joinChannel request error response is null ");
                    code = 408;
                    msg = "joinChannel request error response is null";
                } else if (response.code == 200) {
                    configParser = parserChannelInfo(response);
                    code = parseConfigCode(configParser);
                    msg = configParser != null ? configParser.getError() : null;
                } else {
                    Trace.e("NERtcImpl", "joinChannel request error http failed -> " + response.code);
                    status = response.code;
                    code = 500;
                    msg = "joinChannel request error http failed ";
                }
                // Checked after the request returns but before any state changes, so a join
                // cancelled mid-request leaves room ID, channel ID and status untouched.
                if (isCanceled()) {
                    Trace.w("NERtcImpl", "joinChannelImpl but task cancel: " + getTaskId());
                    return;
                }

                // Success needs both a parsed config and code 0; any other result resets mStatus
                // to its initial value 1 and reports a join failure.
                if (configParser != null && code == 0) {
                    rtcLoginParam.setRoomID(configParser.getConfig().channel);
                    GlobalRef.channelId = configParser.getConfig().channel;
                    PluginManager.configReportInfo(null, configParser.getConfig().channel, uid);
                    processGetChannelInfoSuccess(channelName, uid, configParser, false, this);
                } else {
                    mStatus = 1;
                    processGetChannelInfoFailedWhenJoin(channelName, code, status, msg);
                }
            }
        });
    }

    /**
     * Audio recording stops before the room is left. The disconnect callback fires before the
     * connection state change.
     */
    private void callOnDisconnectInner(int code) {
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioRecording();
        }
        dealLeaveRoom(code, false, true);
        if (mCallback != null) {
            EmojiCache.log("call onDisconnect reason: ", code, "NERtcImpl");
            mCallback.onDisconnect(code);
        }
        // 30207 and 30206 get their own state-change reasons; every other code uses reason 4.
        if (code == 30207) {
            postConnectStateChange(1, 2);
        } else if (code == 30206) {
            postConnectStateChange(1, 3);
        } else {
            postConnectStateChange(1, 4);
        }
    }

    private void onAslEnableInner(boolean enabled) {
        // Enabling re-applies the ASL stream only when the app has made an explicit auto-subscribe
        // choice.
        if (enabled) {
            if (mAutoSubscribeAllAudio != null) {
                tryEnableAslStream(mAutoSubscribeAllAudio);
            }
        }

        // On disable, an unset or true auto-subscribe choice resubscribes users whose audio has
        // started, while an explicit false unsubscribes every user.
        if (!enabled) {
            Trace.w("NERtcImpl", "onASLEnable , disabled : auto subscribe all : " + mAutoSubscribeAllAudio);
            for (int i = 0; i < mUserSparseArray.size(); i++) {
                RtcUserInfo user = mUserSparseArray.valueAt(i);
                user.aslEnable = false;
                if (mAutoSubscribeAllAudio == null || mAutoSubscribeAllAudio) {
                    if (user.isAudioStarted) {
                        subscribeAudioInner(user, false);
                    }
                } else {
                    unsubscribeAudioInner(user, true);
                }
            }
        }
    }

    /**
     * Delivered only to an NERtcCallbackEx.
     */
    private void onAudioDeviceStateChangeInner(int deviceState, int deviceType) {
        NERtcCallbackEx callback = getCallbackEx();
        if (callback != null) {
            callback.onAudioDeviceStateChange(deviceState, deviceType);
        }
    }
}
