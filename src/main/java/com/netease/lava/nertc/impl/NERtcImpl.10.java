package com.netease.lava.nertc.impl;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCEngineConfig;
import com.netease.lava.api.model.RTCRenderFpsInfo;
import com.netease.lava.api.model.RTCStatsReportCommonInfo;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.Checker;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.audio.RtcAudioProfileParam;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.stats.AppStatusChange;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.video.NV21ToBitmap;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.ForegroundMonitor;
import com.netease.lava.webrtc.NetworkMonitor;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink, ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {
    private ILavaRtcEngine mRtcEngine;
    private NERtcCallback mCallback;
    private Handler mUIHandler;
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    private String mAppkey;
    private String mSessionId;
    /**
     * Starts at 1, the only status joinChannel accepts; the camera queries proceed only at 1 or 3.
     */
    private volatile int mStatus = 1;
    private volatile int mCallbackStatus;
    private int mCameraType = 1;
    private boolean mHWEncode = false;
    private boolean mHWDecode = false;
    private boolean mH265Enabled = true;
    private boolean mNEVCEnabled = true;
    private boolean mLiveMode = false;
    private boolean mEncryptEnabled = false;
    private boolean mUserLeaveOnP2P = false;
    private boolean mPlayoutMute = false;
    private boolean mRecordMute = false;
    private String mDumpPath;
    /**
     * Stays -1 until set; a value of 3 forces a stereo receiver in init.
     */
    private int mAudioScenario = -1;
    // 音效播放任务
    private LongSparseArray<RtcAudioTask> mAudioEffectTasks = new LongSparseArray<>();
    // 当前唯一混音播放任务
    private RtcAudioTask mAudioMixingTask;

    private volatile boolean mFailOverLeave = false;

    private int enableDumpCapturedYUV = 0;
    private int maxSpaceForDumpCapturedYUVMB = 1024;
    private int dumpCapturedYUVInterval = 10;
    private int enableDumpEncodeYUV = 0;
    private int maxSpaceForDumpEncodeYUVMB = 1024;
    private int dumpEncodeYUVInterval = 10;
    private int enableDumpEncodedVideo = 0;
    private int maxSpaceForDumpEncodedVideoMB = 512;
    private int enableDumpDecodeVideo = 0;
    private int maxSpaceForDumpDecodeVideoMB = 512;

    private int enableDumpDecodedYUV = 0;
    private int maxSpaceForDumpDecodedYUVMB = 1024;
    private int dumpDecodedYUVInterval = 10;
    private int enableDumpPostProcessedYUV = 0;
    private int maxSpaceForDumpPostProcessedYUVMB = 1024;
    private int dumpPostProcessedYUVInterval = 10;

    private volatile int oldRole = -1;
    private ForegroundMonitor.Observer foregroundOb = new ForegroundMonitor.Observer() {
        @Override
        public void onForegroundChanged(boolean state) {
            PluginManager.reportEvent(new AppStatusChange(state));
            Trace.i("NERtcImpl","onForegroundChanged: " + state);
        }
    };
    private long mCallJoinTimeMs;
    private int mStatsLogUserCount = 0;
    private NERtcOption mOption;
    private NERtcServerAddresses mServerAddress;

    /**
     * Returns 30005 when there is no mixing task or no engine; otherwise the engine volume
     * converted to the SDK scale.
     */
    @Override
    public int getAudioMixingPlaybackVolume() {
        Trace.i("NERtcImpl", "getAudioMixingPlaybackVolume");
        if (mAudioMixingTask != null && mRtcEngine != null) {
            return lavaVolumeToSdkVolume(mRtcEngine.getMixPlayVolume(mAudioMixingTask.taskId));
        }
        Trace.e("NERtcImpl", "getAudioMixingPlaybackVolume failed AudioMixing not started");
        return 30005;
    }

    @Override
    public int getAudioMixingSendVolume() {
        Trace.i("NERtcImpl", "getAudioMixingSendVolume");
        if (mAudioMixingTask != null && mRtcEngine != null) {
            return lavaVolumeToSdkVolume(mRtcEngine.getMixSendVolume(mAudioMixingTask.taskId));
        }
        Trace.e("NERtcImpl", "getAudioMixingSendVolume failed AudioMixing not started");
        return 30005;
    }

    @Override
    public int getCameraCurrentZoom() {
        ApiCounter.addCount(ApiCounter.INDEX_getCameraCurrentZoom);
        // Returns 0 when the engine is null, the status is neither 1 nor 3, the camera is absent
        // or the call throws.
        if (mRtcEngine != null && (mStatus == 1
                || mStatus == 3)) {
            try {
                if (mRtcEngine.getCamera() != null) {
                    return mRtcEngine.getCamera().getCurrentZoom();
                }
            } catch (Exception e) {
                Trace.w("NERtcImpl", "getCameraCurrentZoom failed: " + e.getMessage());
            }
        }
        return 0;
    }

    @Override
    public int getCameraMaxZoom() {
        // Same guards as getCameraCurrentZoom; 0 is returned on every failure path.
        ApiCounter.addCount(ApiCounter.INDEX_getCameraMaxZoom);
        if (mRtcEngine != null && (mStatus == 1 || mStatus == 3)) {
            try {
                if (mRtcEngine.getCamera() != null) {
                    return mRtcEngine.getCamera().getMaxZoom();
                }
            } catch (Exception e) {
                Trace.w("NERtcImpl", "getCameraMaxZoom failed: " + e.getMessage());
            }
        }
        return 0;
    }

    @Override
    public RTCStatsReportCommonInfo getCommonInfo() {
        RTCStatsReportCommonInfo commonInfo = new RTCStatsReportCommonInfo();
        // Uses the configured statistics server if present, else the built-in address.
        if (mServerAddress != null && mServerAddress.statisticsServer != null) {
            commonInfo.serverUrl = mServerAddress.statisticsServer;
        } else {
            commonInfo.serverUrl = "https://stats.example/statics/report/common/form";
        }
        // Reads the device id through the context stored by GlobalRef.init during init.
        commonInfo.deviceId = DeviceUtils.getDeviceId(GlobalRef.applicationContext);
        commonInfo.sessionId = mSessionId;
        commonInfo.appKey = mAppkey;
        commonInfo.sdkVersion = "4.2.102";
        commonInfo.platform = "Android";
        return commonInfo;
    }

    @Override
    public int getConnectionState() {
        ApiCounter.addCount(ApiCounter.INDEX_getConnectionState);
        // Without an engine the error code 30005 is returned in place of a connection state.
        if (mRtcEngine == null) {
            Trace.i("NERtcImpl", "getConnectionState: " + 30005);
            return 30005;
        } else {
            Trace.i("NERtcImpl", "getConnectionState: " + mCallbackStatus);
            return mCallbackStatus;
        }
    }

    @Override
    public int getEffectPlaybackVolume(final int effectId) {
        Trace.i("NERtcImpl", "getEffectPlaybackVolume: " + effectId);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "getEffectPlaybackVolume failed sdk uninitialized !");
            return 30005;
        }
        // A lookup miss returns 30003, while a null engine is checked first and returns 30005.
        RtcAudioTask task = mAudioEffectTasks.get(effectId);
        if (task == null) {
            Trace.e("NERtcImpl", "getEffectPlaybackVolume failed, effectId does not exist");
            return 30003;
        }
        return lavaVolumeToSdkVolume(mRtcEngine.getMixPlayVolume(task.taskId));
    }

    @Override
    public int getEffectSendVolume(final int effectId) {
        Trace.i("NERtcImpl", "getEffectSendVolume: " + effectId);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "getEffectSendVolume failed sdk uninitialized !");
            return 30005;
        }
        // Same lookup and error codes as getEffectPlaybackVolume.
        RtcAudioTask task = mAudioEffectTasks.get(effectId);
        if (task == null) {
            Trace.e("NERtcImpl", "getEffectSendVolume failed, effectId does not exist");
            return 30003;
        }
        return lavaVolumeToSdkVolume(mRtcEngine.getMixSendVolume(task.taskId));
    }

    @Override
    public RTCRenderFpsInfo[] getRenderFpsInfo() {
        final int size = mUserSparseArray.size();
        // Returns null, never an empty array, both when there are no users and when no stream is
        // subscribed.
        if (size == 0) {
            return null;
        }
        // Capacity is two per user, since a user can have several video entries; three users
        // reserve six slots.
        ArrayList<RTCRenderFpsInfo> list = new ArrayList<>(size * 2);

        for (int i = 0; i < size; i++) {
            try {
                RtcUserInfo user = mUserSparseArray.valueAt(i);
                for (RtcUserInfo.VideoInfo videoInfo : user.videoMap.values()) {
                    // Only subscribed streams are reported; unsubscribed entries are skipped.
                    if (videoInfo.isVideoSubscribed) {
                        RTCRenderFpsInfo fpsInfo = new RTCRenderFpsInfo();
                        fpsInfo.uid = user.userId;
                        fpsInfo.videoType = videoInfo.videoType;
                        fpsInfo.toRenderFps = videoInfo.toRenderFps;
                        fpsInfo.renderFps = videoInfo.renderFps;
                        list.add(fpsInfo);
                    }
                }
            } catch (Throwable e) {
                Trace.w("NERtcImpl", "getRenderFpsInfo failed: " + e.getMessage());
                return null;
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        RTCRenderFpsInfo[] infos = new RTCRenderFpsInfo[list.size()];
        list.toArray(infos);
        return infos;
    }

    @Override
    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption option)
            throws Exception {
        // Trace is not created until createTrace below, so argument failures are logged with
        // android.util.Log and rethrown as a plain Exception carrying only the message.
        try {
            Checker.checkArgument(context != null, "context is null");
            Checker.checkArgument(callback != null, "callback is null");
            Checker.checkArgument(!TextUtils.isEmpty(appKey), "appkey is null");
        } catch (Exception e) {
            Log.e("NERtcImpl", "create NERtc exception -> " + e);
            throw new Exception(e.getMessage());
        }

        // Only the application context is kept, so an Activity passed in is not retained past its
        // lifetime.
        final Context applicationContext = context.getApplicationContext();
        GlobalRef.init(applicationContext, appKey);
        mOption = option;
        // A null option is replaced by defaults so the field reads below never hit null.
        if (mOption == null) {
            mOption = new NERtcOption();
        }
        mServerAddress = mOption.serverAddresses;
        // Both directories must exist before the log path is built from logDir.
        mDumpPath = ensureDumpDirectory(appKey);
        mOption.logDir = ensureLogDirectory(mOption.logDir, appKey);


        int logLevel = mOption.logLevel;
        String logPath = new File(mOption.logDir, "nertc_sdk.log").getAbsolutePath();
        createTrace(logPath, logLevel);

        printNERTCInfo();
        printParams();

        checkIsEmulator(context);

        String compatServer = null;
        if (mServerAddress != null) {
            compatServer = mServerAddress.compatServer;
        }
        // With no compat server configured, the built-in address is used.
        if (null == compatServer) {
            compatServer = "https://compat.example/cc/nrtc/v2";
        }
        Compat.init(GlobalRef.applicationContext, compatServer, true);

        // Compat is loaded before the engine config is filled, because the encoder preset and
        // profile below read from it.
        int audioScenario = getAudioScenario();
        Trace.i("NERtcImpl", "Compat.load audioScenario: " + audioScenario);
        Compat.load(false, audioScenario, mLiveMode);

        mUIHandler = new Handler(Looper.getMainLooper());
        mAppkey = appKey;
        mCallback = callback;
        // Both statuses are set to 1 before the engine exists, which is the only status
        // joinChannel accepts.
        mStatus = 1;
        mCallbackStatus = 1;

        RTCEngineConfig rtcEngineConfig = new RTCEngineConfig();
        rtcEngineConfig.setDeviceModel(Build.MODEL);
        rtcEngineConfig.setLogLevel(logLevel);
        rtcEngineConfig.setLogPath(logPath);
        rtcEngineConfig.setBaseVideoDataDumpDirectory(ensureVideoDumpDirectory());
        rtcEngineConfig.setAudioLayer(0);
        rtcEngineConfig.setAudioAecType(2);
        rtcEngineConfig.setCameraType(mCameraType);
        rtcEngineConfig.setVideoHwEncode(mHWEncode);
        rtcEngineConfig.setVideoHwDecode(mHWDecode);
        rtcEngineConfig.setH265Enabled(mH265Enabled);
        rtcEngineConfig.setNEVCEnabled(mNEVCEnabled);
        rtcEngineConfig.setEglSharedContext(getEglBaseContext(mOption.eglContext));
        // Preset and profile are applied only for software encoding and only when Compat holds the
        // key; otherwise the engine keeps its own defaults.
        if (!mHWEncode) {
            if (Compat.contains(CompatibleKey.KEY_VIDEO_ENCODE_PRESET)) {
                rtcEngineConfig.setVideoEncoderPreset(
                        Compat.adaptString(CompatibleKey.KEY_VIDEO_ENCODE_PRESET, "quality1"));
            }
            if (Compat.contains(CompatibleKey.KEY_VIDEO_ENCODE_PROFILE)) {
                rtcEngineConfig.setVideoEncoderProfile(
                        Compat.adaptString(CompatibleKey.KEY_VIDEO_ENCODE_PROFILE, "baseline"));
            }
        }

        rtcEngineConfig.setEncryptEnabled(mEncryptEnabled);
        RtcAudioProfileParam audioProfileSetting = getAudioProfile();
        if (audioProfileSetting != null) {
            Trace.i("NERtcImpl", "audioProfile: " + audioProfileSetting);
            rtcEngineConfig
                    .setAudioEncodeSamplerate(audioProfileSetting.getAudioEncodeSamplerate());
            rtcEngineConfig.setAudioEncodeMaxbitrate(audioProfileSetting.getAudioEncodeMaxbitrate());
            rtcEngineConfig.setAudioUseStereoSender(audioProfileSetting.isAudioUseStereoSender());
            rtcEngineConfig
                    .setAudioUseStereoReceiver(audioProfileSetting.isAudioUseStereoReceiver());
            rtcEngineConfig.setAudioEncodeMode(audioProfileSetting.getAudioEncodeMode());
            rtcEngineConfig.setAudioSource(audioProfileSetting.getAudioSource());
            rtcEngineConfig.setAudioStreamType(audioProfileSetting.getAudioStreamType());
            rtcEngineConfig.setAudioModeType(audioProfileSetting.getAudioModeType());
        }
        rtcEngineConfig.setEnableH264HighProfile(false);
        // The trace was already created above, so the engine must not create a second one.
        rtcEngineConfig.needCreateTrace = false;
        rtcEngineConfig.setInitHwEncoderDropFrame(2);
        rtcEngineConfig.setInitHwDecoderDropFrame(0);
        rtcEngineConfig.setDumpCapturedYUVEnabled(enableDumpCapturedYUV);
        rtcEngineConfig.setMaxSpaceForDumpCapturedYUVMB(maxSpaceForDumpCapturedYUVMB);
        rtcEngineConfig.setDumpCapturedYUVInterval(dumpCapturedYUVInterval);
        rtcEngineConfig.setDumpEncodeYUVEnabled(enableDumpEncodeYUV);
        rtcEngineConfig.setMaxSpaceForDumpEncodeYUVMB(maxSpaceForDumpEncodeYUVMB);
        rtcEngineConfig.setDumpEncodeYUVInterval(dumpEncodeYUVInterval);
        rtcEngineConfig.setDumpEncodedVideoEnabled(enableDumpEncodedVideo);
        rtcEngineConfig.setMaxSpaceForDumpEncodedVideoMB(maxSpaceForDumpEncodedVideoMB);
        rtcEngineConfig.setDumpDecodeVideoEnabled(enableDumpDecodeVideo);
        rtcEngineConfig.setMaxSpaceForDumpDecodeVideoMB(maxSpaceForDumpDecodeVideoMB);
        rtcEngineConfig.setDumpDecodedYUVEnabled(enableDumpDecodedYUV);
        rtcEngineConfig.setMaxSpaceForDumpDecodedYUVMB(maxSpaceForDumpDecodedYUVMB);
        rtcEngineConfig.setDumpDecodedYUVInterval(dumpDecodedYUVInterval);
        rtcEngineConfig.setDumpPostProcessedYUVEnabled(enableDumpPostProcessedYUV);
        rtcEngineConfig.setMaxSpaceForDumpPostProcessedYUVMB(maxSpaceForDumpPostProcessedYUVMB);
        rtcEngineConfig.setDumpPostProcessedYUVInterval(dumpPostProcessedYUVInterval);
        // This runs after the audio profile block, so scenario 3 forces a stereo receiver even
        // when the profile set it to false.
        if (mAudioScenario == 3) {
            rtcEngineConfig.setAudioUseStereoReceiver(true);
        }
        // setCompat receives the config only after every field above is set.
        setCompat(rtcEngineConfig);

        PluginManager
                .install(applicationContext, appKey, mOption.logDir, mOption.serverAddresses);
        // Foreground monitoring runs on the shared misc thread; foregroundOb is registered here
        // and reports every change as an AppStatusChange event.
        ForegroundMonitor.getInstance().startMonitor(SharedThread.getMisc().getHandler());
        ForegroundMonitor.getInstance().addObserver(foregroundOb);
        NV21ToBitmap.getInstance().init(applicationContext);
        // initLava always runs on the main looper; from another thread the call blocks until it
        // finishes, so init returns only after the engine setup has run.
        if (isMainThread()) {
            initLava(applicationContext, rtcEngineConfig);
        } else {
            ThreadUtils.runOnUiThreadBlocking(() -> {
                initLava(applicationContext, rtcEngineConfig);
            });
        }
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        ApiCounter.addCount(ApiCounter.INDEX_isCameraExposurePositionSupported);
        // Returns false when the engine is null, the status is neither 1 nor 3, the camera is
        // absent or the call throws; each case logs a warning.
        if (mRtcEngine != null && (mStatus == 1
                || mStatus == 3)) {
            try {
                if (mRtcEngine.getCamera() != null) {
                    boolean ret = mRtcEngine.getCamera().isCameraExposurePositionSupported();
                    Trace.i("NERtcImpl", "isCameraExposurePositionSupported: " + ret);
                    return ret;
                }
            } catch (Exception e) {
                Trace.w("NERtcImpl", "call isCameraExposurePositionSupported failed: " + e.getMessage());
            }
        }
        Trace.w("NERtcImpl", "call isCameraExposurePositionSupported failed,camera not started ");
        return false;
    }

    @Override
    public boolean isCameraFocusSupported() {
        ApiCounter.addCount(ApiCounter.INDEX_isCameraFocusSupported);
        if (mRtcEngine != null && (mStatus == 1
                || mStatus == 3)) {
            try {
                if (mRtcEngine.getCamera() != null) {
                    boolean ret = mRtcEngine.getCamera().isCameraFocusSupported();
                    Trace.i("NERtcImpl", "isCameraFocusSupported: " + ret);
                    return ret;
                }
            } catch (Exception e) {
                Trace.w("NERtcImpl", "call isCameraFocusSupported failed: " + e.getMessage());
            }
        }
        Trace.w("NERtcImpl", "call isCameraFocusSupported failed,camera not started ");
        return false;
    }

    @Override
    public boolean isCameraTorchSupported() {
        ApiCounter.addCount(ApiCounter.INDEX_isCameraTorchSupported);
        if (mRtcEngine != null && (mStatus == 1
                || mStatus == 3)) {
            try {
                if (mRtcEngine.getCamera() != null) {
                    boolean ret = mRtcEngine.getCamera().isCameraTorchSupported();
                    Trace.i("NERtcImpl", "isCameraTorchSupported: " + ret);
                    return ret;
                }
            } catch (Exception e) {
                Trace.w("NERtcImpl", "call isCameraTorchSupported failed: " + e.getMessage());
            }
        }

        Trace.w("NERtcImpl", "call isCameraTorchSupported failed,camera not started ");
        return false;
    }

    @Override
    public boolean isCameraZoomSupported() {
        ApiCounter.addCount(ApiCounter.INDEX_isCameraZoomSupported);
        if (mRtcEngine != null && (mStatus == 1
                || mStatus == 3)) {
            try {
                if (mRtcEngine.getCamera() != null) {
                    boolean ret = mRtcEngine.getCamera().isCameraZoomSupported();
                    Trace.i("NERtcImpl", "isCameraZoomSupported: " + ret);
                    return ret;
                }
            } catch (Exception e) {
                Trace.w("NERtcImpl", "call isCameraZoomSupported failed: " + e.getMessage());
            }
        }
        Trace.w("NERtcImpl", "call isCameraZoomSupported failed,camera not started ");
        return false;
    }

    /**
     * Returns the cached flag without asking the engine.
     */
    @Override
    public boolean isPlayoutDeviceMute() {
        ApiCounter.addCount(ApiCounter.INDEX_isPlayoutDeviceMute);
        return mPlayoutMute;
    }


    /**
     * Returns the cached flag without asking the engine.
     */
    @Override
    public boolean isRecordDeviceMute() {
        ApiCounter.addCount(ApiCounter.INDEX_isRecordDeviceMute);
        return mRecordMute;
    }

    @Override
    public int joinChannel(String token, String channelName, long uid) {
        // Only the first third of the token is logged, so a 30-character token shows 10
        // characters; a null token is logged as "null" and never dereferenced.
        Trace.i("NERtcImpl", "joinChannel token: " + (token == null ? "null"
                : token.substring(0, token.length() / 3)) + " channelName: " + channelName + " uid: "
                + uid + " negative: " + GlobalRef.enableNegativeUid);

        // The uid is normalised before validation, so the zero check and the reported local_uid
        // both use the checked value, not the caller's.
        uid = checkUid(uid);
        final int ret;
        // Argument errors are tested first and return 30003 without touching state; only then does
        // a non-1 status give 30005.
        if (TextUtils.isEmpty(channelName) || uid == 0) {
            ret = 30003;
        } else if (mStatus != 1) {
            Trace.e("NERtcImpl", "joinChannel error: statue illegal!");
            ret = 30005;
        } else if (mRtcEngine != null) {
            // Pending cancelable tasks are dropped before the status moves to 2, so none of them
            // runs against the new session.
            cancelAllCancelableTask();
            // The status leaves 1 before joinChannelImpl, so a second joinChannel call while it
            // stays 2 returns 30005.
            mStatus = 2;
            // Per-session fields are reset here, before joinChannelImpl starts, so nothing from
            // the previous session leaks into the new one.
            oldRole = -1;
            mUserLeaveOnP2P = false;
            mFailOverLeave = false;
            mStatsLogUserCount = 0;
            mCallJoinTimeMs = System.currentTimeMillis();
            // Any mixing task from a previous session is cleared, so the getters below cannot hit
            // a stale task id.
            clearAudioMixingTask();
            joinChannelImpl(token, channelName, uid);
            mUserSelf.userId = uid;
            ret = 0;
        } else {
            Trace.e("NERtcImpl", "joinChannel error: engine is null");
            ret = 30005;
        }
        // The event is reported on every path, including failures, with the same ret that is
        // returned.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("came", channelName);
        map.put("local_uid", uid);
        PluginManager.reportApiEvent("joinChannel", ret, map);

        return ret;
    }

}
