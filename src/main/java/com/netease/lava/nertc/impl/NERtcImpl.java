package com.netease.lava.nertc.impl;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoCapturer;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioProcessingParam;
import com.netease.lava.api.model.RTCCompatParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCMediaRelayParam;
import com.netease.lava.api.model.RTCRecordParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.util.FileUtil;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.CommonUtil;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.impl.audio.ExternalAudioSourceConfig;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioAdapter;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioProcessAdapter;
import com.netease.lava.nertc.impl.audio.RtcAudioProfileParam;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.impl.video.RtcVideoFrame;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.RtcLogTrace;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.api.ParametersApiTracker;
import com.netease.lava.nertc.reporter.channel.LogoutEvent;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.reporter.stats.AppStatusChange;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcNetworkProxy;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.ForegroundMonitor;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.YuvConverter;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink, ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {

    private static final String TAG = "NERtcImpl";

    private static final String LOG_NAME = "nertc_sdk.log";
    private static final String AUDIO_DUMP_NAME = "nertc_audio.dump";

    private static final int STATS_INTERVAL = 2000;
    private static final long FPS_REPORT_INTERVAL = 6 * 1000;
    private static final int MIN_RETRY_JOIN_COUNT = 3;
    private static final int VOICE_BAND_GAIN_COUNT = 10;

    /**
     * 未加入频道
     */
    private static final int STATUS_NONE = 1;
    /**
     * 加入中
     */
    private static final int STATUS_JOINING = 2;
    /**
     * 已加入
     */
    private static final int STATUS_JOINED = 3;
    /**
     * 离开中
     */
    private static final int STATUS_LEAVEING = 4;
    /**
     * 重新加入中
     */
    private static final int STATUS_REJOING = 5;
    /**
     * 频道切换中
     */
    private static final int STATUS_SWITCHING = 6;

    private ILavaRtcEngine mRtcEngine;
    private Handler mUIHandler;
    private EglBase mEglBase;
    private Handler mEglHandler;

    private ByteBuffer byteBuffer;

    private ExternalAudioSourceConfig externalAudioSourceConfig;

    private NERtcLavaAudioAdapter.NERtcAudioFrameWrapper mAudioFrameObserver;
    private NERtcLavaAudioProcessAdapter.NERtcAudioProcessObserverWrapper mAudioProcessObserver;
    private NERtcCallback mCallback;
    private NERtcOption mOption;
    private NERtcServerAddresses mServerAddress;
    private RTCRecordParam mRecordParam;
    private NERtcStatsObserver mStatsObserver;

    private int mDefaultHeadsetProfile = -1;
    private int mDefaultBluetoothProfile = -1;

    /**
     * Every foreground or background change is reported as an event as well as logged.
     */
    private ForegroundMonitor.Observer foregroundOb = new ForegroundMonitor.Observer() {
        @Override
        public void onForegroundChanged(boolean foreground) {
            PluginManager.reportEvent(new AppStatusChange(foreground));
            Trace.i(TAG, "onForegroundChanged: " + foreground);
        }
    };

    /**
     * 网络代理
     */
    private NERtcNetworkProxy mNetworkProxy = null;

    private StatisticBean mStatisticCur;
    private int mStatsLogUserCount = 0;
    private long mCallJoinTimeMs;
    private long mPreConnectionTimeMs;
    private String mSessionId;
    private long mSignalTimeElapsed;
    private long mReconnectStartTime;

    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    /**
     * Cleared together with mUserSparseArray whenever all users are cleared.
     */
    private LongSparseArray<Long> mUserServerTmp = new LongSparseArray<>();//服务器临时变量
    /**
     * Volatile because the status is read outside the thread that sets it.
     */
    private volatile int mStatus = STATUS_NONE;
    private int mPhoneState = 0;

    private int mCameraType = 1;
    private boolean mFrontCamera = true;
    private boolean mLocalFrontPreviewMirror = true;
    private boolean mHWEncode = false;
    private boolean mHWDecode = false;
    private int mEncodeMode = -1;
    private int mDecodeMode = -1;
    private boolean mH265Enabled = true;
    private boolean mNEVCEnabled = true;
    private boolean mLiveMode = false;
    private boolean mEncryptEnabled = false;
    private boolean mServerRecordAudio = false;
    private boolean mServerRecordVideo = false;
    private boolean mServerRecordSpeaker = false;
    private boolean mAutoStartVideo = false;
    private boolean mAutoStartAudio = true;
    private boolean mAutoSubscribeAudio = true;
    private boolean mASLEnable = true;
    private Boolean mAutoSubscribeAllAudio = null;
    private boolean mAudioBluetoothSCO = true;
    private boolean mUserLeaveOnP2P = false;
    private RtcLogTrace mRtcLogTrace = null;
    private boolean mCalledAudioDump = false;
    private boolean mPlayoutMute = false;
    private boolean mRecordMute = false;
    private boolean mEnableDualStream = true;
    private int mVideoPubMode = 1;
    private int mChannelProfile = 0;
    private int mAudioProfileInt = -1;
    private int mAudioScenario = -1;
    private int mAudioScenarioWhitChannelProfile = -1;
    private boolean mIsAudioLevelCallback = false;

    private int currentRouting = -1;

    private String mForceMediaServer;
    private String mForceQuicServer;
    private String mDumpPath;
    private String mMediaServer;
    private String mAppkey;
    private String mPrivateConfigJson;
    private String mRoomServerToken;
    private String userCustomExtraInfo;
    private String forwardIP;

    private RtcAudioProfileParam mAudioProfile;
    private RtcAudioProfileParam mAudioProfileWhitChannelProfile;
    private RtcCameraParam mCameraParam;

    private RtcAudioTask mAudioMixingTask;
    private RtcAudioTask mAudioEarBackTask;
    private LongSparseArray<RtcAudioTask> mAudioEffectTasks = new LongSparseArray<>();

    private RtcParameters mRtcParameters;

    private volatile boolean mFailOverLeave = false;

    /* 耳机 */
    private boolean mIsWiredHead;

    private byte[] mExternalI420Buffer;
    private IVideoCapturer mExternalCapturer;
    private final Object mExternalLock = new Object();
    private boolean mIsExternalVideoSource = false;
    private boolean mIsExternalVideoSourceSetFormat = false;

    private boolean mIsEnableAEC = true;
    private boolean mIsEnableAGC = true;
    private boolean mIsEnableNS = true;

    private boolean mIsAudioMix = false;
    private boolean mIsEmulator = false;

    private boolean mIsAiNSEnable = false;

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


    private RtcConfig rtcConfig;

    private TelephonyManager mTelephonyManager;

    /**
     * 设备检测变量-输入
     */
    private String audioInputDevice = null;

    /**
     * 设备检测变量-输出
     */
    private String audioOutputDevice = null;

    private int tryServerIndex = 0;
    private int tryCount = 0;
    private volatile int mCallbackStatus;

    private volatile int oldRole = -1;

    private int serverType = 0;

    private boolean useQuicConfig = true;

    private YuvConverter yuvConverter;
    /**
     * APM兼容配置参数
     */
    private RTCAudioProcessingParam mCompatAPMParams = null;
    /**
     * 耳机APM配置参数
     */
    private RTCAudioProcessingParam mEarphoneParams = null;
    /**
     * 频谱分析数组
     */
    private int[] voiceBandGains = new int[VOICE_BAND_GAIN_COUNT];

    /**
     * <p>标志位：标识是否允许1v1模式</p>
     */
    private boolean userEnable1V1Mode=false;

    private MyPhoneStateListener myPhoneStateListener;


    /**
     * <p>存储加入房间时的参数</p>
     */
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    /**
     * 媒体转发状态标志
     */
    private boolean channelMediaRelayStarted = false;

    /**
     * 媒体转发房间信息列表
     */
    public ArrayList<RTCMediaRelayParam> mMediaRelayInfo = new ArrayList<>();
    /**
     * 配置兼容参数设置
     */
    private RTCCompatParam mCompatParam;


    private CancelableTask mReconnectRunnable;
    private CancelableTask joinChannelTask;
    private CancelableTask switchChannelTask;
    private CancelableTask startMediaRelayTask;
    private CancelableTask updateMediaRelayTask;


    private String mSwitchChannelName;

    private int mServerRecordMode;

    /**
     * Each field is read into a local and set to null before cancel() runs, so the field never
     * holds a task that has already been cancelled, and a second call finds nothing to cancel.
     */
    private void cancelAllCancelableTask() {
        clearReconnectRunnable();

        CancelableTask dst = joinChannelTask;
        joinChannelTask = null;
        if (dst != null) {
            dst.cancel();
        }

        dst = switchChannelTask;
        switchChannelTask = null;
        if (dst != null) {
            dst.cancel();
        }

        dst = startMediaRelayTask;
        startMediaRelayTask = null;
        if (dst != null) {
            dst.cancel();
        }

        dst = updateMediaRelayTask;
        updateMediaRelayTask = null;
        if (dst != null) {
            dst.cancel();
        }
    }

    /**
     * Falls back to the app-private internal dir when external storage gives no dir. A per-appkey
     * subdir is appended when one is returned. The result of mkdirs() is not checked, so the path
     * is returned even if creation failed.
     */
    private String ensureDumpDirectory(String appKey) {
        File dumpDir = GlobalRef.applicationContext.getExternalFilesDir("dump");
        if (dumpDir == null) {
            dumpDir = GlobalRef.applicationContext.getDir("dump", Context.MODE_PRIVATE);
        }
        String appFileDir = CommonUtil.getAppKeyFileName(appKey);
        if (appFileDir != null) {
            dumpDir = new File(dumpDir, appFileDir);
        }
        if (!dumpDir.exists()) {
            dumpDir.mkdirs();
        }
        return dumpDir.getAbsolutePath();
    }

    /**
     * The caller's path is used only when it is non-empty and builds a File without throwing.
     * Otherwise the default log dir is used. Unlike the dump dir, this directory is not created
     * here.
     */
    private String ensureLogDirectory(String logPath, String appKey) {
        String logHome = null;
        if (StringUtils.isNotEmpty(logPath)) {
            try {
                File fileLogPath = new File(logPath);
                logHome = fileLogPath.getAbsolutePath();
            } catch (Exception ignore) {
            }
        }

        if (StringUtils.isEmpty(logHome)) {
            File logDir = GlobalRef.applicationContext.getExternalFilesDir("log");
            if (logDir == null) {
                logDir = GlobalRef.applicationContext.getDir("log", Context.MODE_PRIVATE);
                Log.e(TAG, "Create log at external dir failed , current path is : " + logDir.getAbsolutePath());
            }
            String appFileDir = CommonUtil.getAppKeyFileName(appKey);
            if (appFileDir != null) {
                logDir = new File(logDir, appFileDir);
            }
            logHome = logDir.getAbsolutePath();
        }
        return logHome;
    }

    /**
     * 创建日志文件
     */
    private void createTrace(String logPath, int sdkLogLevel) {
        // A failed file creation is only logged. The trace is still created and pointed at
        // logPath.
        if (!FileUtil.createFilePath(null, logPath)) {
            Log.e(TAG, "Create log file failed ,  path is : " + logPath);
        }
        Trace.CreateTrace();
        Trace.setTraceFilter(Trace.LavaLevelToTraceLevel(sdkLogLevel));
        Trace.setTraceFile(logPath, false);
    }

    /**
     * Clears the field before cancelling. Only when a task was pending is it also removed from the
     * UI handler and mReconnectStartTime reset to 0.
     */
    private void clearReconnectRunnable() {
        CancelableTask dst = this.mReconnectRunnable;
        mReconnectRunnable = null;

        if (dst != null) {
            dst.cancel();
            Trace.i(TAG, "clear reconnectRunnable");
            removeCallbacksOnUI(dst);
            this.mReconnectStartTime = 0;
        }
    }

    /**
     * A null user is ignored. Every stream's render is released, but watermarks are cleared only
     * when isClearRender is set.
     */
    private void clearUser(RtcUserInfo rtcUserInfo, boolean isClearRender) {
        if (rtcUserInfo == null) {
            return;
        }

        if (!rtcUserInfo.videoMap.isEmpty()) {
            for (RtcUserInfo.VideoInfo video : rtcUserInfo.videoMap.values()) {
                if (isClearRender) {
                    clearRenderWatermark(video.videoRender);
                }

                releaseRender(video.videoRender);
            }
        }

        rtcUserInfo.clear();
    }

    private void clearRenderWatermark(IVideoRender render) {
        if (render instanceof NERtcVideoView) {
            ((NERtcVideoView) render).setWatermarkConfig(null);
        }
    }

    /**
     * The local user is cleared only when clearRender is true. Remote users are always cleared
     * with their watermarks, and both remote maps are emptied.
     */
    private void clearAllUsers(boolean clearRender) {
        Trace.i(TAG, "clearAllUsers , clear self : " + clearRender);
        if (clearRender) {
            clearUser(mUserSelf, true);
        }

        for (int i = 0; i < mUserSparseArray.size(); i++) {
            RtcUserInfo rtcUserInfo = mUserSparseArray.valueAt(i);
            clearUser(rtcUserInfo, true);
        }
        mUserSparseArray.clear();
        mUserServerTmp.clear();
    }

    /**
     * Keeps one render bound to at most one stream. If the render already shows the local video
     * and the target uid is not the local user, it is unbound from the local side first.
     */
    private void checkRender(IVideoRender render, long uid, String sourceId) {
        if (uid != mUserSelf.userId) {
            for (RtcUserInfo.VideoInfo videoInfo : mUserSelf.videoMap.values()) {
                if (render == videoInfo.videoRender) {
                    Trace.w(TAG, "setupVideoCanvas local render: " + render + " has bind in uid: " + mUserSelf.userId + " sourceId:" + sourceId + " so unbind");
                    mRtcEngine.setLocalVideoRender(null);
                    videoInfo.videoRender = null;
                }
            }
        }

        // Only the first remote binding that belongs to a different uid is unbound. The method
        // then returns, so any later duplicates are left alone.
        for (int i = 0; i < mUserSparseArray.size(); i++) {
            RtcUserInfo rtcUserInfo = mUserSparseArray.valueAt(i);
            if (rtcUserInfo.videoMap.isEmpty()) {
                continue;
            }
            for (RtcUserInfo.VideoInfo videoInfo : rtcUserInfo.videoMap.values()) {
                if (render == videoInfo.videoRender) {
                    if (rtcUserInfo.userId != uid) {
                        Trace.w(TAG, "setupVideoCanvas sourceId: " + sourceId + " remote render: " + render + " has bind in uid: " + rtcUserInfo.userId + " so unbind");
                        mRtcEngine.setRemoteVideoRender(null, rtcUserInfo.userId, sourceId);
                        videoInfo.videoRender = null;
                        return;
                    }
                }
            }
        }
    }

    /**
     * A uid of -1, or the local uid, selects the local user, but only when no remote entry exists
     * under that uid. Returns the first stream of the given type, or null when the user is unknown
     * or has no streams.
     */
    private RtcUserInfo.VideoInfo findVideoInfo(long uid, int videoType) {
        RtcUserInfo rtcUserInfo = mUserSparseArray.get(uid);
        if (rtcUserInfo == null) {//指定自己的uid或者传-1不指定，此时视频流为自己的
            if (uid == -1 || uid == mUserSelf.userId) {
                rtcUserInfo = mUserSelf;
            }
        }
        if (rtcUserInfo == null || rtcUserInfo.videoMap.isEmpty()) {
            return null;
        }
        for (RtcUserInfo.VideoInfo videoInfo : rtcUserInfo.videoMap.values()) {
            if (videoInfo.videoType == videoType) {
                return videoInfo;
            }
        }

        return null;
    }

    /**
     * The order matters. Reports are flushed and engine stats cleared before any user or render
     * state is torn down. Media is stopped only for leaveCode 0 with stopMedia set.
     */
    private void dealLeaveRoom(int leaveCode, boolean notifyLister, boolean stopMedia) {
        ApiCounter.flush();
        LogoutEvent.commit(leaveCode);
        ParametersApiTracker.clear();
        PluginManager.refreshEvent();

        if (mRtcEngine != null) {
            mRtcEngine.clearStats();
        }

        if (leaveCode == 0 && stopMedia) {
            stopAllMedia();
        }

        // With leaveCode 30208 the local user's renders are kept. Remote users are always cleared.
        clearAllUsers(leaveCode != 30208);

        /**
         * 重置调音
         */
        resetLocalVoiceEffect();

        // For leaveCode 30208 the engine leave, the pending UI handler work and the reset to
        // STATUS_NONE are all skipped, so mStatus keeps its current value.
        if (leaveCode != 30208) {
            if (mRtcEngine != null) {
                mRtcEngine.dealLeaveRoom();
            }
            mUIHandler.removeCallbacksAndMessages(null);
            mStatus = STATUS_NONE;
        }

        // Maps the leave code to the second connect-state argument: 30207 gives 2, 30206 gives 3,
        // and any other code gives 1.
        if (notifyLister) {
            if (mCallback != null) {
                mCallback.onLeaveChannel(leaveCode);
            }
            if (leaveCode == 30207) {
                postConnectStateChange(1, 2);
            } else if (leaveCode == 30206) {
                postConnectStateChange(1, 3);
            } else {
                postConnectStateChange(1, 1);
            }
        }

        PluginManager.configReportInfo(null, 0, 0);

        // The stored login identity is reset on every leave, whatever the code, and the external
        // audio source config is dropped too.
        rtcLoginParam.setUserID(0);
        rtcLoginParam.setUserName(null);
        rtcLoginParam.setRoomID(0);
        rtcLoginParam.setRoomName(null);

        externalAudioSourceConfig = null;
    }

    private void checkIsEmulator(Context context) {
        long start = System.currentTimeMillis();
        mIsEmulator = DeviceUtils.checkIsRunningInEmulator(context);
        long end = System.currentTimeMillis();
        Trace.i(TAG, "check isEmulator: " + mIsEmulator + " useTime: " + (end - start) + " ms");
    }

    /**
     * A null or empty list is reported as all permissions granted. The list is returned as given,
     * so it may be null.
     */
    public static List<String> checkPermission(Context context) {
        List<String> miss = ILavaRtcEngine.checkPermission(context);
        HashMap<String, Object> params = new HashMap<>();
        if (miss == null || miss.isEmpty()) {
            params.put("miss", "all permission is ok");
        } else {
            params.put("miss", miss);
        }
        PluginManager.reportApiEvent("checkPermission", 0, params);
        return miss;
    }

    /**
     * Uses the root of the app's external files dir, or the app-private internal dir when external
     * storage gives none. Nothing is created here.
     */
    private String ensureVideoDumpDirectory() {
        File videoDumpDir = GlobalRef.applicationContext.getExternalFilesDir("");
        if (videoDumpDir == null) {
            videoDumpDir = GlobalRef.applicationContext.getDir("", Context.MODE_PRIVATE);
        }
        return videoDumpDir.getAbsolutePath();
    }

    /**
     * Local task references are dropped even when there is no engine to remove them from.
     */
    private void clearAudioMixingTask() {
        if (mRtcEngine != null) {
            mRtcEngine.removeMixTaskAll();
        }

        mAudioEffectTasks.clear();
        mAudioMixingTask = null;
        mAudioEarBackTask = null;
    }

    /**
     * A negative id from the engine is an error code. It is logged after the description prefix
     * and returned, and audioTask.taskId keeps its old value. On success the id is stored and 0 is
     * returned.
     */
    private int createAudioMixingTask(RtcAudioTask audioTask, String description) {
        long taskId = mRtcEngine.createAudioMixTask(audioTask.type, audioTask.path,
                audioTask.sendEnabled, sdkVolumeToLavaVolume(audioTask.sendVolume),
                audioTask.playbackEnabled, sdkVolumeToLavaVolume(audioTask.playbackVolume));
        if (taskId < 0) {
            Trace.e(TAG, description + taskId);
            return (int) taskId;
        }
        audioTask.taskId = taskId;
        return 0;
    }

    /**
     * The capturer is created only once, under mExternalLock. Its format is taken from the default
     * local stream's publish profile.
     */
    private void createExternalCapturer() {
        synchronized (mExternalLock) {
            if (mExternalCapturer == null) {
                mExternalCapturer = mRtcEngine.createExternalVideoCapturer();
                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                RtcVideoFrame rtcVideoFrame = getVideoFrameByProfile(videoInfo.pubProfile);
                mExternalCapturer.setFormat(rtcVideoFrame.width, rtcVideoFrame.height, rtcVideoFrame.fps);
                // Cleared so the format is treated as not yet set by the caller after a new
                // capturer is created.
                mIsExternalVideoSourceSetFormat = false;

                IVideoRender render = videoInfo.videoRender;
                if (render != null) {
                    // The local preview is not mirrored while the external source feeds it.
                    render.setMirror(false);
                }
            }
        }
    }

    /**
     * Clamps the caller's config in place. videoProfile is kept within 0..4, so 7 becomes 4 and -1
     * becomes 0. Negative minFramerate, minBitrate and bitrate become 0. A null config is ignored.
     */
    private void checkVideoEncodeConfig(NERtcEncodeConfig encodeConfig) {
        if (encodeConfig == null) {
            return;
        }
        if (encodeConfig.videoProfile < 0) {
            encodeConfig.videoProfile = 0;
        }
        if (encodeConfig.videoProfile > 4) {
            encodeConfig.videoProfile = 4;
        }
        if (encodeConfig.minFramerate < 0) {
            encodeConfig.minFramerate = 0;
        }
        if (encodeConfig.minBitrate < 0) {
            encodeConfig.minBitrate = 0;
        }
        if (encodeConfig.bitrate < 0) {
            encodeConfig.bitrate = 0;
        }
    }

    /**
     * Does nothing without an ear-back task or engine, or when the task is already in the
     * requested state (paused equals !enable).
     */
    private void enableEarBackInternal(boolean enable) {
        if (mAudioEarBackTask == null || mRtcEngine == null) {
            return;
        }
        if (mAudioEarBackTask.paused == !enable) {
            return;
        }
        Trace.i(TAG, "enableEarBackInternal , enable : " + enable);
        if (enable) {
            // Each enable creates a new engine mix task and stores its id. If creation fails,
            // paused stays unchanged, so a later call retries.
            if (createAudioMixingTask(mAudioEarBackTask, "enableEarBackInternal failed: ") != 0) {
                return;
            }
            mRtcEngine.addMixTask(mAudioEarBackTask.taskId);
        } else {
            mRtcEngine.removeMixTask(mAudioEarBackTask.taskId);
        }
        mAudioEarBackTask.paused = !enable;
    }
}
