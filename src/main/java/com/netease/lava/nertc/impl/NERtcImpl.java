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
import android.opengl.EGLContext;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netease.lava.api.model.RTCEngineConfig;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.video.RtcVideoView;
import com.netease.lava.nertc.interact.ChannelRequest;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.webrtc.EglBase10;
import com.netease.lava.webrtc.EglBase14;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.nertc.base.encrypt.MD5;
import com.netease.lava.nertc.reporter.channel.LoginEvent;
import com.netease.lava.nertc.reporter.channel.ReLoginEvent;
import com.netease.lava.nertc.reporter.network.NetworkChangeEvent;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.lava.api.model.stats.RTCNetworkStatus;
import com.netease.lava.base.util.LooperUtils;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcVersion;
import java.util.Set;
import android.os.Looper;
import com.netease.lava.nertc.interact.UploadFileRequest;
import com.netease.lava.nertc.interact.UploadType;
import org.json.JSONObject;
import android.media.AudioManager;
import com.netease.lava.nertc.reporter.device.AudioDeviceEvent;
import static com.netease.lava.nertc.compat.CompatibleKey.*;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import com.netease.lava.base.util.SystemUtils;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.video.NV21ToBitmap;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.util.SparseArray;
import com.netease.lava.api.model.stats.RTCEngineVideoSendSimulcastStats;
import com.netease.lava.nertc.reporter.statistic.StatisticAudioDeviceStats;
import com.netease.lava.nertc.reporter.statistic.StatisticChannelStats;
import com.netease.lava.nertc.reporter.statistic.StatisticRx;
import com.netease.lava.nertc.reporter.statistic.StatisticSystemInfo;
import com.netease.lava.nertc.reporter.statistic.StatisticTx;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;
import com.netease.lava.webrtc.HardwareVideoEncoder;
import android.graphics.Rect;
import com.netease.lava.api.model.RTCAudioProfileParam;
import com.netease.lava.api.model.RTCServerParam;
import com.netease.lava.nertc.impl.live.LiveTaskHelper;
import com.netease.lava.nertc.reporter.channel.SwitchChannelEvent;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.api.model.RTCRenderFpsInfo;
import com.netease.lava.api.model.RTCStatsReportCommonInfo;
import com.netease.lava.base.util.Checker;
import com.netease.lava.api.model.RTCAudioLevelInfo;
import com.netease.lava.api.model.stats.RTCEngineAudioDeviceStats;
import com.netease.lava.api.model.stats.RTCEngineAudioRecvStats;
import com.netease.lava.api.model.stats.RTCEngineAudioSendStats;
import com.netease.lava.api.model.stats.RTCEngineChannelStats;
import com.netease.lava.api.model.stats.RTCEngineSendBweStats;
import com.netease.lava.nertc.reporter.network.FirstPacketDecodeEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketRecvEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketSentEvent;
import com.netease.lava.nertc.reporter.stats.StatsChangeEvent;
import android.opengl.EGL14;
import android.os.HandlerThread;
import com.netease.lava.api.LavaYuvHelper;
import com.netease.lava.api.model.stats.RTCEngineVideoRecvStats;
import com.netease.lava.api.model.stats.RTCEngineVideoSendStats;
import com.netease.lava.nertc.reporter.custom.UserCustomEvent;
import com.netease.lava.nertc.reporter.device.DeviceStateEvent;
import com.netease.lava.nertc.sdk.audio.NERtcAudioExternalFrame;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.YuvHelper;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.api.model.RTCAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;
import com.netease.lava.nertc.sdk.NERtcParameters;
import android.opengl.GLES20;
import com.netease.lava.api.IVideoFrameFilter;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.webrtc.EglBaseFactory;
import java.util.Map;
import com.netease.lava.api.IVideoSnapShot;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.base.util.NativeLibLoader;
import com.netease.lava.nertc.reporter.network.FirstRecvVideoFrameCompleteEvent;
import com.netease.lava.nertc.reporter.network.FirstVideoToRenderEvent;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;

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
        try (FileReader reader = new FileReader("/proc/cpuinfo");
             BufferedReader bufferedReader = new BufferedReader(reader)) {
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
            Trace.i("NERtcImpl", "call onDisconnect reason: " + code);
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

    // -------------------------------- callback start  -------------------------------
    private void handleError(int code) {
        NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {
            callbackEx.onError(code);
        }
    }

    /**
     * A finished task with loopCount above 1, or with looped set, is re-created and added again
     * instead of being reported. For example, loopCount 3 plays three times and reports after the
     * third end, while looped repeats until stopped. Errors are reported at once.
     */
    private void handleAudioMixTaskStateChanged(long taskId, int error) {
        NERtcCallbackEx ex = getCallbackEx();
        if (mAudioMixingTask != null && taskId == mAudioMixingTask.taskId) {
            if (error == 0) {
                if (mAudioMixingTask.loopCount > 1 || mAudioMixingTask.looped) {
                    if (mRtcEngine != null) {
                        mRtcEngine.removeMixTask(taskId);
                        createAudioMixingTask(mAudioMixingTask,
                                "onAudioMixTaskStateChanged createAudioMixingTask : ");
                        // Reads taskId after createAudioMixingTask, so the id added is the one the
                        // re-created task holds.
                        mRtcEngine.addMixTask(mAudioMixingTask.taskId);
                        mAudioMixingTask.loopCount--;
                        Trace.i("NERtcImpl", "onAudioMixTaskStateChanged taskId: " + taskId
                                + " seekMixTask,loopCount: "
                                + mAudioMixingTask.loopCount
                                + " looped: "
                                + mAudioMixingTask.looped);
                    }
                    // With no engine, the loop is dropped silently and no state change is
                    // reported.
                    return;
                }
                if (ex != null) {
                    ex.onAudioMixingStateChanged(error);
                }
            } else {
                Trace.e("NERtcImpl", "onAudioMixTaskStateChanged taskId: " + taskId + " error: " + error);
                if (ex != null) {
                    ex.onAudioMixingStateChanged(error);
                }
            }
        } else {
            // The engine task id is matched by scanning the values, not by key. An id matching no
            // task is ignored.
            RtcAudioTask effectTask = null;
            for (int i = 0; i < mAudioEffectTasks.size(); i++) {
                RtcAudioTask task = mAudioEffectTasks.valueAt(i);
                if (task.taskId == taskId) {
                    effectTask = task;
                    break;
                }
            }
            if (effectTask != null) {
                if (error == 0) {
                    if (effectTask.loopCount > 1 || effectTask.looped) {
                        if (mRtcEngine != null) {
                            mRtcEngine.removeMixTask(effectTask.taskId);
                            createAudioMixingTask(effectTask,
                                    "onAudioMixTaskStateChanged createAudioMixingTask for effect: ");
                            mRtcEngine.addMixTask(effectTask.taskId);
                            effectTask.loopCount--;
                        }
                        return;
                    }
                    if (ex != null) {
                        ex.onAudioEffectFinished(effectTask.externalId);
                    }
                } else {
                    // An effect reports finished on error as well, without the error code.
                    if (ex != null) {
                        ex.onAudioEffectFinished(effectTask.externalId);
                    }
                }
            }
        }
    }

    private void handleFirstVideoDataReceived(long userId) {
        NERtcCallbackEx ex = getCallbackEx();
        if (ex != null) {
            ex.onFirstVideoDataReceived(userId);
        }
    }

    private void handleFirstAudioDataReceived(long userId) {
        NERtcCallbackEx ex = getCallbackEx();
        if (ex != null) {
            ex.onFirstAudioDataReceived(userId);
        }
    }

    private void handleFirstVideoFrameDecoded(long userId, int width, int height) {
        NERtcCallbackEx ex = getCallbackEx();
        if (ex != null) {
            ex.onFirstVideoFrameDecoded(userId, width, height);
        }
    }

    private void handleFirstAudioFrameDecoded(long userId) {
        NERtcCallbackEx ex = getCallbackEx();
        if (ex != null) {
            ex.onFirstAudioFrameDecoded(userId);
        }
    }

    private void handleLiveStreamState(String taskId, String pushUrl, int state) {
        NERtcCallbackEx ex = getCallbackEx();
        if (ex != null) {
            ex.onLiveStreamState(taskId, pushUrl, state);
        }
    }

    private void handleConnectUpdate(int state) {
        if (state == 1) {
            if (mRtcEngine != null) {
                Trace.w("NERtcImpl", "onConnectUpdate in kRtcICEConnectionMediaFailOver so stop all and start all");
                restartMedia("onConnectUpdate");
                // 需要重订阅流
                RtcUserInfo info = mUserSparseArray.valueAt(0);
                if (info != null) {
                    RtcUserInfo.VideoInfo video = getVideoInfo(info, "video-default");
                    RtcUserInfo.VideoInfo screen = getVideoInfo(info, "screen-share-default");
                    // 只取一个
                    unsubscribeAudioInner(info, false);
                    if (video.isVideoSubscribed) {
                        mRtcEngine.unsubscribeVideo(info.userId, video.sourceId);
                    }
                    if (screen.isVideoSubscribed) {
                        mRtcEngine.unsubscribeVideo(info.userId, screen.sourceId);
                    }
                    subscribeAudioInner(info, false);
                    if (video.isVideoSubscribed) {
                        mRtcEngine.subscribeVideo(info.userId, video.subProfile, video.sourceId);
                        initRender(info.userId, video.videoRender, video.videoType);
                        mRtcEngine.setRemoteVideoRender(video.videoRender, info.userId, video.sourceId);
                    }
                    if (screen.isVideoSubscribed) {
                        mRtcEngine.subscribeVideo(info.userId, screen.subProfile, screen.sourceId);
                        initRender(info.userId, screen.videoRender, video.videoType);
                        mRtcEngine.setRemoteVideoRender(screen.videoRender, info.userId, screen.sourceId);
                    }
                }
            }
        } else if (state == 0) {
            Trace.w("NERtcImpl", "onConnectUpdate in kRtcICEConnectionForceFailOver so leaveRoom for fail over");
            // The flag must be set before leaveRoom, so that handleLeaveRoom sees it and rejoins
            // instead of finishing the leave.
            mFailOverLeave = true;
            mRtcEngine.leaveRoom(1);
        } else if (state == 2) {
            // A timeout is acted on only while a network is present and status is 3. Otherwise it
            // is only logged.
            NetworkMonitorAutoDetect.ConnectionType networkState = NetworkMonitor.getInstance().getCurrentConnectionType();
            if (networkState != NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE) {
                if (mStatus == 3) {
                    if (isServerRetryUseUp()) {
                        Trace.w("NERtcImpl", "onConnectUpdate in kRtcICEConnectionTimeout , but server up");
                        callOnDisconnect(engineCodeToRtcCode(state));
                    } else {
                        Trace.w("NERtcImpl", "onConnectUpdate in kRtcICEConnectionTimeout so so clear relay and reconnect");
                        // Audio is stopped only if it was started. The relay server is reset with
                        // an empty param before the reconnect is posted.
                        if (mUserSelf.isAudioStarted) {
                            mRtcEngine.stopAudio();
                        }
                        stopVideoForReconnect();
                        mRtcEngine.updateRelayServerURL(new RTCIceServerParam());
                        postReconnectRunnable();
                        postConnectStateChange(4, 9);
                    }
                } else {
                    Trace.w("NERtcImpl", "onConnectUpdate in kRtcICEConnectionTimeout but stats not joined so ignore ， stats : "
                            + mStatus);
                }
            } else {
                Trace.w("NERtcImpl", "onConnectUpdate in kRtcICEConnectionTimeout but networkType is: "
                        + NetworkChangeEvent.getNetwork(networkState) + " so ignore");
            }
        }
    }

    private void handleAudioRecording(int code, String filePath) {
        NERtcCallbackEx ex = getCallbackEx();
        if (ex != null) {
            ex.onAudioRecording(code, filePath);
        }
    }

    /**
     * Handles the join result for both a first join and a rejoin, where mStatus 5 marks the
     * rejoin. Status 1 or 4 means the join is no longer wanted, so a join that succeeded anyway is
     * left again with reason 5 and nothing is reported.
     */
    private void handleJoinRoom(int ret, int errorCode, long userId, long channelId, String info, int logicServerCode, int oldRole) {
        if (mStatus == 1 || mStatus == 4) {
            Trace.w("NERtcImpl", "onJoinRoom . but status is error : " + mStatus);
            if (ret == 0) {
                if (mRtcEngine != null) {
                    mRtcEngine.leaveRoom(5);
                    Trace.w("NERtcImpl", "onJoinRoom . but status is error so leave");
                }
            }
            return;
        }
        // Cleared on every join result, so handleSyncFinished only compares against server entries
        // added after this join.
        mUserServerTmp.clear();
        // Clears a pending fail-over, so the next leave result is handled as a real leave and not
        // turned into a rejoin.
        mFailOverLeave = false;
        long joinTimeElapsed = 0;
        if (mStatus == 5) {
            // 此处为重连的登陆逻辑
            ReLoginEvent.commit(mMediaServer,
                    !rtcLoginParam.isP2pMode(),
                    mServerRecordAudio,
                    mServerRecordVideo,
                    mServerRecordSpeaker,
                    mServerRecordMode,
                    errorCode,
                    serverType,
                    userId);
        } else {
            // 进行房间的数据上报
            if (rtcConfig != null) {
                if (channelId == rtcConfig.channel) {
                    rtcLoginParam.setRoomID(rtcConfig.channel);
                    rtcLoginParam.setRoomName(mSwitchChannelName == null ? rtcLoginParam.getRoomName() : mSwitchChannelName);
                    GlobalRef.channelId = rtcConfig.channel;
                }
                // The session id is channel, local uid and current time in ms joined without
                // separators, then hashed. For example, channel 123, uid 45 and time 1000 give
                // "123451000". Each join in the same channel therefore gets a new id.
                String mJoinChannelSessionId = String.valueOf(rtcConfig.channel) + GlobalRef.localUid + System.currentTimeMillis();// 音视频通话sessionid
                mSessionId = MD5.md5(mJoinChannelSessionId);
                PluginManager.configReportInfo(mSessionId, rtcConfig.channel, GlobalRef.localUid);
            }
            if (ret == 0) {
                // Join time is measured only on ret 0. Otherwise 0 is reported.
                joinTimeElapsed = System.currentTimeMillis() - mCallJoinTimeMs;
            }
            LoginEvent.commit(mMediaServer,
                    !rtcLoginParam.isP2pMode(),
                    mServerRecordAudio,
                    mServerRecordVideo,
                    mServerRecordSpeaker,
                    mServerRecordMode,
                    errorCode,
                    joinTimeElapsed,
                    mSignalTimeElapsed,
                    NetworkMonitor.getInstance().getCurrentConnectionType(),
                    mChannelProfile,
                    mIsEmulator,
                    mCameraType,
                    serverType,
                    userId,
                    mSwitchChannelName != null,
                    rtcLoginParam.isEnable1V1Mode(),
                    info,
                    logicServerCode,
                    userCustomExtraInfo);
        }
        // The switch-channel name is only used for this one login report. It is cleared on every
        // path except the early return above.
        mSwitchChannelName = null;
        if (errorCode == 0) {
            this.oldRole = oldRole;
            tryCount = 0;
            clearReconnectRunnable();
            // Read the status before it is overwritten with 3. A previous value of 5 selects
            // onReJoinChannel and state change (3, 7) instead of onJoinChannel and (3, 6).
            int before = mStatus;
            mStatus = 3;
            publishMediaAuto("onJoinRoom");
            if (before == 5) {
                NERtcCallbackEx ex = getCallbackEx();
                if (ex != null) {
                    ex.onReJoinChannel(errorCode, rtcLoginParam.getRoomID());
                }
                postConnectStateChange(3, 7);
            } else {
                if (mCallback != null) {
                    mCallback.onJoinChannel(errorCode,
                            rtcLoginParam.getRoomID(),
                            joinTimeElapsed);
                }
                postConnectStateChange(3, 6);
            }
            // 加入期间角色发生变化时，加入后同步当前角色
            int role = rtcLoginParam.getUserRole();
            // This compares the oldRole parameter, which at this point equals the field. The role
            // may have been changed while the join was in flight, so the current role is pushed to
            // the engine.
            if (oldRole != role && mRtcEngine != null) {
                Trace.w("NERtcImpl", "onJoinRoom " + " role changed, role : " + oldRole + " , current Role =" + role);
                mRtcEngine.changeUserRole(role);
            }
        } else {
            if (mStatus == 5) {
                // 此处为重连的登陆逻辑
                if (ret == -103) {
                    Trace.w("NERtcImpl", "reconnect joinRoom failed return: " + ret + ", so call onDisconnect");
                    mStatus = 1;
                    callOnDisconnect(errorCode);
                } else {
                    if (isServerRetryUseUp()) {
                        Trace.w("NERtcImpl", "reconnect joinRoom failed and reconnect server use up, so call onDisconnect");
                        callOnDisconnect(errorCode);
                    } else {
                        Trace.i("NERtcImpl", "reconnect joinRoom failed use time: " + (System.currentTimeMillis() - mReconnectStartTime));
                        postReconnectRunnable();
                    }
                }
            } else {
                // A false result means no further server is left to try. The failure is then
                // reported with a join time of 0 and the local voice effect is reset.
                if (!updateServerParam(true)) {
                    mStatus = 1;
                    resetLocalVoiceEffect();
                    if (mCallback != null) {
                        mCallback.onJoinChannel(errorCode,
                                rtcLoginParam.getRoomID(),
                                0L);
                    }
                    postConnectStateChange(5, 11);
                } else {
                    // 更换服务器后重新加入
                    if (mStatus == 1 || mStatus == 4 || mRtcEngine == null) {
                        Trace.w("NERtcImpl", "on join failed try update server , but stats is :" + mStatus);
                        return;
                    }
                    int rtnCode = mRtcEngine.joinRoom(rtcLoginParam);
                    if (rtnCode != 0) {
                        mStatus = 1;
                        resetLocalVoiceEffect();
                        Trace.e("NERtcImpl", "first join failed , but ws joinRoom also failed : "
                                + rtnCode + " , server type :" + serverType);
                        if (mCallback != null) {
                            mCallback.onJoinChannel(engineCodeToRtcCode(rtnCode),
                                    rtcLoginParam.getRoomID(),
                                    0L);
                            postConnectStateChange(5, 11);
                        }
                    }
                }
            }
        }
    }

    /**
     * After a successful sync, any cached remote user not seen in mUserServerTmp is treated as
     * gone. A non-zero code leaves the cache and mUserServerTmp as they are.
     */
    private void handleSyncFinished(int code) {
        if (code == 0) {
            try {
                // Users are collected into a separate array first, so userLeave can change
                // mUserSparseArray without disturbing the scan.
                LongSparseArray<RtcUserInfo> arr = new LongSparseArray<>();
                for (int i = 0; i < mUserSparseArray.size(); i++) {
                    RtcUserInfo info = mUserSparseArray.valueAt(i);
                    if (mUserServerTmp.get(info.userId) == null) {
                        arr.put(info.userId, info);
                    }
                }
                for (int i = 0; i < arr.size(); i++) {
                    RtcUserInfo info = arr.valueAt(i);
                    Trace.i("NERtcImpl", "onSyncFinished user: " + info.userId + " not in server so remove cache and call onUserLeave");
                    userLeave(info.userId, 0);
                }
                mUserServerTmp.clear();
            } catch (Exception e) {
                // On an exception, mUserServerTmp is not cleared.
                Trace.w("NERtcImpl", "onSyncFinished error: " + e.getMessage());
            }
        }
    }

    private void handleLeaveRoom(int ret) {
        // Set by a forced fail-over. Such a leave turns into an immediate rejoin, and the flag is
        // reset so it applies only once.
        if (mFailOverLeave) {
            Trace.w("NERtcImpl", "onLeaveRoom in fail over flag so reConnect immediately");
            mFailOverLeave = false;
            reJoinInternal();
            return;
        }
        dealLeaveRoom(ret, true, false);
    }

    /**
     * Video is stopped for every disconnect reason, including 0, which is otherwise ignored.
     */
    private void handleDisconnect(int ret) {
        stopVideoForReconnect();
        // When a P2P peer already left, any non-zero disconnect becomes a local leave with code
        // 30207.
        if (mUserLeaveOnP2P && ret != 0) {
            Trace.i("NERtcImpl", "received onDisconnect reason: " + ret + " but first received onUserLeave so call onLeaveChannel LOCAL_ERROR_CHANNEL_CLOSED");
            dealLeaveRoom(30207, true, true);
            return;
        }
        // Only -204 and -205 start a reconnect, and only in status 3. State reason 8 is posted for
        // -204 and 9 for -205. All other non-zero reasons end in onDisconnect.
        if (ret == -204 || ret == -205) {
            // 如果超过次数限制
            if (isServerRetryUseUp()) {
                Trace.i("NERtcImpl", "reconnect server use up , so call disconnect");
                callOnDisconnect(engineCodeToRtcCode(ret));
                return;
            }
            if (mStatus == 3) {
                Trace.w("NERtcImpl", "onDisconnect start to reConnect ");
                postReconnectRunnable();
                if (ret == -204) {
                    postConnectStateChange(4, 8);
                } else {
                    postConnectStateChange(4, 9);
                }
            } else {
                Trace.w("NERtcImpl", "onDisconnect but status not joined so ignore");
            }
        } else {
            if (ret == 0) {
                Trace.i("NERtcImpl", "onDisconnect reason: " + ret + " so ignore");
            } else {
                Trace.i("NERtcImpl", "onDisconnect reason: " + ret + " so call mCallback.onDisconnect");
                callOnDisconnect(engineCodeToRtcCode(ret));
            }
        }
    }


    private void handleSignalRestart() {
        Trace.i("NERtcImpl", "onSignalRestart , so call reJoinInternal");
        reJoinInternal();
    }

    /**
     * Code 0 restarts media. Code 1 resubscribes, where flag 0 means audio, 1 or 2 means video,
     * and 100 means both. A uid of 0 or less applies the resubscribe to every cached user.
     */
    private void handleMediaConnectionStatusUpdate(int code, long uid, int flag) {
        // 具体走重新订阅流的逻辑
        if (code == 0) {
            restartMedia("onMediaConnectionStatusUpdate");
        } else if (code == 1) {
            if (uid > 0) {
                if (flag == 0 || flag == 100) {
                    subscribeAudioInner(mUserSparseArray.get(uid), false);
                }
                if (flag == 1 || flag == 2 || flag == 100) {
                    tryReSubscribeVideo(uid);
                }
            } else {
                if (flag == 0 || flag == 100) {
                    for (int i = 0; i < mUserSparseArray.size(); i++) {
                        subscribeAudioInner(mUserSparseArray.valueAt(i), false);
                    }
                }
                if (flag == 1 || flag == 2 || flag == 100) {
                    int size = mUserSparseArray.size();
                    for (int i = 0; i < size; i++) {
                        tryReSubscribeVideo(mUserSparseArray.keyAt(i));
                    }
                }
            }
        }
    }

    private void handleRecvSEIMsg(long uid, String data) {
        NERtcCallbackEx ex = getCallbackEx();
        if (ex != null) {
            ex.onRecvSEIMsg(uid, data);
        }
    }

    /**
     * Engine reasons map to relay events as 0→4, 1→3 and 2, 3, 100→5, with any other reason giving
     * 0. The state is always reported as 2 with error 0.
     */
    private static void handleMediaRelayPubSucc(int reason, NERtcCallbackEx ex, String channelName) {
        // 将引擎的原因映射为中继事件
        int relayState;
        switch (reason) {
            case 0:
                relayState = 4;
                break;
            case 1:
                relayState = 3;
                break;
            case 2:
            case 3:
            case 100:
                relayState = 5;
                break;
            default:
                relayState = 0;
        }
        if (ex != null) {
            ex.onMediaRelayStatesChange(2, channelName);
            ex.onMediaRelayReceiveEvent(relayState,
                    0,
                    channelName);
        }
    }

    private void handleMediaRelayStart(NERtcCallbackEx ex, String channelName, int reason) {
        if (ex != null) {
            ex.onMediaRelayStatesChange(2, channelName);
            ex.onMediaRelayReceiveEvent(2,
                    engineCodeToRtcCode(reason),
                    channelName);
        }
    }

    private void handleMediaRelayStop(NERtcCallbackEx ex, String channelName, int reason) {
        if (ex != null) {
            ex.onMediaRelayStatesChange(0, channelName);
            ex.onMediaRelayReceiveEvent(0,
                    engineCodeToRtcCode(reason),
                    channelName);
        }
    }

    private void handlePlayoutAudioLevelStats(NERtcAudioVolumeInfo[] arr, int totalVolume) {
        NERtcCallbackEx ex = getCallbackEx();
        if (ex != null) {
            ex.onRemoteAudioVolumeIndication(arr, totalVolume);
        }
    }

    private void handleRecordingAudioLevelStats(int level) {
        NERtcCallbackEx ex = getCallbackEx();
        if (ex != null) {
            // Reports 0 while local audio is muted or not started, so the engine level is hidden.
            ex.onLocalAudioVolumeIndication(mUserSelf.isAudioMuted || !mUserSelf.isAudioStarted ? 0 : level);
        }
    }


    private void handleReleaseExternalCapturer() {
        if (yuvConverter != null) {
            yuvConverter.release();
            yuvConverter = null;
        }
    }

    private void handlePushExternalVideoFrame(EGLContext eglContext) {
        // The EGL base is created only once, sharing the caller's context. A dummy pbuffer surface
        // lets it be made current without a window, and makeCurrent binds it to the calling
        // thread.
        if (mEglBase == null) {
            mEglBase = EglBase.create(new EglBase14.Context(eglContext), EglBase.CONFIG_PIXEL_BUFFER);
            mEglBase.createDummyPbufferSurface();
            mEglBase.makeCurrent();
        }
    }

    /**
     * The EGL base is released before the handler's looper quits. quitSafely still runs messages
     * already due.
     */
    private void handleReleaseEglHandler() {
        if (mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
        }
        LooperUtils.quitSafely(mEglHandler);
        Trace.i("NERtcImpl", "release egl handler end");
    }

    private int parseVideoType(String videoType) {
        // "screen-share-default" maps to 2, the two video sources map to 1, and any other string,
        // including null, maps to 0.
        if ("screen-share-default".equals(videoType)) {
            return 2;
        }
        if ("video-default".equals(videoType)
                || "video-external-default".equals(videoType)) {
            return 1;
        }
        return 0;
    }

    private void handleUserJoin(long uid) {
        // The uid is recorded in the server map on every join, including duplicates. The
        // caller-facing onUserJoined fires only the first time the uid enters the cache.
        mUserServerTmp.put(uid, uid);
        boolean isFirstJoin = true;
        if (mUserSparseArray.get(uid) != null) {
            isFirstJoin = false;
        }
        mUserLeaveOnP2P = false;
        if (mUserSparseArray.get(uid) == null) {
            RtcUserInfo rtcUserInfo = new RtcUserInfo();
            rtcUserInfo.userId = uid;
            mUserSparseArray.put(uid, rtcUserInfo);
        }
        if (isFirstJoin) {
            if (mCallback != null) {
                mCallback.onUserJoined(uid);
            }
        } else {
            Trace.i("NERtcImpl", "onUserJoin userID: " + uid + " has already in cache so do not callback");
        }
    }

    private void handleUserRoleChanged(int role) {
        if (role == oldRole) {
            Trace.w("NERtcImpl", "onUserRoleChanged warning , role is same  ,  role : " + role + " , oldRole : " + oldRole);
        }
        // Role 0 republishes on every call, even when the role is unchanged. Only the callback is
        // skipped for a same-role call.
        if (role == 0) {
            publishMediaAuto("onUserRoleChanged");
        }

        // oldRole starts at -1, so the first role report always reaches onClientRoleChange with -1
        // as the old role.
        if (role != oldRole) {
            if (mCallback != null) {
                mCallback.onClientRoleChange(oldRole, role);
            }
        }
        oldRole = role;
    }

    /**
     * The mute callback fires even for a uid not in the cache. Only the cached flag update is
     * skipped.
     */
    private void handleUserAudioMute(long uid) {
        if (mUserSparseArray.get(uid) != null) {
            mUserSparseArray.get(uid).isAudioMuted = true;
        }
        NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {
            callbackEx.onUserAudioMute(uid, true);
        }
    }

    private void handleUserAudioUnMute(long uid) {
        if (mUserSparseArray.get(uid) != null) {
            mUserSparseArray.get(uid).isAudioMuted = false;
        }
        NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {
            callbackEx.onUserAudioMute(uid, false);
        }
    }

    /**
     * Any source other than "screen-share-default" updates the main-stream info.
     */
    private void handleUserVideoMute(long uid, String sourceId) {
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        if (userInfo != null) {
            getVideoInfo(userInfo, "screen-share-default".equals(sourceId) ? "screen-share-default" : "video-default").isVideoMuted = true;
        }
        NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {
            callbackEx.onUserVideoMute(uid, true);
        }
    }

    private void handleUserVideoUnMute(long uid, String sourceId) {
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        if (userInfo != null) {
            getVideoInfo(userInfo, "screen-share-default".equals(sourceId) ? "screen-share-default" : "video-default").isVideoMuted = false;
        }
        NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {
            callbackEx.onUserVideoMute(uid, false);
        }
    }

    private void handleVideoDeviceStageChange(int stage) {
        NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {
            callbackEx.onVideoDeviceStageChange(stage);
        }
    }

    private void handleUserNetworkStats(RTCNetworkStatus[] status) {
        // The status array must not be null. Entries for uids that are neither self nor cached are
        // ignored.
        for (RTCNetworkStatus statsInfo : status) {
            if (statsInfo.getUserId() == mUserSelf.userId) {
                mUserSelf.upStatus = statsInfo.getUpStatus();
                mUserSelf.downStatus = statsInfo.getDownStatus();
            } else {
                RtcUserInfo userInfo = mUserSparseArray.get(statsInfo.getUserId());
                if (userInfo != null) {
                    userInfo.upStatus = statsInfo.getUpStatus();
                    userInfo.downStatus = statsInfo.getDownStatus();
                }
            }
        }
    }

    private void handleUserVideoStart(long uid, String sourceId, int videoProfile) {
        try {
            RtcUserInfo userInfo = mUserSparseArray.get(uid);
            if (userInfo == null) {
                Trace.e("NERtcImpl", "onUserVideoStart error,user not joined");
                return;
            }
            boolean isSubStream = "screen-share-default".equals(sourceId);


            RtcUserInfo.VideoInfo videoInfo = getVideoInfo(userInfo, isSubStream ? "screen-share-default" : "video-default");
            boolean isFirstVideoStart = !videoInfo.isVideoStarted;
            videoInfo.isVideoStarted = true;
            videoInfo.pubProfile = videoProfile;
            // Only the sub-stream copies the published profile into subProfile. The main stream
            // keeps whatever subscribe profile was already stored.
            if (isSubStream) {
                videoInfo.subProfile = videoProfile;
            }
            videoInfo.sourceId = sourceId;

            boolean isVideoSubscribed = videoInfo.isVideoSubscribed;
            // Re-subscribing happens only if the stream was already marked subscribed. A start for
            // an unsubscribed stream just updates the cache and notifies.
            if (mRtcEngine != null && isVideoSubscribed) {
                videoInfo.isVideoSubscribed = true;
                Trace.i("NERtcImpl", "onUserVideoStart: " + uid + " sdk subscribeVideo profile: " + videoInfo.subProfile + " sourceID: " + videoInfo.sourceId);
                mRtcEngine.subscribeVideo(uid, videoInfo.subProfile, videoInfo.sourceId);
                IVideoRender videoRender = videoInfo.videoRender;
                if (videoRender != null) {
                    initRender(uid, videoRender, videoInfo.videoType);
                    mRtcEngine.setRemoteVideoRender(videoRender, uid, videoInfo.sourceId);
                } else {
                    Trace.w("NERtcImpl", "onUserVideoStart , but not render is null , uid :  " + uid);
                }
            }

            if (isFirstVideoStart) {
                if (isSubStream) {
                    NERtcCallbackEx callbackEx = getCallbackEx();
                    if (callbackEx != null) {
                        callbackEx.onUserSubStreamVideoStart(uid, videoProfile);
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.onUserVideoStart(uid, videoProfile);
                    }
                }
            } else {
                Trace.i("NERtcImpl", "onUserVideoStart: " + uid + " has already in cache so do not callback");
            }
        } catch (Exception e) {
            Trace.e("NERtcImpl", "onUserVideoStart failed: " + e.getMessage());
        }
    }

    private void handleUserVideoProfileUpdate(long uid, String sourceId, int maxProfile) {
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        if (userInfo == null) {
            Trace.e("NERtcImpl", "onUserVideoProfileUpdate error,user not joined");
            return;
        }
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(userInfo, "screen-share-default".equals(sourceId) ? "screen-share-default" : "video-default");
        // The callback fires only when the max profile differs from the cached one. The new value
        // is stored either way.
        boolean profileChanged = videoInfo.maxProfile != maxProfile;
        videoInfo.maxProfile = maxProfile;
        if (profileChanged) {
            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onUserVideoProfileUpdate(uid, maxProfile);
            }
        } else {
            Trace.i("NERtcImpl", "onUserVideoProfileUpdate: " + uid + " has already in cache so do not callback");
        }
    }

    private void handleUserVideoStop(long uid, String sourceId) {
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        if (userInfo == null) {
            Trace.e("NERtcImpl", "onUserVideoStop error,user not joined");
            return;
        }
        boolean isSubStream = "screen-share-default".equals(sourceId);
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(userInfo, isSubStream ? "screen-share-default" : "video-default");
        // Stop is not deduplicated, so every stop reaches the listener.
        videoInfo.isVideoStarted = false;
        if (isSubStream) {
            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onUserSubStreamVideoStop(uid);
            }
        } else {
            if (mCallback != null) {
                mCallback.onUserVideoStop(uid);
            }
        }
    }

    private void handleUserAudioStart(long uid, boolean asl) {
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        // An unknown uid counts as a first start, so the callback still fires for it. For a known
        // user, a repeated start only logs.
        boolean isFirstAudioStart = userInfo == null || !userInfo.isAudioStarted;

        if (userInfo != null) {
            userInfo.isAudioStarted = true;
            userInfo.aslEnable = asl;
        }

        // This subscribe step runs even when userInfo is null, which happens when audio starts for
        // a uid that never joined. The audio-subscribe event is committed only when it returns 0.
        if (subscribeAudioInner(userInfo, false) == 0) {
            Trace.i("NERtcImpl", "onUserAudioStart: " + uid + " sdk subscribeAudio");
            FunctionEvent.commit(FunctionEvent.FUNCTION_AUDIO_SUB, true, null, uid);
        }

        if (isFirstAudioStart) {
            if (mCallback != null) {
                mCallback.onUserAudioStart(uid);
            }
        } else {
            Trace.i("NERtcImpl", "onUserAudioStart: " + uid + " has already in cache so do not callback");
        }
    }

    private void handleUserAudioStop(long uid) {
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        if (userInfo != null) {
            userInfo.isAudioStarted = false;
            userInfo.aslEnable = false;
        }
        if (mCallback != null) {
            mCallback.onUserAudioStop(uid);
        }
    }

    private void handleTimestampUpdate(long taskId, long timestamp) {
        // Timestamps from a task other than the current mixing task are ignored.
        if (mAudioMixingTask != null && mAudioMixingTask.taskId == taskId) {
            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onAudioMixingTimestampUpdate(timestamp);
            }
        }
    }

    private void handleSystemStats(RTCEngineSystemStats systemStats) {
        // The bean is null on the first call, so the first system stats are dropped. Each later
        // call fills the current bean before it is reported, then swaps in a fresh bean for the
        // next period.
        if (mStatisticCur != null) {
            mStatisticCur.setSystemStats(systemStats);
        }
        setStatsLogFrequency();
        statsToObserver();
        mStatisticCur = new StatisticBean();
    }

    private void handleUserLeave(int reason, long uid) {

        // The P2P leave flag is recorded before the reason filter, so it is updated even for the
        // reasons 1 and 2 that return early. Those two reasons keep the user's cache entry and
        // render untouched.
        mUserLeaveOnP2P = rtcLoginParam.isP2pMode();
        if (reason == 1 || reason == 2) {
            Trace.i("NERtcImpl", "onUserLeave userID: " + uid + " reason: " + reason + " so ignore");
            return;
        }

        Trace.i("NERtcImpl", "onUserLeave userID: " + uid + " clearUser and release render");
        userLeave(uid, reason);
    }

    private void handleRestorePhone(int state) {
        if (mRtcEngine == null) {
            return;
        }
        // Setting speakerphone off then on forces the route to be applied again after a phone
        // call. This is skipped while a wired headset is in.
        if (mUserSelf.isSpeakerphoneOn && !mIsWiredHead) {
            Trace.i("NERtcImpl", "PhoneState Listener , reset setSpeakerphone On ");
            mRtcEngine.setSpeakerphoneOn(false);
            mRtcEngine.setSpeakerphoneOn(true);
        }

        if (mUserSelf.isAudioStarted && (state == 2)) {
            Trace.i("NERtcImpl", "PhoneState Listener , call off, start audioDevice");
            startLocalAudioInternal();
        }

        // A routing value of 3 is the case logged as bluetooth, and it is reconnected after the
        // call ends.
        if (currentRouting == 3) {
            Trace.i("NERtcImpl", "PhoneState Listener , call off, try restart bluetooth");
            mRtcEngine.reconnectBlueTooth();
        }

    }

    private int parseConfigCode(RtcServerConfigParser parser) {
        // A null parser maps to 500 and 200 maps to 0. Every other code, including 600, 403 and
        // 414, is returned unchanged.
        int code;
        if (parser == null) {
            code = 500;
        } else {
            if (parser.getCode() == 200) {
                code = 0;
            } else if (parser.getCode() == 600) {
                code = 600;
            } else if (parser.getCode() == 403) {
                code = 403;
            } else if (parser.getCode() == 414) {
                code = 414;
            } else {
                code = parser.getCode();
            }
        }
        return code;
    }

    private void postConnectStateChange(final int state, final int reason) {
        // The status field is written on the calling thread before the callback is queued. A
        // reader can therefore see the new state before onConnectionStateChanged reaches the
        // listener.
        mCallbackStatus = state;
        ThreadUtils.runOnUiThread(() -> handleConnectStateChange(state, reason));
    }

    private void handleConnectStateChange(int state, int reason) {
        NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {

            // These names are used only for the log line. Unlisted values log as "UnKnown(n)", and
            // the raw numbers still go to the callback.
            String strState = "UnKnown";
            switch(state) {
                case 1:
                    strState = "Disconnected";
                    break;
                case 2:
                    strState = "Connecting";
                    break;
                case 3:
                    strState = "Connected";
                    break;
                case 4:
                    strState = "Reconnecting";
                    break;
                case 5:
                    strState = "Failed";
                    break;
            }
            strState += "(" + state + ")";

            String strReason = "UnKnown";

            switch (reason) {
                case 1:
                    strReason = "LeaveChannel";
                    break;
                case 2:
                    strReason = "ChannelClosed";
                    break;
                case 3:
                    strReason = "ServerKicked";
                    break;
                case 4:
                    strReason = "TimeOut";
                    break;
                case 5:
                    strReason = "JoinChannel";
                    break;
                case 6:
                    strReason = "JoinSucceed";
                    break;
                case 7:
                    strReason = "ReJoinSucceed";
                    break;
                case 8:
                    strReason = "MediaConnectionDisconnected";
                    break;
                case 9:
                    strReason = "SignalDisconnected";
                    break;
                case 10:
                    strReason = "RequestChannelFailed";
                    break;
                case 11:
                    strReason = "JoinChannelFailed";
                    break;
            }
            strReason += "(" + reason + ")";
            Trace.i("NERtcImpl", "call onConnectionStateChanged state: " + strState + " reason: " + strReason);
            callbackEx.onConnectionStateChanged(state, reason);
        }
    }

    private void processGetChannelInfoFailedWhenJoin(String sessionId, int errCode, int level, String mediaConnectId) {
        NetworkMonitorAutoDetect.ConnectionType currentConnectionType = NetworkMonitor.getInstance().getCurrentConnectionType();
        // The status is reset to 1 before the login event is committed. The elapsed signal time
        // fills both timing slots. The join callback is then delivered on the UI handler.
        mStatus = 1;
        LoginEvent.commit(mMediaServer, !rtcLoginParam.isP2pMode(), mServerRecordAudio, mServerRecordVideo,
                mServerRecordSpeaker, mServerRecordMode, errCode, mSignalTimeElapsed, mSignalTimeElapsed, currentConnectionType
                , mChannelProfile, mIsEmulator, mCameraType, serverType, 0L, false, rtcLoginParam.isEnable1V1Mode(), mediaConnectId,
                level, userCustomExtraInfo);
        postOnUI(() -> handleGetChannelInfoFailedWhenJoin(errCode));

    }

    private void handleGetChannelInfoFailedWhenJoin(int errCode) {
        if (mCallback != null) {
            mCallback.onJoinChannel(errCode, rtcLoginParam.getRoomID(), 0L);
        }
        // State 5 with reason 10 is logged as Failed / RequestChannelFailed.
        postConnectStateChange(5, 10);
    }

    // UI-thread steps posted by the engine callbacks above: each hands over to its handler.

    private void initRenderOnUi(long uid, int type, IVideoRender render) {
        initRenderInternal(uid, type, render);
    }

    private void onJoinRoomFailed(boolean isSwitch, int ret, long channel) {
        // The engine refused the join or switch: the channel is not joined.
        mStatus = STATUS_NONE;
        int code = engineCodeToRtcCode(ret);
        if (isSwitch) {
            handleError(code);
        } else if (mCallback != null) {
            mCallback.onJoinChannel(code, channel, 0L);
        }
    }

    private void handleASLEnableOnUI(boolean enable) {
        // With ASL on, one engine call covers every remote audio stream; with it off, each known
        // user is subscribed on its own.
        if (enable) {
            tryEnableAslStream(true);
            return;
        }
        for (int i = 0; i < mUserSparseArray.size(); i++) {
            subscribeAudioInner(mUserSparseArray.valueAt(i), false);
        }
    }

    private void handleAudioDeviceStateChangeOnUI(int deviceType, int deviceState) {
        onAudioDeviceStateChangeInner(deviceType, deviceState);
    }

    private void handleAudioMixTaskStateChangedOnUI(long taskId, int error) {
        handleAudioMixTaskStateChanged(taskId, error);
    }

    private void handleConnectUpdateOnUI(int state) {
        handleConnectUpdate(state);
    }

    private void notifyDisconnect(int err) {
        callOnDisconnectInner(err);
    }

    private void handleFirstAudioFrameDecodedOnUI(long userId) {
        handleFirstAudioFrameDecoded(userId);
    }

    private void handleFirstVideoFrameDecodedOnUI(long userId, int width, int height) {
        handleFirstVideoFrameDecoded(userId, width, height);
    }

    private void handleJoinRoomOnUI(int errorCode, int result, long rtt, long cid, String errorMsg, int extraCode, int role) {
        handleJoinRoom(errorCode, result, mUserSelf.userId, cid, errorMsg, extraCode, role);
    }

    private void handleLeaveRoomOnUI(int result) {
        handleLeaveRoom(result);
    }

    private void handleMediaConnectionStatusUpdateOnUI(int status, long uid, int type) {
        handleMediaConnectionStatusUpdate(status, uid, type);
    }

    private void handleMediaRelayPubSuccOnUI(int reason, NERtcCallbackEx callbackEx, String url) {
        handleMediaRelayPubSucc(reason, callbackEx, url);
    }

    private void handleMediaRelayStartOnUI(NERtcCallbackEx callbackEx, String url, int code) {
        handleMediaRelayStart(callbackEx, url, code);
    }

    private void handleMediaRelayStopOnUI(NERtcCallbackEx callbackEx, String url, int code) {
        handleMediaRelayStop(callbackEx, url, code);
    }

    private void handleRecordingAudioLevelStatsOnUI(int audioVolume) {
        handleRecordingAudioLevelStats(audioVolume);
    }

    private void handleSyncFinishedOnUI(int sdkMediaType) {
        handleSyncFinished(sdkMediaType);
    }

    private void handleUserAudioMuteOnUI(long userId) {
        handleUserAudioMute(userId);
    }

    private void handleUserAudioUnMuteOnUI(long userId) {
        handleUserAudioUnMute(userId);
    }

    private void handleUserAudioStartOnUI(long userId, boolean asl) {
        handleUserAudioStart(userId, asl);
    }

    private void handleUserAudioStopOnUI(long userId) {
        handleUserAudioStop(userId);
    }

    private void handleUserJoinOnUI(long userId) {
        handleUserJoin(userId);
    }

    private void applyRestorePhone(int phoneState) {
        handleRestorePhone(phoneState);
    }

    private void notifyAudioRecording(int code, String filePath) {
        handleAudioRecording(code, filePath);
    }

    private void notifyLiveStreamState(String taskId, String pushUrl, int state) {
        handleLiveStreamState(taskId, pushUrl, state);
    }

    private void notifyRecvSEIMsg(long uid, String msg) {
        handleRecvSEIMsg(uid, msg);
    }

    private void notifySystemStats(RTCEngineSystemStats stats) {
        handleSystemStats(stats);
    }

    private void notifyTimestampUpdate(long taskId, long timestamp) {
        handleTimestampUpdate(taskId, timestamp);
    }

    static void dispatchPlayoutAudioLevelStats(NERtcImpl impl, NERtcAudioVolumeInfo[] info, int totalVolume) {
        impl.handlePlayoutAudioLevelStats(info, totalVolume);
    }

    static void dispatchSignalRestart(NERtcImpl impl) {
        impl.handleSignalRestart();
    }

    static void dispatchUserLeave(NERtcImpl impl, int reason, long uid) {
        impl.handleUserLeave(reason, uid);
    }

    static void dispatchLeaveChannel(NERtcImpl impl) {
        // A leave the engine refused is finished at once, as if the engine had reported it.
        impl.handleLeaveRoom(0);
    }

    static void dispatchFirstAudioDataReceived(NERtcImpl impl, long uid) {
        impl.handleFirstAudioDataReceived(uid);
    }

    static void dispatchFirstVideoDataReceived(NERtcImpl impl, long uid) {
        impl.handleFirstVideoDataReceived(uid);
    }

    private void postOnUI(Runnable run) {
        // Runnables are dropped silently when the UI handler is null.
        if (mUIHandler != null) {
            mUIHandler.post(run);
        }
    }

    private void postOnRoomThread(Runnable run) {
        // On the room thread the work runs inline and synchronously. From any other thread it is
        // queued behind pending room work.
        if (SharedThread.getRoom().getHandler().getLooper().getThread() == Thread.currentThread()) {
            run.run();
        } else {
            SharedThread.getRoom().getHandler().post(run);
        }
    }

    private void printParams() {
        if (mRtcParameters != null) {
            Set<String> keys = mRtcParameters.keys();
            if (keys.isEmpty()) {
                return;
            }

            for (String key : keys) {
                // Keys are upper-cased only in the log text, and lookup uses the original key.
                Trace.i("NERtcImpl", "set parameter: [" + key.toUpperCase() + ", " + mRtcParameters.getObject(key) + "]");
            }
        }
    }

    private void printNERTCInfo() {
        NERtcVersion ver = NERtc.version();
        Trace.i("NERtcImpl", "nertc: {"
                + "ver:" + ver.versionName + "." + ver.versionCode
                + ", rev:" + ver.buildRevision
                + ", branch:" + ver.buildBranch
                + ", date:" + ver.buildDate
                + ", host:" + ver.buildHost
                + ", type:" + ver.buildType
                + ", env:" + ver.serverEnv
                + "}"
        );

        Trace.i("NERtcImpl", "submodules: {"
                + "lava:" + ver.engineRevision
                + "}");

    }

    private void onError(int error) {
        FunctionEvent.commit(FunctionEvent.FUNCTION_ON_ERROR, true, String.valueOf(error));
        postOnUI(() -> handleError(error));

    }

    private void postReconnectRunnable() {
        // The previous reconnect task is cancelled and removed first, so at most one reconnect is
        // pending on the UI handler.
        if (mReconnectRunnable != null) {
            mReconnectRunnable.cancel();
            removeCallbacksOnUI(mReconnectRunnable);
        }
        mReconnectRunnable = new ReconnectRunnable("Reconnect");
        postOnUI(mReconnectRunnable);
    }

    private void handleGetChannelInfoSuccess(boolean clientNetStatusActive, int errCode, long channelId) {
        // An active client network status returns without any callback. Otherwise the join failure
        // and the Failed / JoinChannelFailed (5, 11) state change are both skipped when no
        // callback is set.
        if (clientNetStatusActive) {
            return;
        }
        if (mCallback != null) {
            mCallback.onJoinChannel(engineCodeToRtcCode(errCode), channelId, 0L);
            postConnectStateChange(5, 11);
        }
    }

    private void processGetChannelInfoSuccess(String cname, long uid, RtcServerConfigParser configParser,
            final boolean isSwitch, CancelableTask cancelableTask) {
        if (mStatus == 4
                || mStatus == 1
                || mRtcEngine == null) {
            Trace.w("NERtcImpl", "get channel info success , but stats is :" + mStatus);
            return;
        }
        if (cancelableTask != null && cancelableTask.isCanceled()) {
            Trace.w("NERtcImpl", "get channel info success , but task cancel , task : " + cancelableTask.getTaskId());
            return;
        }
        rtcConfig = configParser.getConfig();
        boolean usedConfig = true;
        // On a switch where the server config has switchChannelOn off, only the token is passed on
        // (see the else branch). The switch call then gets usedConfig false.
        if (isSwitch && !configParser.getConfig().switchChannelOn) {
            usedConfig = false;
        }
        // 成功 重置 服务器序号
        tryServerIndex = 0;
        tryCount = 0;
        // Estimates the server clock from a round trip. Local time taken before the request is t1
        // and after it is now; the server spent t3 - t2 between receive and send. Half the net
        // round trip is added to t3. For example, t1=1000, t2=1050, t3=1060, now=1200 gives (200 -
        // 10) / 2 + 1060 = 1155.
        PluginManager.setServerStartTime(((System.currentTimeMillis() - rtcConfig.t1) - (rtcConfig.t3 - rtcConfig.t2)) / 2L + rtcConfig.t3);
        mRoomServerToken = rtcConfig.roomServerToken;
        rtcConfig.userId = uid;
        rtcConfig.encrypt_type = 0;
        if (mNetworkProxy != null) {
            //设置代理
            RtcConfig.NetworkProxy networkProxy = new RtcConfig.NetworkProxy();
            networkProxy.scheme = mNetworkProxy.scheme;
            networkProxy.userName = mNetworkProxy.userName;
            networkProxy.userPassword = mNetworkProxy.userPassword;
            networkProxy.host = mNetworkProxy.host;
            networkProxy.port = mNetworkProxy.port;
            rtcConfig.networkProxy = networkProxy;
        }

        if (StringUtils.isNotEmpty(rtcConfig.compat)) {
            try {
                JSONObject compatJson = new JSONObject(rtcConfig.compat);
                JSONObject qosConf = compatJson.getJSONObject("qos.conf");
                // With auto-subscribe of audio off, turn_on_asl is forced to false and written
                // back into compat, so convertCompatParam below sees it. With auto-subscribe on, a
                // missing key means ASL is off.
                if (!mAutoSubscribeAudio) {
                    qosConf.put("turn_on_asl", false);
                    //重新赋值
                    rtcConfig.compat = compatJson.toString();
                }
                mASLEnable = mAutoSubscribeAudio ? qosConf.optBoolean("turn_on_asl", false) : false;
            } catch (Exception e) {
                Trace.e("NERtcImpl", "parse rtcConfig.compat failed");
            }
            mCompatParam = mRtcEngine == null ? null : mRtcEngine.convertCompatParam(rtcConfig.compat);
            // QUIC stays on unless the compat explicitly turns it off. With an empty compat
            // string, useQuicConfig keeps the value from an earlier call.
            useQuicConfig = mCompatParam == null || mCompatParam.getQosCompat() == null ||
                mCompatParam.getQosCompat().isTurnOnQuic();
        }

        Trace.i("NERtcImpl", "turnOnQuic : " + useQuicConfig);

        if (mForceMediaServer == null) {
            // The Compat lookup only runs while no server is forced. A value read here stays in
            // the field for later joins.
            if (Compat.contains(CompatibleKey.KEY_NET_SERVER_TURN)) {
                mForceMediaServer = Compat.adaptString(CompatibleKey.KEY_NET_SERVER_TURN, null);
            }
        }

        if (mForceMediaServer != null) {
            //如果mForceMediaServer不为空，那么就用mForceMediaServer代替掉第一个服务器地址
            rtcConfig.turn.get(0).clear();
            rtcConfig.turn.get(0).add(mForceMediaServer);
            Trace.w("NERtcImpl", "force set media server for test , server " + mForceMediaServer);
        }
        if (mForceQuicServer != null) {
            //如果mForceQuicServer不为空，那么就用mForceQuicServer代替掉服务器列表
            if (rtcConfig.signalQuicList == null) {
                rtcConfig.signalQuicList = new ArrayList<>();
            }
            rtcConfig.signalQuicList.clear();
            rtcConfig.signalQuicList.add(mForceQuicServer);
            Trace.w("NERtcImpl", "force set quic server for test , server " + mForceQuicServer);
            // A forced QUIC server turns QUIC on even when the compat turned it off.
            useQuicConfig = true;
        }

        if (rtcConfig.logTrace != null) {
            mRtcLogTrace = rtcConfig.logTrace;
        }
        if (mRtcEngine == null) {
            return;
        }
        if (usedConfig) {
            // 业务自己解析服务器给的config
            updateServerParam(true);
            if (rtcConfig.relayAddrs != null && rtcConfig.relayToken != null) {

                RTCIceServerParam iceServerParam = new RTCIceServerParam();
                iceServerParam.setUsername(rtcConfig.relayToken);
                // The relay password is "uid/channel", e.g. uid 42 in channel 1001 gives
                // "42/1001".
                iceServerParam.setPassword(uid + "/" + rtcConfig.channel);
                List<String> relayAddrs = new ArrayList<>();
                for (String relayAddr : rtcConfig.relayAddrs) {
                    // Entries without the scheme get it added, so "host:port" becomes
                    // "turn:host:port". Entries that already have it are kept as they are.
                    if(!relayAddr.startsWith("turn:")) {
                        relayAddrs.add("turn:" + relayAddr);
                    } else {
                        relayAddrs.add(relayAddr);
                    }
                }
                Trace.w("NERtcImpl" ,"relay server " + relayAddrs);
                iceServerParam.setUrls(relayAddrs);
                mRtcEngine.updateRelayServerURL(iceServerParam);
            }
        } else {
            // 业务自己配置的 token
            mRtcEngine.updateServerToken(rtcConfig.token);
        }
        // Built from the server-record flags on every join or switch. reJoinInternal reuses this
        // same object.
        mRecordParam = new RTCRecordParam();
        mRecordParam.setHost(mServerRecordSpeaker);
        mRecordParam.setRecordType(mServerRecordMode);
        mRecordParam.setSupportAudioRecord(mServerRecordAudio);
        mRecordParam.setSupportVideoRecord(mServerRecordVideo);
        mRecordParam.setCaller(false);
        mRecordParam.setLayout(null);
        mRtcEngine.setRecordParam(mRecordParam);

        mRtcEngine.setStatsInterval(2000);

        if (rtcConfig.srtp != null) {
            mRtcEngine.setEncrypt(rtcConfig.srtp);
        }
        mRtcEngine.setLiveStreamEnable(mLiveMode);

        mRtcEngine.setChannelProfile(mChannelProfile);
        mRtcEngine.setVideoPubMode(mVideoPubMode);

        if (mCompatParam != null) {
            RTCAudioProcessingParam param = mCompatParam.getAudioCompat();
            // A disabled AEC, AGC or NS sets its type to 0. AI NS always follows mIsAiNSEnable.
            // The applied params are kept in mCompatAPMParams.
            if(!mIsEnableAEC) {
                param.setAecType(0);
            }
            if (!mIsEnableAGC) {
                param.setAgcType(0);
            }
            if (!mIsEnableNS) {
                param.setNsType(0);
            }
            param.setAinsEnable(mIsAiNSEnable);
            mRtcEngine.setAudioProcessingParam(param);
            mCompatAPMParams = param;
        }

        mRtcEngine.setAudioBlueToothSCO(mAudioBluetoothSCO);

        Trace.i("NERtcImpl", "processGetChannelInfoSuccess" + " , cname " + cname);
        // join channel
        if (mStatus == 4
                || mStatus == 1
                || mRtcEngine == null) {
            Trace.w("NERtcImpl", "get channel info success to join or switch, but stats is :" + mStatus);
            return;
        }
        if (cancelableTask != null && cancelableTask.isCanceled()) {
            Trace.w("NERtcImpl", "get channel info success to join or switch , but task cancel");
            return;
        }

        final int ret;

        if (isSwitch) {
            mSwitchChannelName = cname;
            ret = mRtcEngine.switchChannel(rtcConfig.channel, cname, usedConfig);
        }
        else {
            ret = mRtcEngine.joinRoom(rtcLoginParam);
        }
        if (ret != 0) {
            mSwitchChannelName = null;
            Trace.e("NERtcImpl", "joinRoom failed : " + ret);
            // The channel is captured now because rtcConfig may be replaced before the posted
            // failure callback runs.
            final long channel = rtcConfig.channel;
            postOnUI(() -> onJoinRoomFailed(isSwitch, ret, channel));
        } else {
            // Each observer is read into a local once, so a change to the field between the null
            // check and the call cannot slip through. The observers are attached only after a
            // successful join or switch.
            NERtcLavaAudioAdapter.NERtcAudioFrameWrapper audioFrameObserver = mAudioFrameObserver;
            if (audioFrameObserver != null) {
                mRtcEngine.setAudioFrameFilter(audioFrameObserver);
            }

            NERtcLavaAudioProcessAdapter.NERtcAudioProcessObserverWrapper audioProcessObserver = mAudioProcessObserver;
            if (audioProcessObserver != null) {
                mRtcEngine.setAudioProcessObserver(audioProcessObserver);
            }
        }
    }

    /**
     * Restarts local media that was requested or already running, then reapplies mute state.
     * Audience users publish nothing.
     */
    private void publishMediaAuto(String type) {
        if (isAudience()) {
            Trace.w("NERtcImpl", type + " publishMediaAuto , but user setting role is audience ");
            return;
        }
        // 判断设置的状态，主动启动多个 media
        RtcUserInfo.VideoInfo defaultVideo = getVideoInfo(mUserSelf, "video-default");
        if (mAutoStartVideo || defaultVideo.isVideoStarted) {
            Trace.i("NERtcImpl", type + " sdk startVideo profile: " + defaultVideo.pubProfile + " frontCamera: " + mFrontCamera);
            if (mUserSelf.isVideoPreview) {
                //如果调用过startPreview，先结束掉preview
                mRtcEngine.stopPreview();
                mUserSelf.isVideoPreview = false;
            }
            // The started flag records the real result, so a failed start is not retried as
            // running on the next call.
            defaultVideo.isVideoStarted = startLocalVideoInternal() == 0;
            FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, true, String.valueOf(defaultVideo.pubProfile));
            recoverCameraParam();
        }
        RtcUserInfo.VideoInfo screenVideo = getVideoInfo(mUserSelf, "screen-share-default");
        if(screenVideo.isVideoStarted) {
            Trace.i("NERtcImpl", type + " sdk startScreen profile: " + screenVideo.pubProfile);
            // startLocalScreenInternal 需要开始自动发screen的流
            screenVideo.isVideoStarted = startLocalScreenInternal(screenVideo.screenConfig, screenVideo.screenIntent, screenVideo.screenCallback) == 0;
            FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, true, String.valueOf(screenVideo.pubProfile));
        }
        if (mAutoStartAudio || mUserSelf.isAudioStarted) {
            Trace.i("NERtcImpl", type + " sdk startAudio");
            mUserSelf.isAudioStarted = startLocalAudioInternal() == 0;
            FunctionEvent.commit(FunctionEvent.FUNCTION_AUDIO, true, null);
        }
        // 对前面的 start 做 mute
        tryMuteAudioInternal();
        tryMuteVideoInternal();
    }

    private void reJoinInternal() {
        // Status 5 marks a rejoin in progress; this return keeps a second rejoin from running at
        // the same time.
        if (mRtcEngine == null || mStatus == 5) {
            return;
        }
        stopVideoForReconnect();
        Trace.i("NERtcImpl","reconnect joinRoom");
        NERtcCallbackEx sink = getCallbackEx();
        if (sink != null) {
            Trace.i("NERtcImpl", "start reconnect call onReconnectingStart to app");
            sink.onReconnectingStart();
        }
        postConnectStateChange(4, 9);
        mRtcEngine.setRecordParam(mRecordParam);
        mRtcEngine.setStatsInterval(2000);
        if (mStatus == 4
                || mStatus == 1
                || mRtcEngine == null) {
            Trace.w("NERtcImpl", "almost to re join , but stats is :" + mStatus);
            return;
        }
        // Set before joinRoom so that callbacks raised during the join already see the rejoin
        // status.
        mStatus = 5;
        int ret = mRtcEngine.joinRoom(rtcLoginParam);
        // 声音模式
        mRtcEngine.setSpeakerphoneOn(mUserSelf.isSpeakerphoneOn);
        Trace.i("NERtcImpl", "reconnect joinRoom return: " + ret);
        if (ret != 0) {
            // A rejoin that fails to start is reported as a disconnect with code 30015.
            callOnDisconnect(30015);
        }
    }

    /**
     * Reapplies the saved camera settings after capture restarts. Zoom is restored only when above
     * 0, and flash only when on. A focus or exposure point of (-1, -1) means unset. Errors are
     * logged, not thrown.
     */
    private void recoverCameraParam() {
        try {
            if (mCameraParam == null || mRtcEngine == null || mRtcEngine.getCamera() == null) {
                return;
            }
            if (mCameraParam.zoomValue > 0) {
                Trace.i("NERtcImpl", "recover camera zoom: " + mCameraParam.zoomValue);
                mRtcEngine.getCamera().setZoom(mCameraParam.zoomValue);
            }
            if (mCameraParam.isFlashOn) {
                Trace.i("NERtcImpl", "recover camera flash on");
                mRtcEngine.getCamera().setFlash(mCameraParam.isFlashOn);
            }
            if (!(mCameraParam.focusX == -1 && mCameraParam.focusY == -1)) {
                Trace.i("NERtcImpl", "recover camera focus: " + mCameraParam.focusX + "," + mCameraParam.focusY);
                mRtcEngine.getCamera().setFocusAreas(mCameraParam.focusX, mCameraParam.focusY);
            }
            if (!(mCameraParam.exposureX == -1 && mCameraParam.exposureY == -1)) {
                Trace.i("NERtcImpl", "recover camera exposure: " + mCameraParam.exposureX + "," + mCameraParam.exposureY);
                mRtcEngine.getCamera().setMeteringAreas(mCameraParam.exposureX, mCameraParam.exposureY);
            }
        } catch (Exception e) {
            Trace.w("NERtcImpl", "recover camera param failed: " + e.getMessage());
        }
    }

    /**
     * The field is cleared at once so nothing new gets posted. The looper quits only after tasks
     * already queued have run.
     */
    private void releaseEglHandler() {
        if (mEglHandler == null) {
            return;
        }
        Trace.i("NERtcImpl", "release egl handler start");
        mEglHandler.post(() -> {
            Trace.i("NERtcImpl", "release egl handler success");
            handleReleaseExternalCapturer();
            if (mEglBase != null) {
                mEglBase.release();
                mEglBase = null;
            }
            // runs on the egl handler thread, so this quits its looper unless it is the main one
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Looper.myLooper().quit();
            }
        });
        mEglHandler = null;
    }

    private void releaseExternalCapturer() {
        synchronized(mExternalLock) {
            if (mExternalCapturer != null) {
                mExternalCapturer = null;
                mRtcEngine.destroyExternalVideoCapturer();
                mIsExternalVideoSourceSetFormat = false;
                Trace.i("NERtcImpl", "destroyExternalVideoCapturer in setExternalVideoSource false");
                mExternalI420Buffer = null;

                Handler handler = mEglHandler;
                if (handler != null) {
                    // Posted before releaseEglHandler queues its quit, so the EGL context is
                    // cleared on its own thread before the looper ends.
                    handler.post(() -> {
                        VideoSourceManager.getManager().clearEGL10Context();
                    });
                }
                releaseEglHandler();
                RtcUserInfo.VideoInfo defaultVideo = getVideoInfo(mUserSelf, "video-default");
                if (defaultVideo.videoRender != null) {
                    // Mirroring goes back to the camera rule: mirrored only for the front camera
                    // with front mirroring on.
                    defaultVideo.videoRender.setMirror(mLocalFrontPreviewMirror && mFrontCamera);
                }
            }
        }
    }

    /**
     * Release order matters. The external capturer goes before dispose because it calls into the
     * engine. The room is left only when status is 3 or 6. Devices are unmuted before dispose.
     * Logs are uploaded after dispose.
     */
    private void releaseInternal() {
        NetworkMonitor.getInstance().removeObserver(this);
        NetworkMonitor.getInstance().stopMonitoring();
        ForegroundMonitor.getInstance().removeObserver(foregroundOb);
        ForegroundMonitor.getInstance().stopMonitor();
        clearReconnectRunnable();
        clearAllUsers(true);
        clearAudioMixingTask();
        if (mRtcEngine != null) {
            // This runs while mRtcEngine is still set, because releaseExternalCapturer calls
            // destroyExternalVideoCapturer on it.
            releaseExternalCapturer();
            Compat.unInit();
            if (mStatus == 3 || mStatus == 6) {
                mRtcEngine.leaveRoom(0);
            }
            mRtcEngine.setRecordDeviceMute(false);
            mRtcEngine.setPlayoutDeviceMute(false);
            mRtcEngine.setVideoFrameFilter(null);
            mRtcEngine.dispose();
            mRtcEngine = null;

            if (mRtcLogTrace != null) {
                UploadFileRequest.commit(mOption.logDir, UploadType.LOG, mRtcLogTrace.getCid(), mRtcLogTrace.getUid());
                if (mCalledAudioDump) {
                    UploadFileRequest.commit(mDumpPath, UploadType.AUDIO_DUMP, mRtcLogTrace.getCid(), mRtcLogTrace.getUid());
                }
            }
        }
        // Also covers the case without an engine. A second call does nothing because the handler
        // is null by then.
        releaseEglHandler();
        resetParam();
        SharedThread.disposeAll();
        PluginManager.unInstall();
        if (mTelephonyManager != null && myPhoneStateListener != null) {
            // LISTEN_NONE unregisters the phone-state listener, so it no longer holds this
            // instance.
            mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mTelephonyManager = null;
            myPhoneStateListener = null;
        }
        Trace.i("NERtcImpl", "release finish");
        disposeTrace();
    }

    private void releaseRender(IVideoRender render) {
        if (render == null) {
            return;
        }
        // Off the main thread, the caller blocks until the render has been released on the UI
        // thread.
        if (!isMainThread()) {
            ThreadUtils.runOnUiThreadBlocking(() -> releaseRenderInternal(render));
        }
        else {
            releaseRenderInternal(render);
        }
    }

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

    /**
     * 设置兼容配置
     */
    private void setCompat(RTCEngineConfig config) {
        // Each override is applied only when its compat key is present; otherwise the config keeps
        // the value it already had.
        if (Compat.contains(KEY_AUDIO_AEC_TYPE)) {
            // A disabled AEC, AGC or NS forces type 0, whatever the compat value says.
            config.setAudioAecType(mIsEnableAEC ? Compat.adaptInt(KEY_AUDIO_AEC_TYPE, 2) : 0);
        }
        if (Compat.contains(KEY_AUDIO_AGC_TYPE)) {
            config.setAudioAgcType(mIsEnableAGC ? Compat.adaptInt(KEY_AUDIO_AGC_TYPE, 1) : 0);
        }
        if (Compat.contains(KEY_AUDIO_NS_TYPE)) {
            config.setAudioNsType(mIsEnableNS ? Compat.adaptInt(KEY_AUDIO_NS_TYPE, 2) : 0);
        }
        if (Compat.contains(KEY_AUDIO_NS_LEVEL)) {
            config.setAudioNsLevel(Compat.adaptInt(KEY_AUDIO_NS_LEVEL, 2));
        }
        if (Compat.contains(KEY_AUDIO_IO_MODE)) {
            config.setAudioLayer(Compat.adaptInt(KEY_AUDIO_IO_MODE, 0));
        }
        if (Compat.contains(KEY_AUDIO_MODE)) {
            config.setAudioModeType(Compat.adaptInt(KEY_AUDIO_MODE, -1));
        }
        if (Compat.contains(KEY_AUDIO_RECORDER_SOURCE)) {
            config.setAudioSource(Compat.adaptInt(KEY_AUDIO_RECORDER_SOURCE, -1));
        }
        if (Compat.contains(KEY_AUDIO_PLAYOUT_STREAM_TYPE)) {
            config.setAudioStreamType(Compat.adaptInt(KEY_AUDIO_PLAYOUT_STREAM_TYPE, -1));
        }
        if (Compat.contains(KEY_AUDIO_PREPROCESS_GAIN)) {
            config.setPreProcessGainNear(Compat.adaptFloat(KEY_AUDIO_PREPROCESS_GAIN, 1.0f));
        }
        if (Compat.contains(KEY_AUDIO_NOISE_GATE_NEAR)) {
            config.setNoiseGateThresholdNear(Compat.adaptInt(KEY_AUDIO_NOISE_GATE_NEAR, 0));
        }
        if (Compat.contains(KEY_AUDIO_NOISE_GATE_FAR)) {
            config.setNoiseGateThresholdFar(Compat.adaptInt(KEY_AUDIO_NOISE_GATE_FAR, 0));
        }
        if (Compat.contains(KEY_AUDIO_NOISEIN_TYPE)) {
            config.setNoiseinType(Compat.adaptInt(KEY_AUDIO_NOISEIN_TYPE, 1));
        }
        if (Compat.contains(KEY_AUDIO_APM_SUBMODULES_ENABLE)) {
            config.setAudio3ASubmodules(Compat.adaptInt(KEY_AUDIO_APM_SUBMODULES_ENABLE, 0) == 1);
        }
        if (Compat.contains(KEY_AUDIO_AEC_NLP_VALUE)) {
            config.setAudioApmAecNlpValue(Compat.adaptFloat(KEY_AUDIO_AEC_NLP_VALUE, 0.0f));
        }
        if (Compat.contains(KEY_AUDIO_FAR_FIXED_GAIN)) {
            config.setAudioFarFixedGain(Compat.adaptFloat(KEY_AUDIO_FAR_FIXED_GAIN, 1.0f));
        }
        if (Compat.contains(KEY_AUDIO_APM_SAGC_TYPE)) {
            config.setAudioApmSagcType(Compat.adaptInt(KEY_AUDIO_APM_SAGC_TYPE, 1));
        }
        if (Compat.contains(KEY_AUDIO_APM_CNG_LEVEL)) {
            config.setAudioApmCngLevel(Compat.adaptInt(KEY_AUDIO_APM_CNG_LEVEL, 1));
        }
        if (Compat.contains(KEY_VIDEO_CAMERA_FPS)) {
            config.setFpsPerRes(Compat.adaptString(KEY_VIDEO_CAMERA_FPS, null));
        }
        // Without H.265, hardware encoding stays on only when the compat encode type is 1; an
        // absent key turns it off even though mHWEncode asked for it.
        if (mHWEncode && !mH265Enabled) {
            if (Compat.contains(KEY_VIDEO_ENCODE_TYPE)) {
                int encodeType = Compat.adaptInt(KEY_VIDEO_ENCODE_TYPE, 0);
                if (encodeType == 1) {
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_NAME)) {
                        config.setHwEncoderName(Compat.adaptString(KEY_VIDEO_HW_ENCODER_NAME, null));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_SURFACE_COLOR_FORMAT)) {
                        config.setHwSurfaceEnColorFormat(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_SURFACE_COLOR_FORMAT, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_YUV_COLOR_FORMAT)) {
                        config.setHwYuvEnColorFormat(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_YUV_COLOR_FORMAT, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_PROFILE)) {
                        config.setHwProfile(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_PROFILE, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_LEVEL)) {
                        config.setHwLevel(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_LEVEL, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_INIT_DROPFRAME_COUNT)) {
                        config.setInitHwDecoderDropFrame(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_INIT_DROPFRAME_COUNT, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_KEYFRAME_INTERVAL_SEC)) {
                        config.setHwKeyFrameIntervalSec(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_KEYFRAME_INTERVAL_SEC, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_FORCE_KEYFRAME_INTERVAL_MS)) {
                        config.setHwForceKeyFrameIntervalMs(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_FORCE_KEYFRAME_INTERVAL_MS, -1));
                    }
                }
                config.setVideoHwEncode(encodeType == 1);
            } else {
                config.setVideoHwEncode(false);
            }
        }
        // Same rule as encoding: decode type 1 keeps hardware decoding and applies the decoder
        // overrides, and any other value or an absent key turns it off.
        if (mHWDecode && !mH265Enabled) {
            if (Compat.contains(KEY_VIDEO_DECODE_TYPE)) {
                int hwType = Compat.adaptInt(KEY_VIDEO_DECODE_TYPE, 0);
                if (hwType == 1) {
                    if (Compat.contains(KEY_VIDEO_HW_DECODER_NAME)) {
                        config.setHwDecoderName(Compat.adaptString(KEY_VIDEO_HW_DECODER_NAME, null));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_DECODER_COLOR_FORMAT)) {
                        config.setHwDeColorForamt(Compat.adaptInt(KEY_VIDEO_HW_DECODER_COLOR_FORMAT, -1));
                    }
                    if (Compat.contains(KEY_HW_DECODER_TEXTURE)) {
                        config.setHwDecoderUseTexture(Compat.adaptBoolean(KEY_HW_DECODER_TEXTURE, false));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_DECODER_INIT_DROPFRAME_COUNT)) {
                        config.setInitHwDecoderDropFrame(Compat.adaptInt(KEY_VIDEO_HW_DECODER_INIT_DROPFRAME_COUNT, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_DECODER_TYPE_NAME)) {
                        config.setDecoderTypeName(Compat.adaptString(KEY_VIDEO_HW_DECODER_TYPE_NAME, null));
                    }
                    if (Compat.getDeviceInfo().isHardWareVendorMediaTek() && Compat.contains(KEY_VIDEO_HW_DECODER_MTK_SETVIDEOTALK)) {
                        config.setMTKVideoTalk(Compat.adaptBoolean(KEY_VIDEO_HW_DECODER_MTK_SETVIDEOTALK, false));
                    }
                }
                config.setVideoHwDecode(hwType == 1);
            } else {
                config.setVideoHwDecode(false);
            }
        }
        // In the H.265 path hardware encoding is always switched on, and the compat keys only
        // decide, one by one, whether H.264 and H.265 use it.
        if (mHWEncode && mH265Enabled) {
            config.setVideoHwEncode(true);
            if (Compat.contains(KEY_VIDEO_ENCODE_TYPE)) {
                int encodeType = Compat.adaptInt(KEY_VIDEO_ENCODE_TYPE, 0);
                config.setCompatConfigForVideoH264HWEncode(encodeType == 1);
            } else {
                config.setCompatConfigForVideoH264HWEncode(false);
            }
            if (Compat.contains(KEY_VIDEO_H265_ENCODE_TYPE)) {
                int encodeType = Compat.adaptInt(KEY_VIDEO_H265_ENCODE_TYPE, 0);
                if (encodeType == 1) {
                    // H.265 hardware encoding only on Qualcomm CPUs from API 24 on
                    String cpuName = getDeviceCpuName();
                    // H.265 hardware encoding needs API 24 (N) or later and a CPU name containing
                    // "Qualcomm"; a null CPU name turns it off.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || cpuName == null || !cpuName.contains("Qualcomm")) {
                        config.setCompatConfigForVideoH265HWEncode(false);
                    } else {
                        config.setCompatConfigForVideoH265HWEncode(true);
                    }
                } else {
                    config.setCompatConfigForVideoH265HWEncode(false);
                }
            } else {
                config.setCompatConfigForVideoH265HWEncode(false);
            }
        }
        if (mHWDecode && mH265Enabled) {
            config.setVideoHwDecode(true);
            if (Compat.contains(KEY_VIDEO_DECODE_TYPE)) {
                int decodeType = Compat.adaptInt(KEY_VIDEO_DECODE_TYPE, 0);
                config.setCompatConfigForVideoH264HWDecode(decodeType == 1);
            } else {
                config.setCompatConfigForVideoH264HWDecode(false);
            }
            if (Compat.contains(KEY_VIDEO_H265_DECODE_TYPE)) {
                int decodeType = Compat.adaptInt(KEY_VIDEO_H265_DECODE_TYPE, 0);
                if (decodeType == 1) {
                    // MTK CPUs are excluded from H.265 hardware decoding
                    String cpuName = getDeviceCpuName();
                    // H.265 hardware decoding needs API 24 or later and a known CPU name that does
                    // not start with "MT"; a null name turns it off.
                    if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N || cpuName == null || cpuName.startsWith("MT")) {
                        config.setCompatConfigForVideoH265HWDecode(false);
                    } else {
                        config.setCompatConfigForVideoH265HWDecode(true);
                    }
                } else {
                    config.setCompatConfigForVideoH265HWDecode(false);
                }
            } else {
                config.setCompatConfigForVideoH265HWDecode(false);
            }
        }
        if (Compat.contains(KEY_AUDIO_APM_HOW_LING_ENABLE)) {
            int adaptInt = Compat.adaptInt(KEY_AUDIO_APM_HOW_LING_ENABLE, 0);
            config.setHowlingEnable(adaptInt == 1);
        }
        if (Compat.contains(KEY_VIDEO_CAMERA_TYPE)) {
            config.setCameraType(Compat.adaptInt(KEY_VIDEO_CAMERA_TYPE, 1));
        }

        // Falls back to mDefaultBluetoothProfile, which starts at -1, when the key is absent.
        int bluetoothProfile = Compat.adaptInt(KEY_AUDIO_BLUETOOTH_MODE, mDefaultBluetoothProfile);
        Trace.i("NERtcImpl", "Compat bluetoothProfile: ".concat(String.valueOf(bluetoothProfile)));
        if (Compat.contains(KEY_VIDEO_CAMERA_HIGH_QUALITY)) {
            boolean isOpenCamHQ = Compat.adaptBoolean(KEY_VIDEO_CAMERA_HIGH_QUALITY, false);
            config.setCameraHighQuality(isOpenCamHQ);
        }

        // 1v1 mode needs both the user setting and the compat flag; the compat default of true
        // leaves the user's choice in force when the key is absent.
        boolean enable1V1Mode = Compat.adaptBoolean(KEY_1V1_MODEL_ENABLE, true);
        Trace.i("NERtcImpl", "setCompat config enable 1v1 : " + enable1V1Mode
                + ", user setting : " + userEnable1V1Mode);
        boolean result = userEnable1V1Mode && enable1V1Mode;
        config.set1V1Mode(result);
    }

    private void setConfigEngineParameters() {
        if (mRtcParameters == null) {
            return;
        }
        Set<String> keySet = mRtcParameters.keys();
        if (keySet.isEmpty()) {
            return;
        }
        JSONObject json = new JSONObject();
        for (String key : keySet) {
            try {
                // Only keys prefixed "engine." or "lava." reach the engine, sent together as a
                // single JSON string.
                if (key.startsWith("engine.") || key.startsWith("lava.")) {
                    json.put(key, mRtcParameters.getObject(key));
                } else if (key.startsWith("sdk.")) {
                    // sdk.* keys are not forwarded to the engine
                }
            } catch (Exception e) {
                // a key that cannot be added is skipped
            }
        }
        // Nothing is sent when no key qualifies or the engine is null.
        if (json.length() > 0 && mRtcEngine != null) {
            mRtcEngine.setPrivateParameter(json.toString());
        }
    }

    private int setLocalRender(String sourceId, IVideoRender videoRender) {
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, sourceId);

        // release
        if (videoRender == null) {
            // "screen-share-default" selects the screen-cast render; every other sourceId uses the
            // camera render.
            if ("screen-share-default".equals(sourceId)) {
                // The engine is unbound before the render is released and its watermark cleared.
                mRtcEngine.setScreenCastRender(null);
            } else {
                mRtcEngine.setLocalVideoRender(null);
            }
            releaseRender(videoInfo.videoRender);
            clearRenderWatermark(videoInfo.videoRender);
            videoInfo.videoRender = null;
            return 0;
        }
        // checkRender runs before initRender, and the render is stored before the engine call, so
        // it stays recorded even when the engine returns an error.
        checkRender(videoRender, mUserSelf.userId, videoInfo.sourceId);

        initRender(mUserSelf.userId, videoRender, videoInfo.videoType);
        videoInfo.videoRender = videoRender;
        return "screen-share-default".equals(sourceId) ? mRtcEngine.setScreenCastRender(videoRender) : mRtcEngine.setLocalVideoRender(videoRender);
    }

    private int setRemoteRender(long uid, String sourceId, IVideoRender videoRender) {
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        RtcUserInfo.VideoInfo videoInfo = null;
        IVideoRender oldVideoRender = null;
        if (userInfo != null) {
            videoInfo = getVideoInfo(userInfo, sourceId);
            oldVideoRender = videoInfo.videoRender;
            // For a known user the stored sourceId replaces the caller's; for an unknown uid the
            // caller's value goes to the engine unchanged.
            sourceId = videoInfo.sourceId;
        }

        // release
        if (videoRender == null) {
            mRtcEngine.setRemoteVideoRender(null, uid, sourceId);
            clearRenderWatermark(oldVideoRender);
            releaseRender(oldVideoRender);
            if (videoInfo != null) {
                videoInfo.videoRender = null;
            }
            return 0;
        }

        checkRender(videoRender, uid, sourceId);
        initRender(uid, videoRender, parseVideoType(sourceId));

        if (videoInfo != null) {
            videoInfo.videoRender = videoRender;
        } else {
            // An unknown uid is still bound in the engine, but the render is not tracked, so a
            // later release has no old render to clean up.
            Trace.w("NERtcImpl", "setRemoteRender but not find user uid: " + uid + " sourceId: " + sourceId);
        }
        int ret = mRtcEngine.setRemoteVideoRender(videoRender, uid, sourceId);
        // Mirroring is turned off only after the engine accepts the render.
        if (ret == 0) {
            videoRender.setMirror(false);
        }
        return ret;
    }

    private void setStatsLogFrequency() {
        if (mStatisticCur == null) {
            return;
        }
        // statistic.statisticRxSparseArray doesn't have myself.
        int userCount = mStatisticCur.getStatisticRxSparseArray().size() + 1;
        // Nothing is sent while the user count stays the same.
        if (mStatsLogUserCount == userCount) {
            return;
        }
        // Frequency by user count: 1–2 gives 5, 3–4 gives 10, 5–8 gives 20, and 9 or more gives
        // 40. For example, 3 remote users give 4 users and a value of 10.
        int statsLogF = 40;
        if (userCount >= 5 && userCount <= 8) {
            statsLogF = 20;
        } else if (userCount >= 3 && userCount <= 4) {
            statsLogF = 10;
        } else if (userCount >= 1 && userCount <= 2) {
            statsLogF = 5;
        }
        // A debug build on the lava host always uses 5, whatever the user count.
        if (SystemUtils.isAppDebug(GlobalRef.applicationContext) && SystemUtils.isHostLava(GlobalRef.applicationContext)) {
            statsLogF = 5;
        }
        if (mRtcEngine != null) {
            mRtcEngine.setLogStatsFrequency(statsLogF);
        }
        // The count is recorded even when the engine is null, so the frequency is not sent again
        // until the count changes.
        mStatsLogUserCount = userCount;
    }

    private void snapshot(ByteBuffer rgbaBuffer, int width, int height, int rotation,
                          NERtcTakeSnapshotCallback callback, boolean isVideoSnapshot) {
        String name = isVideoSnapshot ? "takeLocalSnapshot" : "takeRemoteSnapshot";

        Bitmap bitmap = null;
        try {
            // array() needs a heap buffer with a backing array; otherwise it throws, and that
            // lands in the catch and reports 30001.
            bitmap = NV21ToBitmap.getInstance().nv21ToBitmap(rgbaBuffer.array(), width, height);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation);
                // Rotation uses the source width and height, so for 90 or 270 the result has its
                // sides swapped.
                bitmap = Bitmap.createBitmap(bitmap,0,0,width,height,matrix,false);
            }
            Trace.i("NERtcImpl", name + " success bitmap: " + bitmap + " width: " + width + " height: " + height);
            callback.onTakeSnapshotResult(0, bitmap);
        } catch (Exception e) {
            Trace.e("NERtcImpl", name + " failed: " + e.getMessage());
            // Every failure reports 30001 with a null bitmap, and success reports 0.
            callback.onTakeSnapshotResult(30001, null);
        }
    }

    private int startLocalAudio() {
        Trace.i("NERtcImpl", "startLocalAudio");

        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "startLocalAudio failed rtcEngine is null");
            // 30005 means the engine does not exist yet.
            return 30005;
        }

        // A repeat start or an audience role is a no-op that reports 0.
        if (mUserSelf.isAudioStarted) {
            Trace.w("NERtcImpl", "startLocalAudio cancel because has already startAudio");
            return 0;
        }

        if (isAudience()) {
            Trace.w("NERtcImpl", "startLocalAudio cancel because is audience");
            return 0;
        }

        int ret = mRtcEngine.startAudio();
        // The started flag follows the engine result, so a failed start can be retried.
        mUserSelf.isAudioStarted = ret == 0;

        if (!mUserSelf.isAudioStarted) {
            Trace.e("NERtcImpl", "startLocalAudio failed!");
            onError(50000);
        }
        // The mute state is applied and the event committed even when the start failed.
        tryMuteAudioInternal();

        FunctionEvent.commit(FunctionEvent.FUNCTION_AUDIO, true, null);
        // Engine codes are translated here, while startLocalAudioInternal returns raw values.
        return engineCodeToRtcCode(ret);
    }

    /**
     * Returns -1 with no engine and 403 for an audience, and never updates isAudioStarted.
     */
    private int startLocalAudioInternal() {
        if (mRtcEngine == null) {
            return -1;
        }
        if (isAudience()) {
            Trace.w("NERtcImpl", "startLocalAudioInternal err because is audience");
            return 403;
        }
        return mRtcEngine.startAudio();
    }    // 自动订阅所有子clientId 音频流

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
            return 0;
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

    /**
     * 切换频道接口
     */
    private void switchChannelImpl(final String token, final String channelName, final long uid) {

        // The start time is taken before the task is queued, so mSignalTimeElapsed covers the
        // queue wait plus the channel-info request.
        mCallJoinTimeMs = System.currentTimeMillis();
        // preStatus is kept so each failure path below can put the status back; status 6 stays set
        // while the switch runs.
        final int preStatus = mStatus;
        mStatus = 6;

        // These login parameters are reset to priority 100 and non-preemptive on every switch,
        // before the new channel's info arrives.
        rtcLoginParam.setMediaPriority(100);
        rtcLoginParam.setPreemptiveMode(false);

        final CancelableTask task = new CancelableTask("switchChannelImpl") {
            @Override
            public void action() {
                HttpStack.HttpStackResponse response = getChannelInfo(token, channelName, uid);
                mSignalTimeElapsed = System.currentTimeMillis() - mCallJoinTimeMs;
                Trace.i("NERtcImpl", "switchChannelImpl response: " + response);
                RtcServerConfigParser configParser = null;
                long cid = 0;
                final int code;
                String errorMessage = null;
                // A null response is reported as 408 and a non-200 HTTP status as 500; only a 200
                // response is parsed for the server's own code.
                if (response == null) {
                    code = 408;
                    Trace.e("NERtcImpl", "switchChannelImpl request error response is null ");
                } else if (response.code != 200) {
                    Trace.e("NERtcImpl", "switchChannelImpl request error http failed -> "
                            + response.code);
                    code = 500;
                } else {
                    configParser = parserChannelInfo(response);
                    code = parseConfigCode(configParser);
                }
                if (configParser != null) {
                    errorMessage = configParser.getError();
                }
                // Cancellation is checked only after the blocking request returns, so a cancelled
                // switch applies no result and reports no event.
                if (isCanceled()) {
                    Trace.w("NERtcImpl", "try switch channel , task cancel ");
                } else {
                    if (configParser != null && code == 0) {
                        processGetChannelInfoSuccess(channelName, uid, configParser, true, this);
                        cid = configParser.getConfig().channel;
                    } else {
                        // On failure the engine is still told to switch, with cid 0; the status is
                        // restored first if that cannot happen.
                        if (mRtcEngine == null) {
                            mStatus = preStatus;
                            Trace.e("NERtcImpl", "switchChannelImpl engine is null");
                            return;
                        }
                        if (mStatus == 4 || mStatus == 1) {
                            mStatus = preStatus;
                            Trace.w("NERtcImpl", "try switch channel , but stats is :" + mStatus);
                            return;
                        }
                        int errorCode = mRtcEngine.switchChannel(0L, channelName, false);
                        if (errorCode != 0) {
                            // The status is restored only if it is still 6, so a status change
                            // made elsewhere meanwhile is not overwritten.
                            if (mStatus == 6) {
                                mStatus = preStatus;
                            }
                            Trace.e("NERtcImpl", "switchChannelImpl err -> " + errorCode);
                            NERtcImpl.this.onError(errorCode);
                        }
                    }
                    // The event is sent on success and on failure; cid stays 0 unless the channel
                    // info was applied.
                    PluginManager.reportEvent(new SwitchChannelEvent(cid, code, channelName, errorMessage));
                }
            }
        };
        postOnRoomThread(task);
        // The task is kept so a later call can cancel it; the isCanceled check above depends on
        // that.
        switchChannelTask = task;
    }

    /**
     * 设置 ASL 流开关，状态有效时同步到引擎
     *
     * @param enable 是否开启
     * @return
     * 0：成功。
     */
    private int tryEnableAslStream(boolean enable) {
        // The flag is stored in the login parameters first, so it applies later even when the
        // engine cannot take it yet; that case returns 0.
        rtcLoginParam.setAslStreamEnable(enable);
        if (!isValidStatus()) {
            Trace.w("NERtcImpl", "tryMuteAllRemoteAudioStream , but status is   " + mStatus + " enable: " + enable);
            return 0;
        }
        return mRtcEngine.enableAslStream(enable);
    }

    /**
     * This re-applies a local audio mute that is already recorded on mUserSelf; it returns 0 when
     * audio is not muted and -1 without an engine.
     */
    private int tryMuteAudioInternal() {
        if (mRtcEngine == null) {
            return -1;
        }
        int ret = 0;
        if (mUserSelf.isAudioMuted) {
            ret = mRtcEngine.muteAudio();
            Trace.i("NERtcImpl", "muteAudio , ret : " + ret);
        }
        return ret;
    }

    /**
     * This re-applies a video mute recorded on the default video stream; it returns 0 when video
     * is not muted and -1 without an engine.
     */
    private int tryMuteVideoInternal() {
        if (mRtcEngine == null) {
            return -1;
        }
        int ret = 0;
        if (getVideoInfo(mUserSelf, "video-default").isVideoMuted) {
            ret = mRtcEngine.muteVideo();
            Trace.i("NERtcImpl", "muteVideo , ret : " + ret);
        }
        return ret;
    }

    // 重新订阅远端用户的主流与辅流视频
    private void tryReSubscribeVideo(long uid) {
        RtcUserInfo userInfo = this.mUserSparseArray.get(uid);
        if (userInfo == null || mRtcEngine == null) {
            return;
        }

        RtcUserInfo.VideoInfo info = getVideoInfo(userInfo, "video-default");
        if (info.isVideoSubscribed) {
            mRtcEngine.subscribeVideo(uid, info.subProfile, info.sourceId);
            IVideoRender render = info.videoRender;
            if (render != null) {
                initRender(uid, render, info.videoType);
                mRtcEngine.setRemoteVideoRender(render, uid, info.sourceId);

            }
        }
        RtcUserInfo.VideoInfo screenInfo = getVideoInfo(userInfo, "screen-share-default");
        if (screenInfo.isVideoSubscribed) {
            mRtcEngine.subscribeVideo(uid, screenInfo.subProfile, screenInfo.sourceId);
            IVideoRender render = screenInfo.videoRender;
            if (render != null) {
                initRender(uid, render, info.videoType);
                mRtcEngine.setRemoteVideoRender(render, uid, screenInfo.sourceId);

            }
        }
    }

    /**
     * Returns 0 without calling the engine when the user has no audio subscription. The flag is
     * cleared only when udpateState is true and the call succeeds, so a caller can unsubscribe and
     * still keep the flag.
     */
    private int unsubscribeAudioInner(RtcUserInfo user, boolean udpateState) {
        ILavaRtcEngine engine = mRtcEngine;

        if (engine == null || user == null) {
            return 30001;
        }
        int code = 0;
        if (user.isAudioSubscribed) {
            int engineCode = engine.unsubscribeAudio(user.userId);
            code = engineCodeToRtcCode(engineCode);
        }
        if (udpateState && code == 0) {
            user.isAudioSubscribed = false;
        }
        return code;
    }

    /**
     * This does nothing when there is no audio profile or no engine.
     */
    private void updateAudioProfileParam() {
        RtcAudioProfileParam profileParam = getAudioProfile();
        if (profileParam != null && mRtcEngine != null) {
            RTCAudioProfileParam param = new RTCAudioProfileParam();
            param.setAudioSamplerate(profileParam.getAudioEncodeSamplerate());
            param.setAudioEncodeMaxbitrate(profileParam.getAudioEncodeMaxbitrate());
            param.setAudioEncodeMode(profileParam.getAudioEncodeMode());
            param.setAudioUseStereoReceiver(profileParam.isAudioUseStereoReceiver());
            param.setAudioUseStereoSender(profileParam.isAudioUseStereoSender());
            mRtcEngine.updateAudioProfile(param);
        }
    }

    private boolean updateServerParam(boolean isReSubscribe) {
        if (rtcConfig == null) {
            Trace.e("NERtcImpl", "update server param err , rtcConfig is null ");
            return false;
        }

        // TURN counts as present only when the first inner list is non-empty, because only index 0
        // of the outer list is ever read.
        List<List<String>> turnList = rtcConfig.turn;
        boolean isEmptyTurn = true;
        if (turnList != null && !rtcConfig.turn.isEmpty() && !rtcConfig.turn.get(0).isEmpty()) {
            isEmptyTurn = false;
        }

        boolean isEmptyQuicTurn = rtcConfig.signalQuicList == null || rtcConfig.signalQuicList.isEmpty();

        if (isEmptyQuicTurn && isEmptyTurn) {
            Trace.e("NERtcImpl", "update server param err , server list is empty :");
            return false;
        }
        //优先使用 Quic 信令通道
        if (isEmptyQuicTurn || !useQuicConfig) {
            boolean enableIpv6 = mServerAddress != null && mServerAddress.useIPv6 && rtcConfig.turnIpv6 != null && !rtcConfig.turnIpv6.isEmpty();
            List<String> turnServers = enableIpv6 ? rtcConfig.turnIpv6 : rtcConfig.turn.get(0);
            //http 可以轮询
            if (isReSubscribe && tryServerIndex >= turnServers.size()) {
                Trace.w("NERtcImpl", "update server param warning ,all ipv6 use up, size : " + turnServers.size() + ", ipv6 : " + enableIpv6);
                return false;
            }
            // Outside resubscription the index wraps instead, e.g. index 4 with 3 entries picks
            // entry 1.
            this.mMediaServer = turnServers.get(tryServerIndex % turnServers.size());
            this.tryServerIndex++;
            this.serverType = 0;
        } else {
            // The QUIC list is cleared after its first entry is taken, so QUIC is tried once and
            // the next call falls back to TURN.
            this.mMediaServer = rtcConfig.signalQuicList.get(0);
            this.serverType = 1;
            this.rtcConfig.signalQuicList.clear();
        }
        RTCServerParam param = new RTCServerParam();

        param.setServerURI(mMediaServer);
        param.setToken(rtcConfig.token);
        List<String> stunList = rtcConfig.stun;
        // STUN is offered only in P2P mode and only when no server-side audio, video or speaker
        // recording is enabled.
        if (stunList != null && !rtcConfig.stun.isEmpty() && rtcLoginParam.isP2pMode() && !mServerRecordVideo && !mServerRecordAudio && !mServerRecordSpeaker) {
            param.setStunServerURI(rtcConfig.stun.get(0));
        }
        param.setStunServerUsername(null);
        param.setStunServerPassword(null);
        param.setServerType(serverType);
        param.setForceUpdateServerURI(true);
        return mRtcEngine.updateServerURL(param) == 0;
    }

    private void userLeave(long uid, int reason) {
        // Local state for the user is cleared before the entry is removed from the map.
        RtcUserInfo leaveUser = this.mUserSparseArray.get(uid);
        clearUser(leaveUser, false);
        this.mUserSparseArray.remove(uid);

        // offline reason
        int code = 0;

        // Only reasons 3 and 4 map to a non-zero code for onUserLeave; every other reason gives 0.
        if (reason == 3) {
            code = 30206;
        } else if (reason == 4) {
            code = 30205;
        }
        if (mCallback != null) {
            mCallback.onUserLeave(uid, code);
        }
    }

    /**
     * 用于在房间内添加（或更新）单个转推直播任务。
     *
     * @param taskInfo 转推直播任务类。
     * @param callback    成功和失败的回调。
     */
    @Override
    public int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, AddLiveTaskCallback callback) {
        // The helper is always called; the result of these checks goes in as its second argument
        // instead of ending this method. The checks run in order: status, then P2P mode, then
        // audience role.
        int role = 0;
        if (!isValidStatus()) {
            Trace.e("NERtcImpl", "addLiveStreamTask  ERR_INVALID_OPERATION");
            role = 30005;
        } else if (rtcLoginParam.isP2pMode() == true) {
            role = 30005;
            Trace.e("NERtcImpl", "addLiveStreamTask  p2p mode");
        } else if (isAudience()) {
            Trace.e("NERtcImpl", "addLiveStreamTask  role error , , current is audience");
            role = 403;

        }

        return LiveTaskHelper.addLiveStreamTask(getRoomServerUrl(), role, mRoomServerToken,
                rtcLoginParam.getRoomID(), taskInfo, callback);

    }

    /**
     * 调节本地播放信号音量
     *
     * @param volume 播放信号音量
     * @return 0:接口调用成功。<br>
     *  大于0:失败。
     */
    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        Trace.i("NERtcImpl", "adjustPlaybackSignalVolume: " + volume);
        ApiCounter.addCount(ApiCounter.INDEX_adjustPlaybackSignalVolume);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "adjustPlaybackSignalVolume failed sdk uninitialized !");
            return 30005;
        }

        return engineCodeToRtcCode(mRtcEngine.setPlayoutSignalVolume(volume));
    }

    /**
     * 调节录音信号音量。
     *
     * @param volume 录音信号音量
     * @return 0:接口调用成功。<br>
     * 大于0:失败。<br>
     */
    @Override
    public int adjustRecordingSignalVolume(int volume) {
        ApiCounter.addCount(ApiCounter.INDEX_adjustRecordingSignalVolume);
        Trace.i("NERtcImpl", "adjustRecordingSignalVolume: " + volume);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "adjustRecordingSignalVolume failed sdk uninitialized !");
            return 30005;
        }


        return engineCodeToRtcCode(mRtcEngine.setRecordSignalVolume(volume));
    }

    /**
     * 调整指定订阅用户数据在混音中的音量。
     *
     * @param uid    指定订阅用户的 uid。<br>
     * @param volume 指定调节用户所占混音音量，范围为[0,100]。
     * @return
     */
    @Override
    public int adjustUserPlaybackSignalVolume(long uid, int volume) {
        int code = 0;
        if (!isValidStatus()) {
            code = 30005;
        } else if (volume < 0 || volume > 100 || uid < 0) {
            code = 30003;
        } else {
            code = engineCodeToRtcCode(mRtcEngine.adjustUserPlaybackSignalVolume(uid, volume));
        }
        if (code == 0) {
            Trace.i("NERtcImpl", "adjustUserPlaybackSignalVolume , uid: " + uid + " , volume: " + volume);
        } else {
            Trace.e("NERtcImpl", "adjustUserPlaybackSignalVolume error , status " + mStatus + ", uid: " + uid + " , volume: " + volume + ", ret : " + code);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("volume", volume);
        PluginManager.reportApiEvent("adjustUserPlaybackSignalVolume", code, params);
        return code;
    }

    /**
     * 启动扬声器监测方法，设置说话者音量提示。
     * 可以设置是否监控音量回调和设置回调的时间间隔。
     *
     * @param enable 是否返回说话者音量提示。
     * @param interval 指定音量提示的时间间隔。
     * @return
     */
    @Override
    public int enableAudioVolumeIndication(boolean enable, int interval) {
        Trace.i("NERtcImpl", "enableAudioVolumeIndication: " + enable + " interval: " + interval);
        int ret;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "enableAudioVolumeIndication failed sdk uninitialized !");
            ret = 30005;
        } else {
            // The flag is stored before the engine call and stays set even if that call fails.
            mIsAudioLevelCallback = enable;
            if (enable) {
                ret = mRtcEngine.setAudioLevelCallbackInterval(interval);
            } else {
                // Disabling sends an interval of 0 to the engine.
                ret = mRtcEngine.setAudioLevelCallbackInterval(0);
            }
            ret = engineCodeToRtcCode(ret);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", enable);
        params.put("interval", interval);
        PluginManager.reportApiEvent("enableAudioVolumeIndication", ret, params);
        return ret;
    }

    /**
     * 设置是否开启大小流双路模式。
     *
     * @param enable 是否开启大小流双路模式<br>
     *               true：开启大小流双路模式<br>
     *               false：不开启大小流双路模式<br>
     * @return 0:接口调用成功。<br>
     */
    @Override
    public int enableDualStreamMode(boolean enable) {
        Trace.i("NERtcImpl", "enableDualStreamMode: " + enable);
        // The value is only stored and the call always returns 0; nothing is sent to the engine
        // here.
        mEnableDualStream = enable;
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", enable);
        PluginManager.reportApiEvent("enableDualStreamMode", 0, params);
        return 0;
    }

    /**
     * 开启/关闭耳返
     * 需插入佩戴耳机后才会生效
     *
     * @param enable         是否开启耳返
     * @param playbackVolume 耳返音量
     * @return 0:接口调用成功。<br>
     * 大于0:失败。<br>
     */
    @Override
    public int enableEarback(boolean enable, int playbackVolume) {
        Trace.i("NERtcImpl", "enableEarback: " + enable + " volume: " + playbackVolume);

        int ret = 0;
        if (mRtcEngine == null) {
            ret = 30005;
        } else if (enable) {
            // A second enable while a task exists changes nothing, including the volume.
            if (mAudioEarBackTask == null) {
                RtcAudioTask audioEarBackTask = new RtcAudioTask();
                audioEarBackTask.type = 2;
                audioEarBackTask.playbackVolume = playbackVolume;
                // Without a wired headset the task is stored paused, and no engine mix task is
                // created for it.
                audioEarBackTask.paused = !mIsWiredHead;
                if (!audioEarBackTask.paused) {
                    ret = createAudioMixingTask(audioEarBackTask, "enableEarback failed: ");
                    if (ret == 0) {
                        mRtcEngine.addMixTask(audioEarBackTask.taskId);
                    }
                }
                mAudioEarBackTask = audioEarBackTask;
                Trace.i("NERtcImpl", "enableEarback success , and wired head : " + mIsWiredHead);
            }
      } else {
            // Disabling removes the mix task by id and drops the stored task, whether or not it
            // was paused.
            if (mAudioEarBackTask != null) {
                mRtcEngine.removeMixTask(mAudioEarBackTask.taskId);
                mAudioEarBackTask = null;
            }
            Trace.i("NERtcImpl", "disableEarback success");

        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", enable);
        params.put("volume", playbackVolume);
        PluginManager.reportApiEvent("enableEarback", ret, params);
        return ret;
    }

    /**
     * 开启--关闭本地麦克风采集。
     *
     * @param enable 激活 false：停止。
     * @return
     */
    @Override
    public int enableLocalAudio(boolean enable) {
        Trace.i("NERtcImpl", "enableLocalAudio: " + enable + " , role : " + rtcLoginParam.getUserRole());
        // The flag is always stored. The capture change happens at once only in status 3 with an
        // engine; otherwise the call returns 0.
        mAutoStartAudio = enable;
        int code = 0;
        // 可能会出现在没有加入频道的情况下
        if (mStatus == 3 && mRtcEngine != null) {
            if (enable) {
                code = startLocalAudio();
            } else {
                code = stopLocalAudio();
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", enable);
        PluginManager.reportApiEvent("enableLocalAudio", code, params);
        return code;
    }

    /**
     * 开启--关闭本地视频采集。
     *
     * @param enable 激活 false：停止。
     * @return
     */
    @Override
    public int enableLocalVideo(boolean enable) {
        Trace.i("NERtcImpl", "enableLocalVideo: " + enable + " , role : " + rtcLoginParam.getUserRole());
        // The flag is always stored. The capture change happens at once only in status 3 with an
        // engine; otherwise the call returns 0.
        mAutoStartVideo = enable;
        int code = 0;
        if (mStatus == 3 && mRtcEngine != null) {
            if (enable) {
                code = startLocalVideo();
            } else {
                code = stopLocalVideo();
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", enable);
        PluginManager.reportApiEvent("enableLocalVideo", code, params);
        return code;
    }

    /**
     * 曝光区域回调
     *
     * @param area
     */
    @Override
    public void exposureArea(Rect area) {

        Trace.i("NERtcImpl", "onCameraExposureChanged area: " + area);


        // The area is passed on only when an extended callback is set.
        NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {
            callbackEx.onCameraExposureChanged(area);
        }
    }

    /**
     * 焦点区域回调
     *
     * @param area
     */
    @Override
    public void focusArea(Rect area) {

        Trace.i("NERtcImpl", "onCameraFocusChanged area: " + area);


        // The area is passed on only when an extended callback is set.
        NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {
            callbackEx.onCameraFocusChanged(area);
        }

    }

    /**
     * 获取当前伴音文件播放进度。
     *
     * @return 返回当前伴音文件播放进度。
     */
    @Override
    public long getAudioMixingCurrentPosition() {
        // With no mixing task or no engine, the error code 30005 is returned in place of a
        // position.
        if (mAudioMixingTask == null || mRtcEngine == null) {
            Trace.e("NERtcImpl", "getAudioMixingCurrentPosition failed AudioMixing not started");
            return 30005L;

        }
        return mRtcEngine.getMixCurrentTimestamp(mAudioMixingTask.taskId);
    }

    /**
     * 获取当前伴音文件总时长
     *
     * @return 返回当前伴音文件总时长。
     */
    @Override
    public long getAudioMixingDuration() {
        Trace.i("NERtcImpl", "getAudioMixingDuration");
        // With no mixing task or no engine, the error code 30005 is returned in place of a
        // duration.
        if (mAudioMixingTask == null || mRtcEngine == null) {
            Trace.e("NERtcImpl", "getAudioMixingDuration failed AudioMixing not started");
            return 30005L;
        }
        return mRtcEngine.getMixDuration(mAudioMixingTask.taskId);
    }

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

    /** 当前状态 1:初始化完成 3:加入房间后 4:正在退出中 */
    private static final int STATUS_INITED = 1;
    private static final int STATUS_LEAVING = 4;

    // NERtc===========================================================================================

    @Override
    public int leaveChannel() {
        Trace.i(TAG, "leaveChannel");
        int result;
        if (mRtcEngine != null) {
            cancelAllCancelableTask();
            mCameraParam = null;
            // When the status is already STATUS_INITED, the engine is left alone. Only the camera
            // param, pending tasks and screen cast are cleared.
            if (mStatus != STATUS_INITED) {
                // The status is set to STATUS_LEAVING before media is stopped, so other readers of
                // the volatile field see the leave in progress.
                mStatus = STATUS_LEAVING;
                Trace.i(TAG, "leaveChannel call mRtcEngine.leaveRoom");
                stopAllMedia();

                mRtcEngine.stopMediaRelay();
                int leaveChannelResult = mRtcEngine.leaveRoom(0);
                // A failed leaveRoom resets the status to STATUS_INITED at once and posts
                // ReleaseTask, so the instance does not stay at STATUS_LEAVING.
                if (leaveChannelResult != 0) {
                    Trace.w(TAG, "leaveChannel modify status: " + mStatus);
                    mStatus = STATUS_INITED;
                    // 立即推动事件
                    postOnUI(new ReleaseTask(this, 0));
                }
                Trace.i(TAG, "leaveChannel call mRtcEngine.leaveRoom return: " + leaveChannelResult);
            }
            HardwareVideoEncoder.setScreenCast(false);
            // The caller always gets the converted code for 0 here, whatever leaveRoom returned.
            result = engineCodeToRtcCode(0);
        } else {
            Trace.e(TAG, "leaveChannel failed rtcEngine is null");
            // Returned when no engine exists. The leave is still reported to PluginManager.
            result = 30005;
        }
        PluginManager.reportApiEvent("leaveChannel", result);
        return result;
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        Trace.i(TAG, "muteLocalAudioStream: " + mute);
        // The flag is stored before the state check so it still applies once audio starts. When
        // the engine is not called, the result stays 0.
        mUserSelf.isAudioMuted = mute;
        int result = 0;
        if (isValidStatus() && mUserSelf.isAudioStarted) {
            if (mute) {
                result = engineCodeToRtcCode(mRtcEngine.muteAudio());
            } else {
                result = engineCodeToRtcCode(mRtcEngine.unMuteAudio());
            }
        } else {
            Trace.w(TAG, "cache muteLocalAudioStream , status : " + isValidStatus() + " , audio start :" + mUserSelf.isAudioStarted);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("mute", mute);
        PluginManager.reportApiEvent("muteLocalAudioStream", result, params);
        return result;
    }

    @Override
    public int muteLocalVideoStream(boolean mute) {
        Trace.i(TAG, "muteLocalVideoStream: " + mute);
        int result = 0;
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        // Only the "video-default" track is muted or unmuted here. The flag is kept even if the
        // track has not started.
        videoInfo.isVideoMuted = mute;
        if (isValidStatus() && videoInfo.isVideoStarted) {
            if (mute) {
                result = engineCodeToRtcCode(mRtcEngine.muteVideo());
            } else {
                result = engineCodeToRtcCode(mRtcEngine.unMuteVideo());
            }
        } else {
            Trace.w(TAG, "cache muteLocalVideoStream , status : " + isValidStatus() + " , video start : " + videoInfo.isVideoStarted);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mute", mute);
        PluginManager.reportApiEvent("muteLocalVideoStream", result, params);
        return result;
    }

    // Callbacks========================================================================================

    @Override
    public void onASLEnable(boolean enable) {
        Trace.i(TAG, "onASLEnable: " + enable);
        // The ASL flag is always recorded, but UI handling happens only while audio auto-subscribe
        // is on.
        mASLEnable = enable;
        if (!mAutoSubscribeAudio) {
            return;
        }
        postOnUI(() -> handleASLEnableOnUI(enable));
    }

    @Override
    public void onAudioDeviceChanged(int deviceInfo, Set<Integer> deviceIdSet, boolean reportEvent) {
        Trace.i(TAG, "onAudioDeviceChanged: " + deviceInfo);
        // restartADM runs even when mRtcEngine is null, and before the output route is changed.
        restartADM(deviceInfo);
        if (mRtcEngine != null) {
            // Mapping from device to output route: 0 goes to 0, 2 to 1, 1 to 2, and 3 to 3 or 5
            // depending on mAudioBluetoothSCO. Only 1 and 3 count as a headset. For any other
            // value the route is left unchanged, but setEarphone and ear-back are still applied
            // with the previous mIsWiredHead.
            if (deviceInfo == 0) {
                mIsWiredHead = false;
                mRtcEngine.setAudioOutputDevice(0);
            } else if (deviceInfo == 2) {
                mIsWiredHead = false;
                mRtcEngine.setAudioOutputDevice(1);
            } else if (deviceInfo == 1) {
                mIsWiredHead = true;
                mRtcEngine.setAudioOutputDevice(2);
            } else if (deviceInfo == 3) {
                mIsWiredHead = true;
                mRtcEngine.setAudioOutputDevice(mAudioBluetoothSCO ? 3 : 5);
            }
            mRtcEngine.setEarphone(mIsWiredHead);
            // Ear-back follows the headset flag, so it is turned off whenever the route is 0 or 2.
            enableEarBackInternal(mIsWiredHead);
        }
        NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {
            callbackEx.onAudioDeviceChanged(deviceInfo);
        }
        reportAudioDeviceChange(deviceInfo, reportEvent);
    }

    @Override
    public void onAudioDeviceStateChange(String deviceID, int deviceType, int deviceState) {
        // deviceType 1: recording, 2: playout
        switch (deviceType) {
            case 1:
                deviceID = "audio_record";
                break;
            case 2:
                deviceID = "audio_playout";
                break;
        }
        Trace.i(TAG, "onAudioDeviceStateChange deviceID: " + deviceID + " deviceType: " + deviceType + " deviceState: " + deviceState);
        // States 1 and 2 are not errors. Every other state is reported and raised through onError,
        // then still passed to the UI handler below.
        if (deviceState != 1 && deviceState != 2) {
            String errorMsg;
            switch (deviceType) {
                case 1:
                    switch (deviceState) {
                        case 3:
                            errorMsg = "InitRecordingErr";
                            break;
                        case 4:
                            errorMsg = "StartRecordingErr";
                            break;
                        default:
                            errorMsg = "UnknownRecordingErr";
                            break;
                    }
                    break;
                case 2:
                    switch (deviceState) {
                        case 3:
                            errorMsg = "InitPlayoutErr";
                            break;
                        case 4:
                            errorMsg = "StartPlayoutErr";
                            break;
                        default:
                            errorMsg = "UnknownPlayoutErr";
                            break;
                    }
                    break;
                default:
                    errorMsg = "UnknownErr";
                    break;
            }
            PluginManager.reportEvent(new AudioDeviceEvent(4, errorMsg, String.valueOf(deviceState)));
            Trace.e(TAG, "onAudioDeviceStateChange error deviceType: " + deviceType + " deviceState: " + deviceState);
            // The error code is the base plus the state. For example, playout state 4 gives 50204
            // and recording state 3 gives 50103. Device types other than 2 fall back to the 50100
            // base.
            int adBaseCode = deviceType == 2 ? 50200 : 50100;
            onError(adBaseCode + deviceState);
        }

        postOnUI(() -> handleAudioDeviceStateChangeOnUI(deviceType, deviceState));
    }

    @Override
    public int onAudioDeviceStats(RTCEngineAudioDeviceStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioDeviceStats(stats);
        }
        // The stats object is recycled on every path, including when mStatisticCur is null. It
        // must not be used after this method returns.
        stats.recycle();
        return 0;
    }

    @Override
    public void onAudioMixTaskStateChanged(long taskId, int error) {
        Trace.i(TAG, "onAudioMixTaskStateChanged taskId: " + taskId + " reason: " + error);
        postOnUI(() -> handleAudioMixTaskStateChangedOnUI(taskId, error));
    }

    @Override
    public int onAudioRecvStats(RTCEngineAudioRecvStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioRecvStats(stats);
        }
        stats.recycle();
        return 0;
    }

    @Override
    public int onAudioSendStats(RTCEngineAudioSendStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioSendStats(stats);
        }
        stats.recycle();
        return 0;
    }

    @Override
    public int onChannelStats(RTCEngineChannelStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setChannelStats(stats);
        }
        stats.recycle();
        return 0;
    }

    @Override
    public void onConnectUpdate(int state) {
        Trace.i(TAG, "onConnectUpdate: " + state);
        postOnUI(() -> handleConnectUpdateOnUI(state));
    }

    @Override
    public void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType connectionType) {
        // The ordinal is reported as the connection type, so reordering the enum changes the
        // numbers seen by the callback.
        int type = connectionType.ordinal();
        Trace.i(TAG, "onConnectionTypeChanged connectionType: " + type + "  " + ConnectionTypeNames.getConnectionTypeName(type));
        // A reconnect is attempted only when a network is present and the channel is joined.
        // Losing the network does not reconnect.
        if (connectionType != NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE) {
            if (mStatus == STATUS_JOINED) {
                if (mRtcEngine != null) {
                    Trace.w(TAG, "onConnectionTypeChanged to: " + ConnectionTypeNames.getConnectionTypeName(type) + " so call engine reconnect");
                    int reConnectResult = mRtcEngine.reconnect();
                    if (reConnectResult == 0) {
                        Trace.i(TAG, "reconnect success");
                    } else {
                        Trace.e(TAG, "reconnect failed: " + reConnectResult);
                    }
                }
            } else {
                Trace.w(TAG, "onConnectionTypeChanged to: " + ConnectionTypeNames.getConnectionTypeName(type) + " but stats not joined , stats : " + mStatus);
            }
        }

        // An offline period is reported only once the network returns. The start time saved at
        // CONNECTION_NONE is committed as a NONE event first, then the new type is committed with
        // the current timestamp. Repeated NONE events overwrite the saved time with the latest
        // one.
        if (connectionType != NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE) {
            if (mPreConnectionTimeMs != 0) {
                // Reset to 0 so the same offline period is not committed twice.
                NetworkChangeEvent.commit(NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE, mPreConnectionTimeMs);
                mPreConnectionTimeMs = 0;
            }
            NetworkChangeEvent.commit(connectionType, PluginManager.getEventTimestamp());
        } else {
            mPreConnectionTimeMs = PluginManager.getEventTimestamp();
        }
        final NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {
            callbackEx.onConnectionTypeChanged(type);
        }
    }

    @Override
    public void onDisconnect(int reason) {
        FunctionEvent.commit(FunctionEvent.FUNCTION_ON_DISCONNECT, true, String.valueOf(reason));
        Trace.i(TAG, "onDisconnect reason: " + reason + " remoteUserLeaveOnP2P: " + mUserLeaveOnP2P);
        postOnUI(() -> handleDisconnect(reason));
    }

    @Override
    public void onFirstAudioDataReceived(long userID, long timeStamp) {
        Trace.i(TAG, "onFirstAudioDataReceived userID: " + userID);
        FirstPacketRecvEvent.commit(0, userID, timeStamp);
        postOnUI(new NERtcCallTask(this, userID, 0));
    }

    @Override
    public void onFirstAudioDataSent(long timeStampMs) {
        Trace.i(TAG, "onFirstAudioDataSent timeMs: " + timeStampMs);
        FirstPacketSentEvent.commit(0);
    }

    @Override
    public void onFirstAudioFrameDecoded(long userID, long timeMs, long firstAudioFrameDecodedTimeElapsed) {
        Trace.i(TAG, "onFirstAudioFrameDecoded userID: " + userID + " timeMs: " + timeMs
                + " , elapsedTime: " + firstAudioFrameDecodedTimeElapsed);
        // The engine time is shifted by getEventDiffTimeMS so the event shares the reporter's
        // clock.
        FirstPacketDecodeEvent.commit(0, PluginManager.getEventDiffTimeMS() + timeMs, userID, firstAudioFrameDecodedTimeElapsed, mAutoSubscribeAudio);
        postOnUI(() -> handleFirstAudioFrameDecodedOnUI(userID));
    }

    @Override
    public void onFirstVideoDataReceived(long userID, String trackID) {
        Trace.i(TAG, "onFirstVideoDataReceived userID: " + userID + ", sourceID : " + trackID);
        FirstPacketRecvEvent.commit(1, userID, trackID);
        postOnUI(new NERtcCallTask(this, userID, 1));
    }

    @Override
    public void onFirstVideoDataSent(long timeStampMs, String trackID) {
        Trace.i(TAG, "onFirstVideoDataSent timeMs: " + timeStampMs + " , sourceId : " + trackID);
        FirstPacketSentEvent.commit(1, trackID);
    }

    @Override
    public void onFirstVideoFrameDecoded(long userID, String trackID, long timeMs, int width, int height, long firstVideoFrameDecodedTimeElapsed) {
        Trace.i(TAG, "onFirstVideoFrameDecoded userID: " + userID + " width: " + width + " height: " + height + " timeMs: " + timeMs + " sourceID: " + trackID + " elapsedTime: " + firstVideoFrameDecodedTimeElapsed);
        // Unlike the audio case, the last flag is always false here.
        FirstPacketDecodeEvent.commit(1, PluginManager.getEventDiffTimeMS() + timeMs, userID, trackID, firstVideoFrameDecodedTimeElapsed, false);
        postOnUI(() -> handleFirstVideoFrameDecodedOnUI(userID, width, height));
    }

    @Override
    public void onJoinRoom(long uid, int errorCode, int extraCode, int role, long rtt, long cid, String errorMsg) {
        int result = engineCodeToRtcCode(errorCode);
        // The elapsed value is measured from mCallJoinTimeMs with the wall clock.
        Trace.i(TAG, "onJoinRoom uid: " + uid + " , cid: " + cid + " , result: " + result + " , role : " + role
                + " , rtt : " + rtt + " , signal : " + mSignalTimeElapsed + " , elapsed : " + (System.currentTimeMillis() - mCallJoinTimeMs)
                + " , server type : " + serverType + " , errorMsg : " + errorMsg);
        postOnUI(() -> handleJoinRoomOnUI(errorCode, result, rtt, cid, errorMsg, extraCode, role));
    }

    @Override
    public void onLeaveRoom(int resultCode) {
        int result = engineCodeToRtcCode(resultCode);
        Trace.i(TAG, "onLeaveRoom: " + result);
        // 30005 is the same code leaveChannel returns when there is no engine. For that code no
        // leave handling is posted.
        if (result == 30005) {
            return;
        }
        postOnUI(() -> handleLeaveRoomOnUI(result));

    }

    @Override
    public void onMediaConnectionStatusUpdate(int status, long uid, int type) {
        Trace.i(TAG, "onMediaConnectionStatusUpdate , status : " + status + " , uid : " + uid + " , type : " + type);
        postOnUI(() -> handleMediaConnectionStatusUpdateOnUI(status, uid, type));
    }

    @Override
    public void onMediaRelayPubSucc(long relayId, long uid, String url, int reason) {
        Trace.i(TAG, "onMediaRelayPubSucc，roomName:" + url + " roomID:" + uid + " type:" + reason);
        final NERtcCallbackEx callbackEx = getCallbackEx();
        // The callback is read on the calling thread and captured before the task is posted.
        postOnUI(() -> handleMediaRelayPubSuccOnUI(reason, callbackEx, url));

    }

    @Override
    public void onMediaRelayStart(long relayId, long uid, String url, int code, String message) {
        Trace.i(TAG, "onMediaRelayStart，roomName:" + url + " roomID:" + uid + " code:" + code + " errorMsg:" + message);
        final NERtcCallbackEx callbackEx = getCallbackEx();
        // The callback is captured before posting, the same as in onMediaRelayPubSucc.
        postOnUI(() -> handleMediaRelayStartOnUI(callbackEx, url, code));
    }

    @Override
    public void onMediaRelayStop(long relayId, long uid, String url, int code, String message) {
        Trace.i(TAG, "onMediaRelayStop，roomName:" + url + " roomID:" + uid + " code:" + code + " errorMsg:" + message);
        final NERtcCallbackEx callbackEx = getCallbackEx();
        postOnUI(() -> handleMediaRelayStopOnUI(callbackEx, url, code));
    }

    @Override
    public int onPlayoutAudioLevelStats(RTCAudioLevelInfo[] audioInfo, int audioInfoLen, int audioVolume) {
        if (mIsAudioLevelCallback && getCallbackEx() != null) {
            NERtcAudioVolumeInfo[] info = new NERtcAudioVolumeInfo[audioInfoLen];
            int i = 0;
            // Nothing is posted when audioInfoLen is 0, so an empty report produces no volume
            // callback.
            if (audioInfoLen > 0) {
                for (RTCAudioLevelInfo audioLevelInfo : audioInfo) {
                    NERtcAudioVolumeInfo neRtcAudioVolumeInfo = new NERtcAudioVolumeInfo();
                    neRtcAudioVolumeInfo.uid = audioLevelInfo.getUserId();
                    neRtcAudioVolumeInfo.volume = audioLevelInfo.getLevel();
                    info[i] = neRtcAudioVolumeInfo;
                    i++;
                }
                postOnUI(() -> dispatchPlayoutAudioLevelStats(this, info, audioVolume));
            }
        }

        return 0;
    }

    @Override
    public int onRecordingAudioLevelStats(int audioVolume) {
        if (mIsAudioLevelCallback && getCallbackEx() != null) {
            postOnUI(() -> handleRecordingAudioLevelStatsOnUI(audioVolume));
        }
        return 0;
    }

    @Override
    public int onSendBweStats(RTCEngineSendBweStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setSendBweStats(stats);
        }
        stats.recycle();
        return 0;
    }

    @Override
    public void onSignalRestart() {
        Trace.i(TAG, "onSignalRestart");
        postOnUI(() -> dispatchSignalRestart(this));
    }

    @Override
    public int onStatsChanged(long userID, String key, String value, int dataValueType) {
        // A value that fails to parse is logged, and its event is dropped. The method still
        // returns 0.
        try {
            Object object = value;
            // Mapping from value type: 0 gives Integer, 1 gives Boolean, 3 gives Long and 4 gives
            // Float. Any other type is sent as the raw string. For type 1 only "1" (case ignored)
            // is true, so "true" gives false.
            if (dataValueType == 0) { // int value
                object = Integer.valueOf(value);
            } else if (dataValueType == 1) {
                object = "1".equalsIgnoreCase(value);
            } else if (dataValueType == 3) { // long
                object = Long.valueOf(value);
            } else if (dataValueType == 4) { // float
                object = Float.valueOf(value);
            }
            // Stats for the local user are reported with uid -1.
            if (userID == GlobalRef.localUid) {
                userID = -1;
            }
            PluginManager.reportEvent(new StatsChangeEvent(key, object, userID));
        } catch (Exception e) {
            Trace.e(TAG, "report stats change event error , e: " + Log.getStackTraceString(e));
        }
        return 0;
    }

    @Override
    public void onSyncFinished(int sdkMediaType) {
        Trace.i(TAG, "onSyncFinished type: " + sdkMediaType);
        postOnUI(() -> handleSyncFinishedOnUI(sdkMediaType));
    }

    @Override
    public void onUserAudioMute(long userID) {
        Trace.i(TAG, "onUserAudioMute: " + userID);
        postOnUI(() -> handleUserAudioMuteOnUI(userID));
    }

    @Override
    public void onUserAudioStart(long userID, boolean asl) {
        Trace.i(TAG, "onUserAudioStart: " + userID + " , asl : " + asl);
        postOnUI(() -> handleUserAudioStartOnUI(userID, asl));
    }

    @Override
    public void onUserAudioStop(long userID) {
        Trace.i(TAG, "onUserAudioStop: " + userID);
        postOnUI(() -> handleUserAudioStopOnUI(userID));
    }

    @Override
    public void onUserAudioUnMute(long userID) {
        Trace.i(TAG, "onUserAudioUnMute: " + userID);
        postOnUI(() -> handleUserAudioUnMuteOnUI(userID));
    }

    @Override
    public void onUserJoin(long userId, String userName) {
        Trace.i(TAG, "onUserJoin userID: " + userId);
        postOnUI(() -> handleUserJoinOnUI(userId));
    }

    @Override
    public void onUserLeave(long userId, int reason) {
        Trace.i(TAG, "onUserLeave userID: " + userId + " reason: " + reason);
        postOnUI(() -> dispatchUserLeave(this, reason, userId));
    }

    @Override
    public int onUserNetworkStats(RTCNetworkStatus[] networkStatus, int length) {
        if (networkStatus != null) {
            // copy the statuses, the engine reuses its array
            RTCNetworkStatus[] rtn = new RTCNetworkStatus[networkStatus.length];
            for (int i = 0; i < networkStatus.length; i++) {
                RTCNetworkStatus status = new RTCNetworkStatus();
                status.setUserId(networkStatus[i].getUserId());
                status.setUpStatus(networkStatus[i].getUpStatus());
                status.setDownStatus(networkStatus[i].getDownStatus());
                rtn[i] = status;
            }

            // The conversion and the app callback run later on the UI thread, so they read only
            // the copied snapshot.
            postOnUI(() -> {
                NERtcNetworkQualityInfo[] infos = new NERtcNetworkQualityInfo[rtn.length];
                for (int i = 0; i < rtn.length; i++) {
                    NERtcNetworkQualityInfo info = new NERtcNetworkQualityInfo();
                    info.userId = rtn[i].getUserId();
                    info.upStatus = rtn[i].getUpStatus();
                    info.downStatus = rtn[i].getDownStatus();
                    infos[i] = info;
                }
                NERtcCallbackProxy.getInstance().onNetworkQuality(infos);
            });
        }

        return 0;
    }

    @Override
    public void onUserRoleChanged(int role) {
        Trace.i("NERtcImpl", "onUserRoleChanged , server role : " + role + " , current : " +
                rtcLoginParam.getUserRole() + " , old : " + oldRole);

        postOnUI(() -> handleUserRoleChanged(role));
    }

    @Override
    public void onUserVideoMute(long uid, String sourceID) {
        Trace.i("NERtcImpl", "onUserVideoMute: " + uid);
        postOnUI(() -> handleUserVideoMute(uid, sourceID));
    }

    @Override
    public void onUserVideoProfileUpdate(long uid, String sourceId, int maxProfile) {
        Trace.i("NERtcImpl", "onUserVideoProfileUpdate userID: " + uid + " sourceID: " + sourceId + " maxProfile: " + maxProfile);
        postOnUI(() -> handleUserVideoProfileUpdate(uid, sourceId, maxProfile));
    }

    @Override
    public void onUserVideoStart(long uid, String sourceId, int maxProfile) {
        Trace.i("NERtcImpl", "onUserVideoStart userID: " + uid + " maxProfile: " + maxProfile + " sourceID: " + sourceId);
        postOnUI(() -> handleUserVideoStart(uid, sourceId, maxProfile));
    }

    @Override
    public void onUserVideoStop(long uid, String sourceID) {
        Trace.i("NERtcImpl", "onUserVideoStop userID: " + uid);
        postOnUI(() -> handleUserVideoStop(uid, sourceID));
    }

    @Override
    public void onUserVideoUnMute(long uid, String sourceID) {
        Trace.i("NERtcImpl", "onUserVideoUnMute: " + uid);
        postOnUI(() -> handleUserVideoUnMute(uid, sourceID));
    }

    @Override
    public void onVideoDeviceStageChange(String cameraId, int deviceType, int deviceState) {
        Trace.i("NERtcImpl", "onVideoDeviceStageChange deviceID: " + cameraId + " deviceType: " + deviceType
                + " deviceState: " + deviceState);
        // States 1 and 2 are not treated as errors. Any other state is committed as a device event
        // and reported as 50300 plus the state, so state 3 gives error 50303. The UI handler runs
        // for every state.
        if (deviceState != 1 && deviceState != 2) {
            DeviceStateEvent.commit(cameraId, deviceState, false);
            Trace.e("NERtcImpl", "onVideoDeviceStageChange error: " + deviceState);
            onError(50300 + deviceState);
        }
        postOnUI(() -> handleVideoDeviceStageChange(deviceState));
    }

    @Override
    public int onVideoRecvStats(RTCEngineVideoRecvStats rtcEngineVideoRecvStats) {
        if (mStatisticCur != null) {
            RtcUserInfo.VideoInfo videoInfo = findVideoInfo(rtcEngineVideoRecvStats.getUserID(),
                    rtcEngineVideoRecvStats.getVideoType());
            if (videoInfo != null) {
                mStatisticCur.setVideoRecvExtraStats(rtcEngineVideoRecvStats.getUserID(),
                        videoInfo.renderFps, videoInfo.toRenderFps, rtcEngineVideoRecvStats.getVideoType());
            }
            mStatisticCur.setVideoRecvStats(rtcEngineVideoRecvStats);
        }
        // The stats object is recycled once it has been read, so it must not be kept or read after
        // this call.
        rtcEngineVideoRecvStats.recycle();
        return 0;
    }

    @Override
    public int onVideoSendStats(RTCEngineVideoSendStats rtcEngineVideoSendStats) {
        if (mStatisticCur != null) {
            mStatisticCur.setVideoSendStats(rtcEngineVideoSendStats);
        }
        rtcEngineVideoSendStats.recycle();
        return 0;
    }

    /**
     * Returns null when the response cannot be parsed, so callers must check for null.
     */
    public RtcServerConfigParser parserChannelInfo(HttpStack.HttpStackResponse response) {
        RtcServerConfigParser parser = null;
        try {
            parser = new RtcServerConfigParser(response.result);
        } catch (Exception e) {
            Trace.e("NERtcImpl", "joinChannel response parse failed " + e.getMessage());
        }

        return parser;
    }

    @Override
    public int pauseAllEffects() {
        Trace.i("NERtcImpl", "pauseAllEffects");
        int ret = 0;
        // Every effect is paused even after one fails. The first nonzero code is the one returned.
        for (int i = 0; i < mAudioEffectTasks.size(); i++) {
            int tmp = pauseEffect(mAudioEffectTasks.valueAt(i).externalId);
            if (tmp != 0 && ret == 0) {
                ret = tmp;
            }
        }
        PluginManager.reportApiEvent("pauseAllEffects", ret);
        return ret;
    }

    @Override
    public int pauseAudioMixing() {
        Trace.i("NERtcImpl", "pauseAudioMixing");

        int ret = 0;
        // The engine's return code is ignored here, and paused is set whenever a mixing task
        // exists.
        if (mAudioMixingTask != null && mRtcEngine != null) {
            mRtcEngine.pauseMixTask(mAudioMixingTask.taskId);
            mAudioMixingTask.paused = true;
        } else {
            ret = 30005;
            Trace.e("NERtcImpl", "pauseAudioMixing failed AudioMixing not started");
        }

        PluginManager.reportApiEvent("pauseAudioMixing", ret, null);
        return ret;
    }

    @Override
    public int pauseEffect(int effectId) {
        Trace.i("NERtcImpl", "pauseEffect: " + effectId);
        int ret = 0;
        if (mRtcEngine == null) {
            ret = 30005;
            Trace.e("NERtcImpl", "pauseEffect failed sdk uninitialized !");
        } else {
            RtcAudioTask task = mAudioEffectTasks.get(effectId);
            if (task == null) {
                ret = 30003;
                Trace.e("NERtcImpl", "pauseEffect failed, effectId does not exist");
            } else {
                ret = mRtcEngine.pauseMixTask(task.taskId);
                task.paused = true;
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", effectId);
        PluginManager.reportApiEvent("pauseEffect", ret, map);
        return ret;
    }

    @Override
    public int playEffect(int effectId, NERtcCreateAudioEffectOption option) {
        Trace.i("NERtcImpl", "playEffect: " + effectId + " option: " + option);
        int ret = 0;
        if (mRtcEngine == null) {
            ret = 30005;
            Trace.e("NERtcImpl", "playEffect failed sdk uninitialized !");
        } else {
            // An unknown effectId creates and starts a new task. A known one is resumed instead,
            // and the option is not read again.
            RtcAudioTask task = mAudioEffectTasks.get(effectId);
            if (task == null) {
                task = new RtcAudioTask();
                task.type = 0;
                task.path = option.path;
                task.settingLoopCount = option.loopCount;
                task.loopCount = option.loopCount;
                // A loop count of zero or less marks the effect as looping.
                task.looped = (option.loopCount <= 0);
                task.playbackEnabled = option.playbackEnabled;
                task.playbackVolume = option.playbackVolume;
                task.sendEnabled = option.sendEnabled;
                task.sendVolume = option.sendVolume;

                ret = createAudioMixingTask(task, "playEffect failed: ");
                // The task is registered only after the engine task was created, so pause and
                // resume never see half-built tasks.
                if (ret == 0) {
                    task.externalId = effectId;
                    mRtcEngine.addMixTask(task.taskId);
                    Trace.i("NERtcImpl", "playEffect " + effectId + " success");
                    mAudioEffectTasks.put(effectId, task);
                }
            } else {
                // Replaying an existing effect restores its loop budget to the configured count
                // before resuming.
                task.loopCount = task.settingLoopCount;
                ret = mRtcEngine.resumeMixTask(task.taskId);
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", effectId);
        PluginManager.reportApiEvent("playEffect", ret, map);
        return ret;
    }

    @Override
    public void postOnGLThread(Runnable r) {
        // The runnable is dropped when no GL handler exists yet. That handler is created only when
        // the first texture frame is pushed.
        if (mEglHandler != null) {
            mEglHandler.post(r);
        }
    }

    @Override
    public int pullExternalAudioFrame(ByteBuffer data, int length) {
        ApiCounter.addCount(ApiCounter.INDEX_pullExternalAudioFrame);
        // The engine writes into this buffer, so it must hold at least length bytes and be direct.
        // Argument errors return 30003 before the status check, even when the engine is not
        // usable.
        if (data == null || data.capacity() < length) {
            Trace.e("NERtcImpl", "pullExternalAudioFrame ILLEGAL_ARGUMENT buffer: "
                    + (data == null ? "null" : data.capacity()) + " len: " + length);
            return 30003;
        }

        if (!data.isDirect()) {
            Trace.e("NERtcImpl", "pullExternalAudioFrame ILLEGAL_ARGUMENT buffer must directBuffer !");
            return 30003;
        }

        if (!isValidStatus()) {
            Trace.e("NERtcImpl", "pullExternalAudioFrame ERR_INVALID_OPERATION");
            return 30005;
        }

        int ret = mRtcEngine.pullExternalAudioFrame(data, length);
        return engineCodeToRtcCode(ret);
    }

    @Override
    public int pushExternalAudioFrame(NERtcAudioExternalFrame audioFrame) {
        // Returns 30005 while local audio is not started or is muted. The engine's code is
        // returned without engineCodeToRtcCode.
        if (mRtcEngine == null || audioFrame == null || !mUserSelf.isAudioStarted || mUserSelf.isAudioMuted) {
            return 30005;
        }

        return mRtcEngine.pushExternalAudioFrame(audioFrame.audioData, audioFrame.samplesPerChannel,
                audioFrame.sampleRate, audioFrame.numberOfChannels);
    }

    @Override
    public boolean pushExternalVideoFrame(NERtcVideoFrame frame) {
        // One lock covers the whole push because the conversion buffers and the GL handler are
        // shared across calls.
        synchronized (mExternalLock) {
            if (isAudience() || mRtcEngine == null ||
                    mExternalCapturer == null || frame == null || !(mUserSelf.isVideoPreview || mUserSelf.isExternalVideoStart)
            || mStatus == 5) {
                return false;
            }

            // The capturer format is set once, from the first accepted frame's size. The fps comes
            // from the default video config, or 30 without one. Later size changes do not update
            // the format.
            if (!mIsExternalVideoSourceSetFormat) {
                NERtcEncodeConfig videoConfig = getVideoInfo(mUserSelf, "video-default").videoConfig;
                final int fps = videoConfig != null ? videoConfig.frameRate.getValue() : 30;
                mIsExternalVideoSourceSetFormat = true;
                mExternalCapturer.setFormat(frame.width, frame.height, fps);
            }

            switch (frame.format) {
                case RGBA:
                case NV21:
                    // I420 needs width*height*3/2 bytes, so 640x480 needs 460800. The buffer is
                    // reused and reallocated only when that size changes.
                    if (mExternalI420Buffer == null ||
                            mExternalI420Buffer.length != frame.width * frame.height * 3 / 2) {
                        mExternalI420Buffer = new byte[frame.width * frame.height * 3 / 2];
                    }
                    LavaYuvHelper.nativeToI420(
                            frame.data, frame.format.ordinal(), frame.width, frame.height, mExternalI420Buffer);
                    // The caller's frame is modified: its data now points at the shared I420
                    // buffer.
                    frame.data = mExternalI420Buffer;
                    break;
                case TEXTURE_OES:
                case TEXTURE_RGB:
                    if (mEglHandler == null) {
                        // A thread without a Looper cannot host a Handler, so a dedicated GL
                        // thread is started instead.
                        if (Looper.myLooper() == null) {
                            HandlerThread thread = new HandlerThread("NERtc_External_V_GLThread");
                            thread.start();
                            mEglHandler = new Handler(thread.getLooper());
                            yuvConverter = new YuvConverter();
                            // The EGL context is read here on the calling thread, where it is
                            // current. It is then used to init the converter on the new thread,
                            // and the caller blocks until that init is done.
                            EGLContext context = EGL14.eglGetCurrentContext();
                            ThreadUtils.runOnThreadBlocking(mEglHandler, () -> {
                                yuvConverter.init(context);
                            });
                        } else {
                            // A calling thread with a Looper gets a Handler on that thread, and
                            // texture work runs there.
                            mEglHandler = new Handler();
                            yuvConverter = new YuvConverter();
                        }
                    }
                    VideoFrame.TextureBuffer.Type type = VideoFrame.TextureBuffer.Type.OES;
                    if (frame.format == NERtcVideoFrame.Format.TEXTURE_RGB) {
                        type = VideoFrame.TextureBuffer.Type.RGB;
                    }
                    TextureBufferImpl textureBuffer = new TextureBufferImpl(
                            frame.width, frame.height, type,
                            frame.textureId, RendererCommon.convertMatrixToAndroidGraphicsMatrix(
                            frame.transformMatrix), mEglHandler, yuvConverter, null);
                    VideoFrame.I420Buffer i420Buffer = textureBuffer.toI420();

                    // The buffer is sized from the texture's dimensions, using the same 3/2 rule,
                    // and is reused while that size holds.
                    if (byteBuffer == null
                            || byteBuffer.limit() != textureBuffer.getWidth() * textureBuffer.getHeight() * 3 / 2) {
                        byteBuffer = ByteBuffer.allocateDirect(textureBuffer.getWidth() * textureBuffer.getHeight() * 3 / 2);
                    }
                    // Rewind so each copy writes from the start of the reused buffer.
                    byteBuffer.position(0);
                    YuvHelper.I420Copy(i420Buffer.getDataY(), i420Buffer.getStrideY(), i420Buffer.getDataU(), i420Buffer.getStrideU(),
                            i420Buffer.getDataV(), i420Buffer.getStrideV(), byteBuffer, frame.width, frame.height);
                    frame.data = byteBuffer.array();
                    // Both buffers are released only after their pixels have been copied out.
                    i420Buffer.release();
                    textureBuffer.release();
                    break;
                default:
                    break;
            }
            // True only when the capturer accepts the frame with result 0.
            return mExternalCapturer.putData(frame.data, frame.width, frame.height, frame.rotation) == 0;
        }

    }

    @Override
    public void release() {
        Trace.i("NERtcImpl", "release start");
        // Observers are cleared first so that no audio frame callbacks reach the app while release
        // runs.
        mAudioFrameObserver = null;
        mAudioProcessObserver = null;

        NV21ToBitmap.getInstance().release();
        // releaseInternal always runs on the main thread. Callers on other threads block until it
        // finishes.
        if (isMainThread()) {
            releaseInternal();
        } else {
            ThreadUtils.runOnUiThreadBlocking(() -> {
                releaseInternal();
            });
        }
    }

    @Override
    public int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback removeLiveTaskCallback) {
        int code = 0;

        // The error code is passed to LiveTaskHelper instead of returning early: 30005 in p2p
        // mode, 403 for an audience user, otherwise 0.
        if (rtcLoginParam.isP2pMode()) {
            Trace.e("NERtcImpl", "removeLiveStreamTask  p2p mode");
            code = 30005;
        } else if (isAudience()) {
            Trace.e("NERtcImpl", "removeLiveStreamTask  error , current is audience");
            code = 403;
        }

        return LiveTaskHelper.removeLiveStreamTask(getRoomServerUrl(), code, mRoomServerToken,
                rtcLoginParam.getRoomID(), taskId, removeLiveTaskCallback);
    }

    @Override
    public int reportCustomEvent(String name, String param, HashMap<String, Object> map) {
        // A null or empty name returns 30003 without reporting anything.
        if(TextUtils.isEmpty(name)) {
            return 30003;
        }
        UserCustomEvent event = new UserCustomEvent(name, param, map);
        // Any positive result from reportEvent maps to 0, and anything else maps to -1.
        return PluginManager.reportEvent(event) > 0 ? 0 : -1;
    }

    @Override
    public int resumeAllEffects() {
        Trace.i("NERtcImpl", "resumeAllEffects");
        int ret = 0;
        // Like pauseAllEffects, this resumes every effect and returns the first nonzero code.
        for (int i = 0; i < mAudioEffectTasks.size(); i++) {
            int tmp = resumeEffect(mAudioEffectTasks.valueAt(i).externalId);
            if (tmp != 0 && ret == 0) {
                ret = tmp;
            }
        }
        PluginManager.reportApiEvent("resumeAllEffects", ret);
        return ret;
    }

    @Override
    public int resumeAudioMixing() {
        Trace.i("NERtcImpl", "resumeAudioMixing");

        int ret = 0;
        // The engine's return code is ignored, and paused is cleared whenever a mixing task
        // exists.
        if (mAudioMixingTask != null && mRtcEngine != null) {
            mRtcEngine.resumeMixTask(mAudioMixingTask.taskId);
            mAudioMixingTask.paused = false;
        } else {
            ret = 30005;
            Trace.e("NERtcImpl", "resumeAudioMixing failed AudioMixing not started");
        }

        PluginManager.reportApiEvent("resumeAudioMixing", ret, null);
        return ret;
    }

    @Override
    public int resumeEffect(int effectId) {
        Trace.i("NERtcImpl", "resumeEffect: " + effectId);
        int ret = 0;
        if (mRtcEngine == null) {
            ret = 30005;
            Trace.e("NERtcImpl", "resumeEffect failed sdk uninitialized !");
        } else {
            RtcAudioTask task = mAudioEffectTasks.get(effectId);
            if (task == null) {
                ret = 30003;
                Trace.e("NERtcImpl", "resumeEffect failed, effectId does not exist");
            } else {
                ret = mRtcEngine.resumeMixTask(task.taskId);
                task.paused = false;
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", effectId);
        PluginManager.reportApiEvent("resumeEffect", ret, map);
        return ret;
    }

    @Override
    public int sendSEIMsg(String msg, NERtcVideoStreamType streamType) {
        Trace.i("NERtcImpl", "sendSEIMsg streamType: " + streamType);
        ApiCounter.addCount(ApiCounter.INDEX_sendSEIMsgWithStreamChannelType);
        if (StringUtils.isEmpty(msg)) {
            Trace.e("NERtcImpl", "sendSEIMsg ENGINE_ERROR_INVALID_PARAM");
            return 30003;
        }

        if (!isValidStatus()) {
            Trace.e("NERtcImpl", "sendSEIMsg ERR_INVALID_OPERATION");
            return 30005;
        }

        // Only kNERtcVideoStreamTypeSub selects the sub stream. Any other value, null included,
        // sends on the main stream.
        return mRtcEngine.sendSEIMsg(msg, streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeSub);
    }

    @Override
    public int setAudioEffectPreset(int preset) {
        Trace.i("NERtcImpl", "setAudioEffectPreset:" + preset);
        // Stays 30005 when there is no engine. Otherwise the engine's code is converted and
        // returned.
        int ret = 30005;
        if (mRtcEngine != null) {
            ret = engineCodeToRtcCode(mRtcEngine.setAudioEffectPreset(preset));
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("preset", preset);
        PluginManager.reportApiEvent("setAudioEffectPreset", ret, map);
        return ret;
    }

    @Override
    public int setAudioFocusMode(int mode) {
        Trace.i("NERtcImpl", "setAudioFocusMode: " + mode);
        int code;
        if (mRtcEngine == null) {
            code = 30005;
        } else {
            int res = mRtcEngine.setAudioFocusMode(mode);
            code = engineCodeToRtcCode(res);
        }
        return code;
    }

    @Override
    public int setAudioFrameObserver(NERtcAudioFrameObserver observer) {
        Trace.i("NERtcImpl", "setAudioFrameObserver: " + observer);
        int code;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setAudioFrameObserver failed sdk uninitialized");
            code = 30005;
        } else {
            int res;
            // Null clears both the stored wrapper and the engine filter. The wrapper is kept in a
            // field for as long as it stays registered.
            if (observer == null) {
                mAudioFrameObserver = null;
                res = mRtcEngine.setAudioFrameFilter(null);
            } else {
                mAudioFrameObserver = NERtcLavaAudioAdapter.wrapObserver(observer);
                res = mRtcEngine.setAudioFrameFilter(mAudioFrameObserver);
            }
            code = engineCodeToRtcCode(res);
        }
        // The call is reported even when it fails because the SDK is uninitialized.
        PluginManager.reportApiEvent("setAudioFrameObserver", code, null);
        return code;
    }

    @Override
    public int setAudioMixingPlaybackVolume(int volume) {
        Trace.i("NERtcImpl", "setAudioMixingPlaybackVolume: " + volume);
        // The volume needs both a running mixing task and an engine, and it returns 0 without
        // checking the engine result.
        if (mAudioMixingTask == null || mRtcEngine == null) {
            Trace.e("NERtcImpl", "setAudioMixingPlaybackVolume failed AudioMixing not started");
            return 30005;
        }
        // The engine receives the converted volume, while the task keeps the caller's SDK-scale
        // value.
        mRtcEngine.setMixPlayVolume(mAudioMixingTask.taskId, sdkVolumeToLavaVolume(volume));
        mAudioMixingTask.playbackVolume = volume;
        return 0;
    }

    @Override
    public int setAudioMixingPosition(long pos) {
        Trace.i("NERtcImpl", "setAudioMixingPosition: " + pos);
        if (mAudioMixingTask == null || mRtcEngine == null) {
            Trace.e("NERtcImpl", "setAudioMixingPosition failed AudioMixing not started");
            return 30005;
        }
        mRtcEngine.seekMixTask(mAudioMixingTask.taskId, pos);
        return 0;
    }

    @Override
    public int setAudioMixingSendVolume(int volume) {
        Trace.i("NERtcImpl", "setAudioMixingSendVolume: " + volume);
        if (mAudioMixingTask == null || mRtcEngine == null) {
            Trace.e("NERtcImpl", "setAudioMixingSendVolume failed AudioMixing not started");
            return 30005;
        }
        mRtcEngine.setMixSendVolume(mAudioMixingTask.taskId, sdkVolumeToLavaVolume(volume));
        mAudioMixingTask.sendVolume = volume;
        return 0;
    }

    @Override
    public int setAudioProcessObserver(NERtcAudioProcessObserver observer) {
        Trace.i("NERtcImpl", "setAudioProcessObserver: " + observer);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setAudioProcessObserver failed sdk uninitialized");
            return 30005;
        }
        int code;
        int res;
        if (observer == null) {
            mAudioProcessObserver = null;
            res = mRtcEngine.setAudioProcessObserver(null);
        } else {
            // The wrapper is kept in a field while registered. Unlike the frame observer, this
            // call is never reported.
            mAudioProcessObserver = NERtcLavaAudioProcessAdapter.wrapAudioProcessObserver(observer);
            res = mRtcEngine.setAudioProcessObserver(mAudioProcessObserver);
        }
        code = engineCodeToRtcCode(res);
        return code;
    }

    @Override
    public int setAudioProfile(int audioProfile, int audioScenario) {
        Trace.i("NERtcImpl", "setAudioProfile profile: " + audioProfile + " scenario: " + audioScenario);
        int res;
        // The -1 starting values mean no profile has been applied yet. A repeat of the stored pair
        // returns 0 and applies nothing, but the call is still reported.
        if (audioProfile == mAudioProfileInt
                && audioScenario == mAudioScenario) {
            res = 0;
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("profile", audioProfile);
            paramsMap.put("scenario", audioScenario);
            PluginManager.reportApiEvent("setAudioProfile", res, paramsMap);
            return res;
        }
        // The profile object is rebuilt on every applied call, so no setting from an earlier
        // scenario carries over.
        mAudioProfile = new RtcAudioProfileParam();
        mAudioScenario = audioScenario;
        // The caller's raw profile is stored before the switch below swaps 0 for a default. The
        // early-return check therefore compares raw values.
        mAudioProfileInt = audioProfile;
        // Scenario 0 with profile 0 marks the profile as default and resets mAudioScenario to -1.
        // A repeated (0, 0) call then misses the early return and is applied again.
        if (audioScenario == 0
                && audioProfile == 0) {
            mAudioProfile.setDefault(true);
            mAudioScenario = -1;
        }
        int value = getAudioScenario();
        Trace.i("NERtcImpl", "Compat.load audioScenario: " + value);
        // Compat.load runs before the switch, so it sees the head-set and bluetooth defaults left
        // by the previous call, not the ones chosen below.
        Compat.load(false, value, mLiveMode);
        boolean supported = true;
        // Profile 0 is replaced per scenario: 0 and 1 use 1, 2 uses 5, and unknown scenarios use
        // 2. Scenarios 3 and 4 keep 0.
        switch (audioScenario) {
            case 0:
            case 1:
                if (audioProfile == 0) {
                    audioProfile = 1;
                }
                mAudioProfile.setAudioEncodeMode(0);
                mAudioProfile.setAudioSource(7);
                mAudioProfile.setAudioStreamType(0);
                mAudioProfile.setAudioModeType(3);
                mDefaultHeadsetProfile = 1;
                mDefaultBluetoothProfile = 1;
                break;
            case 2:
                if (audioProfile == 0) {
                    audioProfile = 5;
                }
                mAudioProfile.setAudioEncodeMode(1);
                mAudioProfile.setAudioSource(0);
                mAudioProfile.setAudioStreamType(3);
                mAudioProfile.setAudioModeType(0);
                mDefaultHeadsetProfile = 0;
                mDefaultBluetoothProfile = 0;
                break;
            case 3:
                mAudioProfile.setAudioEncodeMode(1);
                mAudioProfile.setAudioSource(7);
                mAudioProfile.setAudioStreamType(0);
                mAudioProfile.setAudioModeType(3);
                mDefaultHeadsetProfile = 0;
                mDefaultBluetoothProfile = 0;
                break;
            case 4:
                mAudioProfile.setAudioEncodeMode(1);
                mAudioProfile.setAudioSource(0);
                mAudioProfile.setAudioStreamType(3);
                mAudioProfile.setAudioModeType(0);
                mDefaultHeadsetProfile = 0;
                mDefaultBluetoothProfile = 0;
                break;

            // An unknown scenario is still applied with speech-style settings, but the call
            // returns 30003. The head-set and bluetooth defaults keep their previous values, which
            // are -1 before any valid scenario.
            default:
                Trace.w("NERtcImpl", "setAudioProfile scenario invalid: " + audioScenario + " so use default");
                if (audioProfile == 0) {
                    audioProfile = 2;
                }
                mAudioProfile.setAudioEncodeMode(0);
                mAudioProfile.setAudioSource(7);
                mAudioProfile.setAudioStreamType(0);
                mAudioProfile.setAudioModeType(3);
                supported = false;
                break;
        }
        // This runs after the switch so the bluetooth default chosen for this scenario is the one
        // adapted.
        Compat.adaptInt(CompatibleKey.KEY_AUDIO_BLUETOOTH_MODE, mDefaultBluetoothProfile);
        RTCAudioProcessingParam processingParam = new RTCAudioProcessingParam();
        if (mRtcEngine != null) {
            mRtcEngine.getAudioProcessingParam(processingParam);
        }
        // The resolved profile is used here, so a (2, 0) call fills the parameters for profile 5.
        // It must run before updateAudioProfileParam pushes the result.
        getAudioProfileParam(audioProfile, mAudioProfile);
        updateAudioProfileParam();
        if (supported) {
            res = 0;
        } else {
            res = 30003;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The reported profile is the resolved one, not the caller's argument.
        paramsMap.put("profile", audioProfile);
        paramsMap.put("scenario", audioScenario);
        PluginManager.reportApiEvent("setAudioProfile", res, paramsMap);
        return res;
    }

    @Override
    public int setCameraExposurePosition(float x, float y) {
        int res;
        Trace.i("NERtcImpl", "setCameraExposurePosition: " + x + "," + y);
        if (mRtcEngine == null) {
            res = 30005;
            Trace.w("NERtcImpl", "setCameraExposurePosition: " + x + "," + y + " failed,camera not started");
        } else {
            try {
                // Camera calls are allowed only in status 1 or 3 and with a camera present.
                // Otherwise the result is 30005, the code this class logs as an invalid operation.
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    // The callback is registered before the area is set, so focus and metering
                    // results reach this object.
                    mRtcEngine.getCamera().setFocusAndMeteringCallback(this);
                    mRtcEngine.getCamera().setMeteringAreas(x, y);
                    // Coordinates are recorded in mCameraParam only while default local video is
                    // not started. If setMeteringAreas throws, nothing is recorded and -1 is
                    // returned.
                    if (!getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.exposureX = x;
                        mCameraParam.exposureY = y;
                    }
                    res = 0;
                } else {
                    res = 30005;
                }
            } catch (Exception e) {
                res = -1;
                Trace.w("NERtcImpl", "setCameraExposurePosition failed: " + e.getMessage());
            }
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("x", x);
        paramsMap.put("y", y);
        PluginManager.reportApiEvent("setCameraExposurePosition", res, paramsMap);
        return res;
    }

    @Override
    public int setCameraFocusPosition(float x, float y) {
        int res;
        Trace.i("NERtcImpl", "setCameraFocusPosition: " + x + "," + y);
        if (mRtcEngine == null) {
            res = 30005;
        } else {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    mRtcEngine.getCamera().setFocusAndMeteringCallback(this);
                    mRtcEngine.getCamera().setFocusAreas(x, y);
                    // This is the same rule as exposure: values are recorded only while default
                    // local video is stopped, and the lazily created mCameraParam is shared with
                    // the other camera settings.
                    if (!getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.focusX = x;
                        mCameraParam.focusY = y;
                    }
                    res = 0;
                } else {
                    res = 30005;
                    Trace.w("NERtcImpl", "setCameraFocusPosition: " + x + "," + y + " failed,camera not started");
                }
            } catch (Exception e) {
                res = -1;
                Trace.w("NERtcImpl", "setCameraFocusPosition failed: " + e.getMessage());
            }
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("x", x);
        paramsMap.put("y", y);
        PluginManager.reportApiEvent("setCameraFocusPosition", res, paramsMap);
        return res;
    }

    @Override
    public int setCameraTorchOn(boolean isOn) {
        int res;
        Trace.i("NERtcImpl", "setCameraTorchOn: " + isOn);
        if (mRtcEngine == null) {
            res = 30005;
        } else {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    // The torch state is recorded before setFlash runs, so it stays recorded even
                    // if setFlash fails or throws.
                    if (!getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.isFlashOn = isOn;
                    }
                    // The flash result is returned as is, without engineCodeToRtcCode.
                    res = mRtcEngine.getCamera().setFlash(isOn);
                } else {
                    res = 30005;
                }
            } catch (Exception e) {
                res = -1;
                Trace.w("NERtcImpl", "setCameraTorchOn: " + isOn + " failed: " + e.getMessage());
            }
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("on", isOn);
        PluginManager.reportApiEvent("setCameraTorchOn", res, paramsMap);
        return res;
    }

    @Override
    public void setCameraZoomFactor(int zoom) {
        Trace.i("NERtcImpl", "setCameraZoomFactor: " + zoom);
        int res;
        if (mRtcEngine == null) {
            res = 30005;
        } else {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    mRtcEngine.getCamera().setZoom(zoom);
                    if (!getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.zoomValue = zoom;
                    }
                    res = 0;
                } else {
                    res = 30005;
                }
            } catch (Exception e) {
                res = -1;
                Trace.w("NERtcImpl", "setCameraZoomFactor: " + zoom + " failed: " + e.getMessage());
            }
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("factor", zoom);
        PluginManager.reportApiEvent("setCameraZoomFactor", res, paramsMap);
    }

    @Override
    public int setChannelProfile(int profile) {
        Trace.i("NERtcImpl", "setChannelProfile: " + profile);
        int res = 0;
        // An unchanged profile leaves every field as it is, but 0 is still reported.
        if (profile == mChannelProfile) {
            Trace.w("NERtcImpl", "setChannelProfile same");
        } else {
            // Only profile 1 sets the live override: scenario 2 with profile 5 settings, matching
            // setAudioProfile's scenario 2. Any other value clears the override.
            if (profile == 1) {
                mAudioScenarioWhitChannelProfile = 2;
                //直播模式音质为music
                mAudioProfileWhitChannelProfile = new RtcAudioProfileParam();
                mAudioProfileWhitChannelProfile.setAudioEncodeMode(1);
                mAudioProfileWhitChannelProfile.setAudioSource(0);
                mAudioProfileWhitChannelProfile.setAudioStreamType(3);
                mAudioProfileWhitChannelProfile.setAudioModeType(0);
                getAudioProfileParam(5, mAudioProfileWhitChannelProfile);
                Trace.w("NERtcImpl", "setChannelProfile to live mode so change default audio profile to high quality music");
            } else {
                mAudioScenarioWhitChannelProfile = -1;
                mAudioProfileWhitChannelProfile = null;
            }
            mChannelProfile = profile;
            updateAudioProfileParam();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("channelProfile", profile);
        PluginManager.reportApiEvent("setChannelProfile", res, paramsMap);
        return res;
    }

    @Override
    public int setClientRole(int role) {
        Trace.i("NERtcImpl", "setClientRole : " + role + " , current Role : " + rtcLoginParam.getUserRole() + " , old : " + oldRole);
        int code;
        // Only roles 0 and 1 are accepted, and an unchanged role returns 0 at once.
        if (rtcLoginParam.getUserRole() == role) {
            code = 0;
        } else if (role == 1 || role == 0) {
            // The new role is stored before the engine call and is kept whatever that call
            // returns.
            rtcLoginParam.setUserRole(role);
            // 本地状态维护
            if (role == 1) {
                if (mUserSelf.isAudioStarted) {
                    mRtcEngine.stopAudio();
                }
                if (getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
                    stopLocalVideoInternal();
                }
                if (getVideoInfo(mUserSelf, "screen-share-default").isVideoStarted) {
                    stopLocalScreenInternal();
                }
            }
            // 接口调用
            if (isValidStatus()) {
                int res = mRtcEngine.changeUserRole(role);
                code = engineCodeToRtcCode(res);
            } else {
                code = 0;
            }
        } else {
            code = 30003;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("role", role);
        PluginManager.reportApiEvent("setClientRole", code, paramsMap);
        return code;
    }

    @Override
    public int setEarbackVolume(int volume) {
        Trace.i("NERtcImpl", "setEarbackVolume: " + volume);
        if (mAudioEarBackTask == null || mRtcEngine == null) {
            Trace.e("NERtcImpl", "setEarbackVolume failed AudioMixing not started");
            return 30005;
        }
        // Unlike mixing volume, the ear-back volume is not kept on the task.
        mRtcEngine.setMixPlayVolume(mAudioEarBackTask.taskId, sdkVolumeToLavaVolume(volume));
        return 0;
    }

    @Override
    public int setEffectPlaybackVolume(int soundId, int volume) {
        Trace.i("NERtcImpl", "setEffectPlaybackVolume: " + soundId + " volume: " + volume);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setEffectPlaybackVolume failed sdk uninitialized !");
            return 30005;
        }
        int code;
        // The int sound id is widened to a long key. An id with no running effect gives 30003.
        RtcAudioTask task = mAudioEffectTasks.get(soundId);
        if (task == null) {
            Trace.e("NERtcImpl", "setEffectPlaybackVolume failed, effectId does not exist");
            code = 30003;
        } else {
            mRtcEngine.setMixPlayVolume(task.taskId, sdkVolumeToLavaVolume(volume));
            task.playbackVolume = volume;
            code = 0;
        }
        return code;
    }

    @Override
    public int setEffectSendVolume(int soundId, int volume) {
        Trace.i("NERtcImpl", "setEffectSendVolume: " + soundId + " volume: " + volume);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setEffectSendVolume failed sdk uninitialized !");
            return 30005;
        }
        int code;
        RtcAudioTask task = mAudioEffectTasks.get(soundId);
        if (task == null) {
            Trace.e("NERtcImpl", "setEffectSendVolume failed, effectId does not exist");
            code = 30003;
        } else {
            mRtcEngine.setMixSendVolume(task.taskId, sdkVolumeToLavaVolume(volume));
            task.sendVolume = volume;
            code = 0;
        }
        return code;
    }

    @Override
    public int setExternalAudioRender(boolean enabled, int sampleRate, int channels) {
        Trace.i("NERtcImpl", "setExternalAudioRender enable: " + enabled + " sampleRate:" + sampleRate + " channels:" + channels);
        int code;
        // External render is also rejected in status 3, not only before initialization.
        if (mRtcEngine == null || mStatus == 3) {
            Trace.e("NERtcImpl", "setExternalAudioRender  ERR_INVALID_OPERATION");
            return 30005;
        }
        int res = mRtcEngine.setExternalAudioRender(enabled, sampleRate, channels);
        // The output-device event is reported only when enabling succeeds. Disabling reports no
        // device change.
        if (res == 0 && enabled) {
            PluginManager.reportEvent(new AudioDeviceEvent(1, "OutputDeviceChange", "NERtcExternalAudioRender"));
        }
        code = engineCodeToRtcCode(res);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("enable", enabled);
        paramsMap.put("channels", channels);
        paramsMap.put("sampleRate", sampleRate);
        PluginManager.reportApiEvent("setExternalAudioRender", code, paramsMap);
        return code;
    }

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
                code = mRtcEngine.setMixedAudioFrameParameters(requestFormat);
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

    @Override
    public void setParameters(NERtcParameters params) throws IllegalArgumentException {
        // A null argument is ignored and keeps the previously stored parameters.
        if (params == null) {
            return;
        }
        RtcParameters parameter = params.getRawParameters();
        // The stored parameters are replaced even when the new set is empty. An empty set then
        // returns without tracking, without touching any field and without calling
        // setConfigEngineParameters.
        this.mRtcParameters = parameter;
        if (mRtcParameters.keys().isEmpty()) {
            return;
        }
        ParametersApiTracker.trackParameters(params);
        // Auto subscription can only be changed while not in state 3
        if (mRtcParameters.containsKey("key_auto_subscribe_audio") && mStatus != 3) {
            // Both fields always get the same value here.
            mASLEnable = mAutoSubscribeAudio = params.getBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_AUDIO);
        }
        if (mRtcParameters.containsKey("key_video_local_preview_mirror")) {
            mLocalFrontPreviewMirror = params.getBoolean(NERtcParameters.KEY_VIDEO_LOCAL_PREVIEW_MIRROR);
        }
        if (mRtcParameters.containsKey("key_server_record_audio")) {
            mServerRecordAudio = params.getBoolean(NERtcParameters.KEY_SERVER_RECORD_AUDIO);
        }
        if (mRtcParameters.containsKey("key_server_record_video")) {
            mServerRecordVideo = params.getBoolean(NERtcParameters.KEY_SERVER_RECORD_VIDEO);
        }
        if (mRtcParameters.containsKey("key_server_record_speaker")) {
            mServerRecordSpeaker = params.getBoolean(NERtcParameters.KEY_SERVER_RECORD_SPEAKER);
        }
        if (mRtcParameters.containsKey("key_server_record_mode")) {
            mServerRecordMode = params.getInteger(NERtcParameters.KEY_SERVER_RECORD_MODE);
        }
        if (mRtcParameters.containsKey("key_video_encode_mode")) {
            String encodeMode = params.getString(NERtcParameters.KEY_VIDEO_ENCODE_MODE);
            // The literal-first equals also handles a null string. Null or an unknown value gives
            // mHWEncode false and mode -1.
            mHWEncode = "media_codec_hardware".equals(encodeMode);
            if ("media_codec_hardware".equals(encodeMode)) {
                mEncodeMode = 1;
            } else if ("media_codec_software".equals(encodeMode)) {
                mEncodeMode = 0;
            } else {
                mEncodeMode = -1;
            }
        }
        if (mRtcParameters.containsKey("key_video_camera_type")) {
            mCameraType = params.getInteger(NERtcParameters.KEY_VIDEO_CAMERA_TYPE);
        }
        if (mRtcParameters.containsKey("key_video_decode_mode")) {
            String decodeMode = params.getString(NERtcParameters.KEY_VIDEO_DECODE_MODE);
            mHWDecode = "media_codec_hardware".equals(decodeMode);
            if ("media_codec_hardware".equals(decodeMode)) {
                mDecodeMode = 1;
            } else if ("media_codec_software".equals(decodeMode)) {
                mDecodeMode = 0;
            } else {
                mDecodeMode = -1;
            }
        }
        if (mRtcParameters.containsKey("key_h265_switch")) {
            mH265Enabled = mRtcParameters.getBoolean("key_h265_switch");
        }
        if (mRtcParameters.containsKey("key_nevc_switch")) {
            mNEVCEnabled = mRtcParameters.getBoolean("key_nevc_switch");
        }
        if (mRtcParameters.containsKey("key_publish_self_stream")) {
            mLiveMode = params.getBoolean(NERtcParameters.KEY_PUBLISH_SELF_STREAM);
        }
        if (mRtcParameters.containsKey("key_video_send_mode")) {
            mVideoPubMode = params.getInteger(NERtcParameters.KEY_VIDEO_SEND_MODE);
        }
        if (mRtcParameters.containsKey("key_data_encrypt_mode")) {
            mEncryptEnabled = mRtcParameters.getBoolean("key_data_encrypt_mode");
        }
        if (mRtcParameters.containsKey("key_audio_bluetooth_sco")) {
            mAudioBluetoothSCO = mRtcParameters.getBoolean("key_audio_bluetooth_sco");
        }
        if (mRtcParameters.containsKey("key_media_server_uri")) {
            mForceMediaServer = mRtcParameters.getString("key_media_server_uri");
        }
        if (mRtcParameters.containsKey("key_quic_server_uri")) {
            mForceQuicServer = mRtcParameters.getString("key_quic_server_uri");
        }
        // Any one of the three keys re-sends the whole captured dump config, and missing keys keep
        // their previous values. Setting only the interval to 5 sends enable 0, space 1024 and
        // interval 5 while the defaults are in place.
        if (mRtcParameters.containsKey("key_captured_yuv_dump_enable") ||
                mRtcParameters.containsKey("key_captured_yuv_dump_space") ||
                mRtcParameters.containsKey("key_captured_yuv_dump_interval")) {
            if (mRtcParameters.containsKey("key_captured_yuv_dump_space")) {
                maxSpaceForDumpCapturedYUVMB = mRtcParameters.getInteger("key_captured_yuv_dump_space");
            }
            if (mRtcParameters.containsKey("key_captured_yuv_dump_interval")) {
                dumpCapturedYUVInterval = mRtcParameters.getInteger("key_captured_yuv_dump_interval");
            }
            int enable = enableDumpCapturedYUV;
            if (mRtcParameters.containsKey("key_captured_yuv_dump_enable")) {
                enable = mRtcParameters.getInteger("key_captured_yuv_dump_enable");
            }
            if (mRtcEngine != null) {
                mRtcEngine.setVideoDump("Captured", enable, maxSpaceForDumpCapturedYUVMB, dumpCapturedYUVInterval);
            }
            // The enable flag is stored after the engine call and also when no engine exists, so
            // later partial updates start from it.
            enableDumpCapturedYUV = enable;
        }
        if (mRtcParameters.containsKey("key_encode_yuv_dump_enable") ||
                mRtcParameters.containsKey("key_encode_yuv_dump_space") ||
                mRtcParameters.containsKey("key_encode_yuv_dump_interval")) {
            if (mRtcParameters.containsKey("key_encode_yuv_dump_space")) {
                maxSpaceForDumpEncodeYUVMB = mRtcParameters.getInteger("key_encode_yuv_dump_space");
            }
            if (mRtcParameters.containsKey("key_encode_yuv_dump_interval")) {
                dumpEncodeYUVInterval = mRtcParameters.getInteger("key_encode_yuv_dump_interval");
            }
            int enable = enableDumpEncodeYUV;
            if (mRtcParameters.containsKey("key_encode_yuv_dump_enable")) {
                enable = mRtcParameters.getInteger("key_encode_yuv_dump_enable");
            }
            if (mRtcEngine != null) {
                mRtcEngine.setVideoDump("Encode", enable, maxSpaceForDumpEncodeYUVMB, dumpEncodeYUVInterval);
            }
            enableDumpEncodeYUV = enable;
        }
        // Encoded and decoded video dumps have no interval key, so 0 is always passed as the
        // interval.
        if (mRtcParameters.containsKey("key_encoded_video_dump_enable") ||
                mRtcParameters.containsKey("key_encoded_video_dump_space")) {
            if (mRtcParameters.containsKey("key_encoded_video_dump_space")) {
                maxSpaceForDumpEncodedVideoMB = mRtcParameters.getInteger("key_encoded_video_dump_space");
            }
            int enable = enableDumpEncodedVideo;
            if (mRtcParameters.containsKey("key_encoded_video_dump_enable")) {
                enable = mRtcParameters.getInteger("key_encoded_video_dump_enable");
            }
            if (mRtcEngine != null) {
                mRtcEngine.setVideoDump("Encoded", enable, maxSpaceForDumpEncodedVideoMB, 0);
            }
            enableDumpEncodedVideo = enable;
        }
        if (mRtcParameters.containsKey("key_decode_video_dump_enable") ||
                mRtcParameters.containsKey("key_decode_video_dump_space")) {
            if (mRtcParameters.containsKey("key_decode_video_dump_space")) {
                maxSpaceForDumpDecodeVideoMB = mRtcParameters.getInteger("key_decode_video_dump_space");
            }
            int enable = enableDumpDecodeVideo;
            if (mRtcParameters.containsKey("key_decode_video_dump_enable")) {
                enable = mRtcParameters.getInteger("key_decode_video_dump_enable");
            }
            if (mRtcEngine != null) {
                mRtcEngine.setVideoDump("Decode", enable, maxSpaceForDumpDecodeVideoMB, 0);
            }
            enableDumpDecodeVideo = enable;
        }
        if (mRtcParameters.containsKey("key_decoded_yuv_dump_enable") ||
                mRtcParameters.containsKey("key_decoded_yuv_dump_space") ||
                mRtcParameters.containsKey("key_decoded_yuv_dump_interval")) {
            if (mRtcParameters.containsKey("key_decoded_yuv_dump_space")) {
                maxSpaceForDumpDecodedYUVMB = mRtcParameters.getInteger("key_decoded_yuv_dump_space");
            }
            if (mRtcParameters.containsKey("key_decoded_yuv_dump_interval")) {
                dumpDecodedYUVInterval = mRtcParameters.getInteger("key_decoded_yuv_dump_interval");
            }
            int enable = enableDumpDecodedYUV;
            if (mRtcParameters.containsKey("key_decoded_yuv_dump_enable")) {
                enable = mRtcParameters.getInteger("key_decoded_yuv_dump_enable");
            }
            if (mRtcEngine != null) {
                mRtcEngine.setVideoDump("Decoded", enable, maxSpaceForDumpDecodedYUVMB, dumpDecodedYUVInterval);
            }
            enableDumpDecodedYUV = enable;
        }
        if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_enable") ||
                mRtcParameters.containsKey("key_postprocessed_yuv_dump_space") ||
                mRtcParameters.containsKey("key_postprocessed_yuv_dump_interval")) {
            if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_space")) {
                maxSpaceForDumpPostProcessedYUVMB = mRtcParameters.getInteger("key_postprocessed_yuv_dump_space");
            }
            if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_interval")) {
                dumpPostProcessedYUVInterval = mRtcParameters.getInteger("key_postprocessed_yuv_dump_interval");
            }
            int enable = enableDumpPostProcessedYUV;
            if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_enable")) {
                enable = mRtcParameters.getInteger("key_postprocessed_yuv_dump_enable");
            }
            if (mRtcEngine != null) {
                mRtcEngine.setVideoDump("PostProcessed", enable, maxSpaceForDumpPostProcessedYUVMB, dumpPostProcessedYUVInterval);
            }
            enableDumpPostProcessedYUV = enable;
        }
        if (mRtcParameters.containsKey("key_dispatcher_forwarded_ip")) {
            forwardIP = mRtcParameters.getString("key_dispatcher_forwarded_ip");
            Trace.i("NERtcImpl", "forward ip : " + forwardIP);
        }

        // Disabling AEC still calls setAecType, with type 0 and the same record source and playout
        // stream type. setAudioMode gets the same mode in both branches.
        if (mRtcParameters.containsKey("key_audio_aec_enable")) {
            mIsEnableAEC = mRtcParameters.getBoolean("key_audio_aec_enable");
            if (mRtcEngine != null) {
                int audioMode = Compat.adaptInt(CompatibleKey.KEY_AUDIO_MODE, -1);
                int audioRecordSource = Compat.adaptInt(CompatibleKey.KEY_AUDIO_RECORDER_SOURCE, -1);
                int audioPlayoutStreamType = Compat.adaptInt(CompatibleKey.KEY_AUDIO_PLAYOUT_STREAM_TYPE, -1);
                // Compat.adaptInt is given 2 here as its second argument, and -1 for mode, record
                // source and stream type.
                int audioAecType = Compat.adaptInt(CompatibleKey.KEY_AUDIO_AEC_TYPE, 2);
                if (mIsEnableAEC) {
                    mRtcEngine.setAecType(audioAecType, audioRecordSource, audioPlayoutStreamType);
                    mRtcEngine.setAudioMode(audioMode);
                } else {
                    mRtcEngine.setAecType(0, audioRecordSource, audioPlayoutStreamType);
                    mRtcEngine.setAudioMode(audioMode);
                }
            }
        }
        if (mRtcParameters.containsKey("key_audio_agc_enable")) {
            mIsEnableAGC = mRtcParameters.getBoolean("key_audio_agc_enable");
            if (mRtcEngine != null) {
                // Disabled AGC sends type 0. Enabled AGC sends the Compat value, with 1 as the
                // second argument.
                int agctype = mIsEnableAGC ? Compat.adaptInt(CompatibleKey.KEY_AUDIO_AGC_TYPE, 1) : 0;
                mRtcEngine.setAgcType(agctype);
            }
        }
        if (mRtcParameters.containsKey("key_audio_ns_enable")) {
            mIsEnableNS = mRtcParameters.getBoolean("key_audio_ns_enable");
            if (mRtcEngine != null) {
                // Disabled NS sends type 0. Enabled NS sends the Compat value, with 2 as the
                // second argument.
                int nstype = mIsEnableNS ? Compat.adaptInt(CompatibleKey.KEY_AUDIO_NS_TYPE, 2) : 0;
                mRtcEngine.setNsType(nstype);
            }
        }
        if (mRtcParameters.containsKey("key_audio_external_audio_mix")) {
            mIsAudioMix = mRtcParameters.getBoolean("key_audio_external_audio_mix");
            if (mRtcEngine != null) {
                mRtcEngine.setIsAudioMix(mIsAudioMix);
            }
        }
        if (mRtcParameters.containsKey("key_audio_ai_ns_enable")) {
            mIsAiNSEnable = mRtcParameters.getBoolean("key_audio_ai_ns_enable");
            if (mRtcEngine != null) {
                mRtcEngine.setAiNSEnable(mIsAiNSEnable);
            }
        }
        if (mRtcParameters.containsKey("key_enable_negative_uid")) {
            // GlobalRef is written through the class name, so this setting is shared rather than
            // held per instance.
            GlobalRef.enableNegativeUid = params.getBoolean(NERtcParameters.KEY_ENABLE_NEGATIVE_UID);
        }
        // The key is silently ignored unless mStatus is 1, and the previous userEnable1V1Mode
        // stays.
        if (mStatus == 1 && mRtcParameters.containsKey("key_enable_1v1_mode")) {
            userEnable1V1Mode = mRtcParameters.getBoolean("key_enable_1v1_mode");
        }
        if (mRtcParameters.containsKey("key_custom_extra_info")) {
            userCustomExtraInfo = mRtcParameters.getString("key_custom_extra_info");
        }

        // Runs after every non-empty parameter set, whether or not any key above matched.
        setConfigEngineParameters();
    }

    @Override
    public int setPlaybackAudioFrameParameters(NERtcAudioFrameRequestFormat requestFormat) {
        Trace.i("NERtcImpl", "setPlaybackAudioFrameParameters: " + requestFormat);
        int coderet;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setPlaybackAudioFrameParameters failed sdk uninitialized");
            coderet = 30005;
        } else {
            if(requestFormat == null){
                // A null format resets the playback frame request
                RTCAudioFrameRequestFormat rtcAudioFrameRequestFormat=new RTCAudioFrameRequestFormat();
                rtcAudioFrameRequestFormat.setReset(true);
                coderet=mRtcEngine.setPlaybackAudioFrameParameters(rtcAudioFrameRequestFormat);
            }else {
                coderet = mRtcEngine.setPlaybackAudioFrameParameters(NERtcLavaAudioAdapter.wrapReqFormat(requestFormat));
            }
            // Only engine results go through engineCodeToRtcCode. 30005 is returned as is.
            coderet = engineCodeToRtcCode(coderet);
        }
        // A null format reports the event with null params, since there are no channels or sample
        // rate to record.
        HashMap<String, Object> params = null;
        if (requestFormat != null) {
            params = new HashMap<>();
            params.put("channels", requestFormat.getChannels());
            params.put("sampleRate", requestFormat.getSampleRate());
        }
        PluginManager.reportApiEvent("setPlaybackAudioFrameParameters", coderet, params);
        return coderet;
    }

    @Override
    public int setPlayoutDeviceMute(boolean on) {
        Trace.i("NERtcImpl", "setPlayoutDeviceMute: " + on);
        int coderet;
        if (mRtcEngine == null) {
            coderet = 30005;
        } else {
            coderet = mRtcEngine.setPlayoutDeviceMute(on);
            // The field changes only on engine result 0, so it tracks the last mute state the
            // engine accepted.
            if (coderet == 0) {
                mPlayoutMute = on;
            }
            coderet = engineCodeToRtcCode(coderet);
        }
        // Reported even when the engine is missing, with the requested value, not the stored one.
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", on);
        PluginManager.reportApiEvent("setPlayoutDeviceMute", coderet, params);
        return coderet;
    }

    @Override
    public int setRecordDeviceMute(boolean on) {
        Trace.i("NERtcImpl", "setRecordDeviceMute: " + on);
        int coderet;
        if (mRtcEngine == null) {
            coderet = 30005;
        } else {
            coderet = mRtcEngine.setRecordDeviceMute(on);
            // The field changes only on engine result 0. A failed call leaves the previous mute
            // state.
            if (coderet == 0) {
                mRecordMute = on;
            }
            coderet = engineCodeToRtcCode(coderet);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", on);
        PluginManager.reportApiEvent("setRecordDeviceMute", coderet, params);
        return coderet;
    }

    @Override
    public int setRecordingAudioFrameParameters(final NERtcAudioFrameRequestFormat format) {
        Trace.i(TAG, "setRecordingAudioFrameParameters: " + format);

        int ret;
        if (mRtcEngine == null) {
            Trace.e(TAG, "setRecordingAudioFrameParameters failed sdk uninitialized");
            ret = 30005;
        } else {
            // A null format sends a reset request to the engine instead of a wrapped format.
            if (format == null) {
                RTCAudioFrameRequestFormat reqFormat = new RTCAudioFrameRequestFormat();
                reqFormat.setReset(true);
                ret = mRtcEngine.setRecordingAudioFrameParameters(reqFormat);
            } else {
                ret = mRtcEngine.setRecordingAudioFrameParameters(NERtcLavaAudioAdapter.wrapReqFormat(format));
            }
            // Only the engine's code is converted; 30005 from the branch above is returned
            // unchanged.
            ret = engineCodeToRtcCode(ret);
        }

        // Parameters are reported only for a non-null format.
        HashMap<String, Object> actionParams = null;
        if (format != null) {
            actionParams = new HashMap<>();
            actionParams.put("channels", format.getChannels());
            actionParams.put("sampleRate", format.getSampleRate());
        }

        PluginManager.reportApiEvent("setRecordingAudioFrameParameters", ret, actionParams);
        return ret;
    }

    @Override
    public int setRemoteCanvasWatermarkConfigs(final long uid, final NERtcVideoStreamType streamType, final NERtcCanvasWatermarkConfig config) {
        Trace.i(TAG, "setRemoteCanvasWatermarkConfigs uid: " + uid + " streamType: " + streamType + " config: " + config);

        if (mRtcEngine == null) {
            Trace.e(TAG, "setRemoteCanvasWatermarkConfigs failed rtcEngine is null");

            return 30005;
        }

        if (config != null) {
            // Limits: at most 10 text and 4 image watermarks. Null arrays and a null config pass
            // through to the canvas.
            if (config.textWatermarks != null && config.textWatermarks.length > 10) {
                Trace.e(TAG, "setRemoteCanvasWatermarkConfigs failed textWatermarks len > 10");
                return 30003;
            }
            if (config.imageWatermarks != null && config.imageWatermarks.length > 4) {
                Trace.e(TAG, "setRemoteCanvasWatermarkConfigs failed imageWatermarks len > 4");
                return 30003;
            }
        }

        // The main stream maps to "video-default"; every other value, null included, maps to
        // "screen-share-default". The call only succeeds when that render is an NERtcVideoView.
        RtcUserInfo.VideoInfo videoInfo = findVideoInfo(uid, parseVideoType(streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeMain ? "video-default" : "screen-share-default"));
        if (videoInfo == null || !(videoInfo.videoRender instanceof NERtcVideoView)) {
            Trace.e(TAG, "setRemoteCanvasWatermarkConfigs failed streamType: " + streamType + " canvas not set!");
            return 30003;
        }
        NERtcVideoView canvas = (NERtcVideoView) videoInfo.videoRender;
        canvas.setWatermarkConfig(config);
        return 0;
    }

    @Override
    public int setSpeakerphoneOn(boolean on) {
        Trace.i(TAG, "setSpeakerphoneOn: " + on);

        int nReturn = 30005;
        if (mRtcEngine != null) {
            // The flag is stored before the engine call and stays set even when the call fails.
            mUserSelf.isSpeakerphoneOn = on;
            int ret = mRtcEngine.setSpeakerphoneOn(on);
            nReturn = engineCodeToRtcCode(ret);
        }

        HashMap<String, Object> actionParams = new HashMap<>();
        actionParams.put("enable", on);
        PluginManager.reportApiEvent("setSpeakerphoneOn", nReturn, actionParams);
        return nReturn;
    }

    @Override
    public void setVideoCallback(final NERtcVideoCallback callback, final boolean textureWithI420) {
        Trace.i(TAG, "setVideoCallback: " + callback);

        int ret;
        if (mRtcEngine != null) {
            if (callback == null) {
                mRtcEngine.setVideoFrameFilter(null);
            } else {
                mRtcEngine.setVideoFrameFilter(new IVideoFrameFilter() {
                    @Override
                    public VideoFrame onVideoFrameFilter(VideoFrame frame) {

                        // The GL handler thread is created lazily on the first filtered frame and
                        // reused for all later frames.
                        if (mEglHandler == null) {
                            HandlerThread hThread = new HandlerThread("NERtcGLThread");
                            hThread.start();
                            mEglHandler = new Handler(hThread.getLooper());
                        }

                        // rtcVideoFrame and filterdFrame are fields of this filter instance, so
                        // every frame reuses the same objects.
                        if (rtcVideoFrame == null) {
                            rtcVideoFrame = new NERtcVideoFrame();
                        }
                        rtcVideoFrame.width = frame.getBuffer().getWidth();
                        rtcVideoFrame.height = frame.getBuffer().getHeight();
                        rtcVideoFrame.rotation = frame.getRotation();
                        rtcVideoFrame.timeStamp = frame.getTimestampNs();
                        // Size of an I420 frame: a full-size luma plane plus two quarter-size
                        // chroma planes, for example 640x480 gives 460800 bytes. The buffer is
                        // kept across frames and only replaced when it is too small.
                        int dataSize = rtcVideoFrame.width * rtcVideoFrame.height * 3 / 2;
                        if (rtcVideoFrame.data == null || rtcVideoFrame.data.length < dataSize) {
                            rtcVideoFrame.data = new byte[dataSize];
                        }

                        rtcVideoFrame = VideoFrameUtils.getNeRTCVideoFrame(frame, textureWithI420, rtcVideoFrame);

                        // The frame could not be converted, so null is returned without calling
                        // the user.
                        if (rtcVideoFrame == null) {
                            return null;
                        }

                        // 在GL线程上回调给用户，再转换回webrtc的帧
                        ThreadUtils.runOnThreadBlocking(mEglHandler,()->{
                            // Created once, on the GL thread, sharing the engine's EGL context.
                            // The dummy pbuffer surface lets the context be made current with no
                            // window, so the user callback can touch the frame's textures.
                            if (mEglBase == null) {
                                mEglBase = EglBaseFactory.createEglBase(mRtcEngine.getEglSharedContext(), EglBase.CONFIG_PIXEL_BUFFER);
                                mEglBase.createDummyPbufferSurface();
                                mEglBase.makeCurrent();
                            }

                            boolean ret = callback.onVideoCallback(rtcVideoFrame);
                            if (ret) {
                                // Makes sure GL work issued by the user callback has finished
                                // before the frame is wrapped back and used from another thread.
                                GLES20.glFinish();
                                filterdFrame = VideoFrameUtils.getWebRtcVideoFrame(rtcVideoFrame, frame);
                            } else {
                                // A false return from the user makes the filter return null for
                                // this frame.
                                filterdFrame = null;
                            }
                        });

                        return filterdFrame;
                    }

                    public NERtcVideoFrame rtcVideoFrame = null;
                    public VideoFrame filterdFrame = null;
                });
            }
            ret = 0;
        } else {
            ret = 30005;
        }

        HashMap<String, Object> actionParams = new HashMap<>();
        // Only the callback's hash code is reported, or "null" when it is cleared.
        actionParams.put("callback", String.valueOf(callback != null ? callback.hashCode() : "null"));
        PluginManager.reportApiEvent("setVideoCallback", ret, actionParams);
    }

    @Override
    public int setVoiceBeautifierPreset(int preset) {
        Trace.i(TAG, "setVoiceBeautifierPreset:" + preset);

        int ret;
        if (mRtcEngine != null) {
            ret = engineCodeToRtcCode(mRtcEngine.setVoiceBeautifierPreset(preset));
        } else {
            ret = 30005;
        }

        HashMap<String, Object> actionParams = new HashMap<>();
        actionParams.put("preset", preset);
        PluginManager.reportApiEvent("setVoiceBeautifierPreset", ret, actionParams);
        return ret;
    }

    @Override
    public int setupLocalSubStreamVideoCanvas(IVideoRender view) {
        Trace.i(TAG, "setupLocalSubStreamVideoCanvas: " + view);

        int ret;
        if (mRtcEngine != null) {
            ret = setLocalRender("screen-share-default", view);
            // The sub stream is never mirrored. This is applied only when the render was set
            // successfully.
            if (ret == 0 && view != null) {
                // 辅路不设置镜像
                view.setMirror(false);
            }
            ret = engineCodeToRtcCode(ret);
        } else {
            ret = 30005;
        }

        HashMap<String, Object> actionParams = new HashMap<>();
        actionParams.put("setup", view != null);
        actionParams.put("render", String.valueOf(view != null ? view.hashCode() : "null"));
        PluginManager.reportApiEvent("setupLocalSubStreamVideoCanvas", ret, actionParams);
        return ret;
    }

    @Override
    public int setupLocalVideoCanvas(IVideoRender view) {
        Trace.i(TAG, "setupLocalVideoCanvas: " + view);

        int ret;
        if (mRtcEngine != null) {
            ret = setLocalRender("video-default", view);
            if (ret == 0 && view != null) {
                // Mirroring needs both the front camera and the mirror setting to be on.
                view.setMirror(mLocalFrontPreviewMirror && mFrontCamera);
            }

            ret = engineCodeToRtcCode(ret);
        } else {
            ret = 30005;
        }

        HashMap<String, Object> actionParams = new HashMap<>();
        actionParams.put("setup", view != null);
        actionParams.put("render", String.valueOf(view != null ? view.hashCode() : "null"));
        PluginManager.reportApiEvent("setupLocalVideoCanvas", ret, actionParams);
        return ret;
    }

    @Override
    public int setupRemoteSubStreamVideoCanvas(IVideoRender view, long uid) {
        Trace.i(TAG, "setupRemoteSubStreamVideoCanvas uid: " + uid + " render: " + view);

        int ret;
        if (mRtcEngine != null) {
            ret = setRemoteRender(uid, "screen-share-default", view);
            ret = engineCodeToRtcCode(ret);
        } else {
            ret = 30005;
        }

        HashMap<String, Object> actionParams = new HashMap<>();
        actionParams.put("uid", uid);
        actionParams.put("setup", view != null);
        actionParams.put("render", String.valueOf(view != null ? view.hashCode() : "null"));
        PluginManager.reportApiEvent("setupRemoteSubStreamVideoCanvas", ret, actionParams);
        return ret;
    }

    @Override
    public int setupRemoteVideoCanvas(IVideoRender view, long uid) {
        Trace.i(TAG, "setupRemoteVideoCanvas uid: " + uid + " render: " + view);

        // The uid is normalized before it is used and reported; the sub-stream variant skips this
        // step.
        uid = checkUid(uid);

        int ret;
        if (mRtcEngine != null) {
            ret = setRemoteRender(uid, "video-default", view);
            ret = engineCodeToRtcCode(ret);
        } else {
            ret = 30005;
        }

        HashMap<String, Object> actionParams = new HashMap<>();
        actionParams.put("uid", uid);
        actionParams.put("setup", view != null);
        actionParams.put("render", String.valueOf(view != null ? view.hashCode() : "null"));
        PluginManager.reportApiEvent("setupRemoteVideoCanvas", ret, actionParams);
        return ret;
    }

    @Override
    public int startAudioDump() {
        Trace.i(TAG, "startAudioDump");

        int ret;
        if (mRtcEngine != null) {
            // With a null mDumpPath, java.io.File treats this as the bare relative name
            // "nertc_audio.dump".
            File dumpFile = new File(mDumpPath, "nertc_audio.dump");
            ret = engineCodeToRtcCode(mRtcEngine.startAudioDump(dumpFile.getAbsolutePath(), 0L));
        } else {
            ret = 30005;
        }
        // Set even when the engine is absent or the dump fails to start.
        mCalledAudioDump = true;

        PluginManager.reportApiEvent("startAudioDump", ret);
        return ret;
    }

    @Override
    public int startAudioMixing(NERtcCreateAudioMixingOption option) {
        Trace.i(TAG, "startAudioMixing: " + option);

        int ret = 30005;
        HashMap<String, Object> actionParams = null;
        // A null option or an empty path gives 30003. A missing engine or a running mix keeps
        // 30005 and reports null parameters.
        if (option != null && !TextUtils.isEmpty(option.path)) {
            if (mRtcEngine == null) {
                Trace.e(TAG, "startAudioMixing failed sdk uninitialized !");
            } else if (mAudioMixingTask != null) {
                Trace.e(TAG, "startAudioMixing failed the previous audioMixing is not stopped yet");
            } else {
                RtcAudioTask task = new RtcAudioTask();
                task.type = 0;
                task.path = option.path;
                task.settingLoopCount = option.loopCount;
                task.loopCount = option.loopCount;
                // A loopCount of zero or less means loop without end. settingLoopCount keeps the
                // value as requested.
                task.looped = option.loopCount <= 0;
                task.playbackEnabled = option.playbackEnabled;
                task.playbackVolume = option.playbackVolume;
                task.sendEnabled = option.sendEnabled;
                task.sendVolume = option.sendVolume;
                ret = createAudioMixingTask(task, "startAudioMixing failed :");
                // Any non-negative result counts as success and is normalized to 0; a negative
                // result is returned as is.
                if (ret >= 0) {
                    mRtcEngine.addMixTask(task.taskId);
                    mAudioMixingTask = task;
                    ret = 0;
                    Trace.i(TAG, "startAudioMixing success");
                }

                actionParams = new HashMap<>();
                actionParams.put("loopCount", option.loopCount);
                actionParams.put("playbackEnabled", option.playbackEnabled);
                actionParams.put("playbackVolume", option.playbackVolume);
                actionParams.put("sendEnabled", option.sendEnabled);
                actionParams.put("sendVolume", option.sendVolume);
            }
        } else {
            Trace.e(TAG, "startAudioMixing illegal argument !");
            ret = 30003;
        }

        PluginManager.reportApiEvent("startAudioMixing", ret, actionParams);
        return ret;
    }

    @Override
    public int startAudioRecording(String filePath, int sampleRate, int quality) {
        Trace.i(TAG, "startAudioRecording , path : " + filePath
                + " , sampleRate : " + sampleRate + ", quality:" + quality);

        int ret;
        // The empty path is checked before the engine state. The engine's code is returned
        // unconverted.
        if (StringUtils.isEmpty(filePath)) {
            ret = 30003;
        } else if (!isValidStatus()) {
            ret = 30005;
        } else {
            ret = mRtcEngine.startAudioRecording(filePath, sampleRate, quality);
        }

        HashMap<String, Object> actionParams = new HashMap<>();
        actionParams.put("filePath", filePath);
        actionParams.put("sampleRate", sampleRate);
        actionParams.put("quality", quality);
        PluginManager.reportApiEvent("startAudioRecording", ret, actionParams);
        return ret;
    }

    @Override
    public int startChannelMediaRelay(final NERtcMediaRelayParam.ChannelMediaRelayConfiguration config) {
        int ret = 0;

        // A relay that is already started returns at once, without posting a task.
        if (channelMediaRelayStarted) {
            ret = 30110;
            PluginManager.reportApiEvent("startChannelMediaRelay", ret, null);
            return ret;
        }

        final Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> mDstConfig = config.getDstMediaInfo();

        if (mDstConfig.isEmpty()) {
            ret = 30003;
        } else {
            if (mStatus != 3) {
                Trace.e(TAG, "startChannelMediaRelay error: statue illegal!");
                ret = 30005;
            } else {
                if (mRtcEngine == null) {
                    Trace.e(TAG, "startChannelMediaRelay error: engine is null");
                    ret = 30005;
                }
            }
        }

        // Cleared on the calling thread; the room-thread task below fills it.
        mMediaRelayInfo.clear();

        // The pre-check result is carried into the task and reported in the first receive event.
        final int finalRet = ret;
        // Kept so the pending relay can be cancelled while its channel requests are still in
        // flight.
        postOnRoomThread(startMediaRelayTask = new CancelableTask("startChannelMediaRelay") {
            @Override
            public void action() {
                int code;
                // The callback is read once when the task starts and used for every event it
                // posts.
                NERtcCallbackEx ex = getCallbackEx();
                postOnUI(() -> {
                    if (ex != null) {
                        ex.onMediaRelayStatesChange(1, rtcLoginParam.getRoomName());
                        ex.onMediaRelayReceiveEvent(1, finalRet, rtcLoginParam.getRoomName());
                    }
                });

                // Destinations are queried one after another on the room thread with blocking HTTP
                // calls. A failed one is reported with state 3 and left out of the relay.
                for (String s : mDstConfig.keySet()) {
                    final NERtcMediaRelayParam.ChannelMediaRelayInfo info = mDstConfig.get(s);
                    HttpStack.HttpStackResponse response = getChannelInfo(info.getChannelToken(), info.getChannelName(),
                            info.getChannelUid());
                    Trace.i(TAG, "startChannelMediaRelay get response: " + response);
                    RtcServerConfigParser srvConfig = null;
                    if (response == null) {
                        Trace.e(TAG, "startChannelMediaRelay request error response is null ");
                        // No response is reported as 408, and any non-200 status as 500.
                        code = 408;
                    } else if (response.code != 200) {
                        Trace.e(TAG, "startChannelMediaRelay request error http failed -> " + response.code);
                        code = 500;
                    } else {
                        srvConfig = parserChannelInfo(response);
                        code = parseConfigCode(srvConfig);
                    }

                    // Checked after each blocking request because the task may be cancelled, or
                    // the status may leave 3, while the request is in flight. The relay is then
                    // never started.
                    if (isCanceled() || mStatus != 3) {
                        Trace.w(TAG, "start media relay get channel info success , but task cancel");
                        return;
                    }

                    if (srvConfig != null && code == 0) {
                        RTCMediaRelayParam param = new RTCMediaRelayParam();
                        param.setRoomID(srvConfig.getConfig().channel);
                        param.setRoomName(info.getChannelName());
                        param.setToken(srvConfig.getConfig().token);
                        param.setUserID(info.getChannelUid());
                        mMediaRelayInfo.add(param);
                    } else {
                        final int finalCode = code;
                        postOnUI(() -> {
                            if (ex != null) {
                                ex.onMediaRelayStatesChange(3, info.getChannelName());
                                ex.onMediaRelayReceiveEvent(100, finalCode, info.getChannelName());
                            }
                        });
                    }
                }

                if (isCanceled() || mStatus != 3) {
                    Trace.w(TAG, "pending start media relay get channel info success , but task cancel");
                    return;
                }
                // Starts with whichever destinations succeeded. The started flag is set only when
                // the engine returns 0.
                int ret = mRtcEngine.startMediaRelay(mMediaRelayInfo);
                if (ret == 0) {
                    channelMediaRelayStarted = true;
                }
            }
        });

        HashMap<String, Object> actionParams = new HashMap<>();
        String concatCname = "";
        // The channel names are joined with a space after each one, for example "a b ".
        for (String cname : mDstConfig.keySet()) {
            concatCname += cname + " ";
        }
        actionParams.put("cnames", concatCname);
        PluginManager.reportApiEvent("startChannelMediaRelay", ret, actionParams);
        return ret;
    }

    @Override
    public int startScreenCapture(NERtcScreenConfig screenConfig, Intent mediaProjectionPermissionResultData,
            MediaProjection.Callback callback) {
        Trace.i("NERtcImpl", "startScreenCapture profile: " + screenConfig + " intent: "
                + mediaProjectionPermissionResultData + " callback: " + callback
                + " current Role: " + rtcLoginParam.getUserRole());

        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "screen-share-default");//获取视频信息
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "startScreenCapture sdk uninitialized");
            return 30005;
        } else if (videoInfo.isVideoStarted) {//已开启屏幕共享则不重复开启，退出
            Trace.w("NERtcImpl", "startScreenCapture cancel because has already startScreenCapture");
            return 30005;
        }
        checkVideoEncodeConfig(screenConfig);//检查视频配置
        int ret = 0;
        // 状态不满足时先缓存屏幕共享请求
        if (mStatus == 5 || mFailOverLeave || rtcLoginParam.getUserRole() != 0) {
            Trace.w("NERtcImpl", "startScreenCapture but is fail over so cache it!");
            videoInfo.isVideoStarted = true;
            videoInfo.screenIntent = mediaProjectionPermissionResultData;
            videoInfo.screenCallback = callback;
            videoInfo.screenConfig = screenConfig;
        } else {
            ret = startLocalScreenInternal(screenConfig, mediaProjectionPermissionResultData, callback);
            ret = engineCodeToRtcCode(ret);
        }
        // This is reported on both the cached and the direct path, but not on the early 30005
        // returns.
        HashMap<String, Object> param = new HashMap<>();
        param.put("screenProfile", screenConfig.videoProfile);
        PluginManager.reportApiEvent("startScreenCapture", ret, param);
        return ret;
    }

    @Override
    public int startVideoPreview() {
        Trace.i("NERtcImpl", "startVideoPreview");
        int ret;
        // Preview is refused without an engine, for an audience, or at status 3.
        if (mRtcEngine == null || isAudience() || mStatus == 3) {
            ret = 30005;
            Trace.w("NERtcImpl", "startVideoPreview ERR_INVALID_OPERATION");
        } else {
            // The flag is set before the engine call. stopVideoPreview calls stopPreview only
            // while this flag is set.
            mUserSelf.isVideoPreview = true;//摄像头设置为预览
            if (mIsExternalVideoSource) {//外部视频源
                createExternalCapturer();//创建外部捕获
            }
            RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");//获取视频信息
            int engineCode = mRtcEngine.startPreview(mFrontCamera, videoInfo.pubProfile);//预览
            ret = engineCodeToRtcCode(engineCode);//转为返回的错误码
        }
        PluginManager.reportApiEvent("startVideoPreview", ret);
        return ret;
    }


    @Override
    public int stopAllEffects() {
        Trace.i("NERtcImpl", "stopAllEffects");
        // All effects are stopped first and the map is cleared once afterwards, because removing
        // entries while indexing by i would skip some. Individual failures are ignored and 0 is
        // returned.
        for (int i = 0; i < mAudioEffectTasks.size(); i++) {
            final RtcAudioTask task = mAudioEffectTasks.valueAt(i);
            removeEffectMixTask(task.externalId);
        }
        mAudioEffectTasks.clear();
        PluginManager.reportApiEvent("stopAllEffects", 0);
        return 0;
    }

    @Override
    public int stopAudioDump() {
        Trace.i("NERtcImpl", "stopAudioDump");
        int ret = 0;
        if (mRtcEngine != null) {
            ret = engineCodeToRtcCode(mRtcEngine.stopAudioDump());//停止音频dump
        } else {
            ret = 30005;
        }
        PluginManager.reportApiEvent("stopAudioDump", ret);
        return ret;
    }

    @Override
    public int stopAudioMixing() {
        Trace.i("NERtcImpl", "stopAudioMixing");
        int ret = 0;
        // Returns 30005 when no mixing is running or there is no engine.
        if (mAudioMixingTask == null || mRtcEngine == null) {
            Trace.i("NERtcImpl", "stopAudioMixing failed AudioMixing not started");
            ret = 30005;
        } else {
            mRtcEngine.removeMixTask(mAudioMixingTask.taskId);
            // Clearing the task allows a new mixing to start. The engine's result is not checked,
            // so this path returns 0.
            mAudioMixingTask = null;
        }
        PluginManager.reportApiEvent("stopAudioMixing", ret, null);
        return ret;
    }

    @Override
    public int stopAudioRecording() {
        Trace.i("NERtcImpl", "stopAudioRecording ");
        int ret = 0;
        if (isValidStatus()) {
            ret = engineCodeToRtcCode(mRtcEngine.stopAudioRecording());
        } else {
            ret = 30005;
        }
        PluginManager.reportApiEvent("stopAudioRecording", ret);
        return ret;
    }

    /**
     * 停止媒体通道转发
     */
    @Override
    public int stopChannelMediaRelay() {
        // The relay cache is cleared on every call, even when no relay is running or the stop
        // fails.
        mMediaRelayInfo.clear();//清缓存
        if (!channelMediaRelayStarted) {//未开启媒体转发
            PluginManager.reportApiEvent("stopChannelMediaRelay", 30110, null);
            return 30110;
        }
        int engineCode = mRtcEngine.stopMediaRelay();
        int ret = engineCodeToRtcCode(engineCode);
        // The started flag is cleared only on success, so a failed stop can be retried.
        if (ret == 0) {
            channelMediaRelayStarted = false;
        }
        PluginManager.reportApiEvent("stopChannelMediaRelay", ret, null);
        return ret;
    }

    @Override
    public int stopEffect(int effectId) {
        Trace.i("NERtcImpl", "stopEffect: " + effectId);
        int ret = removeEffectMixTask(effectId);
        // The task is kept in the map when removal fails.
        if (ret == 0) {
            mAudioEffectTasks.remove(effectId);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", effectId);
        PluginManager.reportApiEvent("stopEffect", ret, param);
        return ret;
    }

    @Override
    public void stopScreenCapture() {
        Trace.i("NERtcImpl", "stopScreenCapture");
        int ret = stopScreenCaptureInternal();
        PluginManager.reportApiEvent("stopScreenCapture", ret, null);
    }

    @Override
    public int stopVideoPreview() {
        Trace.i("NERtcImpl", "stopVideoPreview");
        int ret;
        if (mRtcEngine == null || mStatus == 3) {
            Trace.w("NERtcImpl", "stopVideoPreview ERR_INVALID_OPERATION");
            ret = 30005;
        } else {
            // The external capturer is released even when no preview was running.
            if (mIsExternalVideoSource) {
                releaseExternalCapturer();
            }
            ret = 0;
            // The engine is stopped only if a preview was started here. Otherwise the call returns
            // 0.
            if (mUserSelf.isVideoPreview) {
                ret = mRtcEngine.stopPreview();
                // The flag is cleared whatever stopPreview returned.
                mUserSelf.isVideoPreview = false;
                ret = engineCodeToRtcCode(ret);
            }
        }
        PluginManager.reportApiEvent("stopVideoPreview", ret);
        return ret;
    }

    @Override
    public int subscribeAllRemoteAudioStreams(boolean subscribe) {
        Trace.i("NERtcImpl", "subscribeAllRemoteAudioStream subscribe: " + subscribe);

        int ret = 0;
        // The choice is stored before any engine call, whatever the outcome. Null means this
        // method was never called.
        mAutoSubscribeAllAudio = subscribe;
        // With ASL on, one call covers all streams.
        if (mASLEnable) {//aslEnable
            ret = tryEnableAslStream(subscribe);
        } else {
            // Without ASL each user gets its own engine call, and ret keeps only the last user's
            // result, so an earlier failure is overwritten. An empty user list returns 0.
            for (int i = 0; i < mUserSparseArray.size(); i++) {
                RtcUserInfo userInfo = mUserSparseArray.valueAt(i);
                if (userInfo == null) {
                    Trace.w("NERtcImpl", "subscribeAllRemoteAudioStream , but user be removed , i : " + i);
                    continue;
                }
                if (subscribe) {
                    // Subscribing skips users who are already subscribed. Unsubscribing always
                    // calls the engine.
                    if (!userInfo.isAudioSubscribed) {
                        ret = subscribeAudioInner(userInfo, true);
                    } else {
                        ret = 0;
                    }
                } else {
                    ret = unsubscribeAudioInner(userInfo, true);
                }
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("subscribe", subscribe);
        PluginManager.reportApiEvent("subscribeAllRemoteAudioStreams", ret, param);
        return ret;
    }

    @Override
    public int subscribeRemoteAudioStream(long uid, boolean subscribe) {
        Trace.i("NERtcImpl", "subscribeRemoteAudioStream uid: " + uid + " subscribe: " + subscribe);
        // Per-user audio subscription is refused while auto-subscribe is on, before the uid or
        // status is checked.
        if (mAutoSubscribeAudio) {
            Trace.e("NERtcImpl", "subscribeRemoteAudioStream uid: " + uid + " subscribe: " + subscribe
                    + " failed: ENGINE_ERROR_INVALID_STATE");
            return 30005;
        }
        int ret = 0;
        uid = checkUid(uid);//检查用户id
        if (!isValidStatus()) {//检查是否正常链接中
            Trace.e("NERtcImpl", "subscribeRemoteAudioStream  ERR_INVALID_OPERATION");
            ret = 30005;
        } else {
            RtcUserInfo userInfo = mUserSparseArray.get(uid);
            // An unknown uid gives 30105 and changes nothing.
            ret = userInfo != null ? 0 : 30105;
            if (userInfo != null && userInfo.isAudioSubscribed != subscribe) {
                // The engine is called only while the remote audio is started. Otherwise only the
                // wanted state is recorded below.
                if (userInfo.isAudioStarted) {//远端音频已开启
                    FunctionEvent.commit(FunctionEvent.FUNCTION_AUDIO_SUB, subscribe, null, uid);
                    if (subscribe) {
                        ret = subscribeAudioInner(userInfo, true);
                    } else {
                        ret = unsubscribeAudioInner(userInfo, true);
                    }
                }
                // The wanted state is stored even when the engine call failed.
                userInfo.isAudioSubscribed = subscribe;
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("subscribe", subscribe);
        PluginManager.reportApiEvent("subscribeRemoteAudioStream", ret, param);
        return ret;
    }

    @Override
    public int subscribeRemoteSubStreamVideo(long uid, boolean subscribe) {
        Trace.i("NERtcImpl", "subscribeRemoteSubStreamVideo uid: " + uid + " subscribe: " + subscribe);
        int ret = 0;
        if (!isValidStatus()) {
            Trace.e("NERtcImpl", "subscribeRemoteSubStreamVideo ERR_INVALID_OPERATION");
            ret = 30005;
        } else {
            RtcUserInfo userInfo = mUserSparseArray.get(uid);
            ret = userInfo != null ? 0 : 30105;
            RtcUserInfo.VideoInfo subVideoInfo = userInfo != null ? getVideoInfo(userInfo, "screen-share-default") : null;
            if (subVideoInfo != null && subVideoInfo.isVideoSubscribed != subscribe) {
                // The wanted state is stored before the engine call and kept even if that call
                // fails.
                subVideoInfo.isVideoSubscribed = subscribe;
                if (subVideoInfo.isVideoStarted) {
                    String sourceId = subVideoInfo.sourceId;
                    Trace.i("NERtcImpl", "subscribeRemoteSubStreamVideo uid: " + uid + " profile: " + subVideoInfo.subProfile
                            + " sourceId: " + sourceId);

                    ret = subscribe ? mRtcEngine.subscribeVideo(uid, subVideoInfo.subProfile, sourceId)
                            : mRtcEngine.unsubscribeVideo(uid, sourceId);
                    ret = engineCodeToRtcCode(ret);
                    if (ret == 0) {
                        // A render is attached only after a successful subscribe.
                        if (subscribe && subVideoInfo.videoRender != null) {
                            initRender(uid, subVideoInfo.videoRender, subVideoInfo.videoType);
                            mRtcEngine.setRemoteVideoRender(subVideoInfo.videoRender, uid, sourceId);
                        }
                    }
                }
                // An unsubscribe clears the shown frame even when the stream was not started or
                // the engine call failed.
                if (!subscribe && subVideoInfo.videoRender instanceof NERtcVideoView) {//关闭清空画面
                    ((NERtcVideoView) subVideoInfo.videoRender).mVideoView.clearImage();
                }
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("subscribe", subscribe);
        PluginManager.reportApiEvent("subscribeRemoteSubStreamVideo", ret, param);
        return ret;
    }

    @Override
    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe) {
        Trace.i("NERtcImpl", "subscribeRemoteVideoStream uid: " + uid + " streamType: " + streamType + " subscribe: " + subscribe);
        int ret = 0;
        uid = checkUid(uid);
        if (!isValidStatus()) {
            Trace.e("NERtcImpl", "subscribeRemoteVideoStream ERR_INVALID_OPERATION");
            ret = 30005;
        } else {
            RtcUserInfo userInfo = mUserSparseArray.get(uid);
            ret = userInfo != null ? 0 : 30105;
            RtcUserInfo.VideoInfo mainVideoInfo = userInfo != null ? getVideoInfo(userInfo, "video-default") : null;
            // A low stream maps to profile 1. Any other value, including null, maps to 4.
            int subProfile = streamType == NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeLow
                    ? 1 : 4;

            // This also runs when only the stream type changes. For example, switching a
            // subscribed user from high to low calls subscribeVideo again with profile 1.
            if (mainVideoInfo != null && (mainVideoInfo.isVideoSubscribed != subscribe
                    || subProfile != mainVideoInfo.subProfile)) {
                mainVideoInfo.subProfile = subProfile;
                mainVideoInfo.isVideoSubscribed = subscribe;
                if (mainVideoInfo.isVideoStarted) {
                    String sourceId = mainVideoInfo.sourceId;
                    Trace.i("NERtcImpl", "subscribeRemoteVideoStream uid: " + uid + " profile: "
                            + mainVideoInfo.subProfile + " sourceId: " + sourceId);
                    ret = subscribe ? mRtcEngine.subscribeVideo(uid, mainVideoInfo.subProfile, sourceId)
                            : mRtcEngine.unsubscribeVideo(uid, sourceId);
                    ret = engineCodeToRtcCode(ret);
                    if (ret == 0) {
                        if (subscribe && mainVideoInfo.videoRender != null) {
                            initRender(uid, mainVideoInfo.videoRender, mainVideoInfo.videoType);
                            mRtcEngine.setRemoteVideoRender(mainVideoInfo.videoRender, uid, sourceId);
                        }
                    }
                    // This is committed whenever the stream is started, whether or not the engine
                    // call succeeded.
                    FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO_SUB, subscribe, String.valueOf(mainVideoInfo.subProfile), uid);
                }
                if (!subscribe && mainVideoInfo.videoRender instanceof NERtcVideoView) {
                    ((NERtcVideoView) mainVideoInfo.videoRender).mVideoView.clearImage();
                }
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        if (subscribe) {
            // The stream type is reported only on subscribe. Null is reported as 0.
            param.put("streamType", streamType != null ? streamType.ordinal() : 0);
        }
        param.put("subscribe", subscribe);
        PluginManager.reportApiEvent("subscribeRemoteVideoStream", ret, param);
        return ret;
    }

    @Override
    public int switchCamera() {
        Trace.i("NERtcImpl", "switchCamera");
        int ret;
        // Camera switching is refused without an engine, for an external capturer, and at status
        // 2.
        if (mRtcEngine == null) {
            ret = 30005;
        } else if (mExternalCapturer != null) {
            // 外部自采集时不支持该功能
            Trace.w("NERtcImpl", "switchCamera in externalVideoSource mode so cancel");
            ret = 30005;
        } else if (mStatus == 2) {
            Trace.w("NERtcImpl", "switchCamera on joining so cancel");
            ret = 30005;
        } else {
            RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
            // At status 3 the engine must already be publishing video and switches in place.
            // Otherwise a preview must be running and is restarted with the other camera.
            if (mStatus == 3) {
                if (!videoInfo.isVideoStarted) {
                    Trace.w("NERtcImpl", "switchCamera video not started so cancel");
                    PluginManager.reportApiEvent("switchCamera", 30005);
                    return engineCodeToRtcCode(30005);
                }
                ret = mRtcEngine.switchCamera();
            } else {
                if (!mUserSelf.isVideoPreview) {
                    Trace.w("NERtcImpl", "switchCamera preview not started so cancel");
                    PluginManager.reportApiEvent("switchCamera", 30005);
                    return engineCodeToRtcCode(30005);
                }
                // The result of stopPreview is ignored. Only startPreview decides ret.
                mRtcEngine.stopPreview();
                ret = mRtcEngine.startPreview(!mFrontCamera, videoInfo.pubProfile);
            }
            if (ret == 0) {
                // The flag flips only on success, so the mirror below follows the camera actually
                // in use.
                mFrontCamera = !mFrontCamera;//切换前后置摄像头标记
            }
            IVideoRender render = videoInfo.videoRender;
            if (render != null) {
                mRtcEngine.setLocalVideoRender(render);
                // Mirroring applies only to the front camera, and only while local front mirroring
                // is enabled.
                render.setMirror(mLocalFrontPreviewMirror && mFrontCamera);
            }
            // Cached camera parameters are dropped after every switch attempt that reaches the
            // engine.
            mCameraParam = null;
        }
        PluginManager.reportApiEvent("switchCamera", ret);
        return engineCodeToRtcCode(ret);
    }

    /**
     * 切换频道，仅限已加入频道的观众使用。
     *
     * @param token       目标频道的 token
     * @param channelName 要切换的频道的名字，为空时返回 30003
     * @return 执行结果：0 表示成功，其他为错误码
     */
    @Override
    public int switchChannel(String token, String channelName) {
        int ret;
        // 需要先判断channelName是否符合规范
        if (TextUtils.isEmpty(channelName)) {
            ret = 30003;
        } else if (mStatus != 3) {
            ret = 30109;
        } else if (!isAudience()) {//是否是观众
            ret = 403;
        } else if (channelName.equals(rtcLoginParam.getRoomName())) {
            ret = 30100;
        }  else if (userEnable1V1Mode) {
            ret = 30004;
        } else {
            ret = 0;
        }
        Trace.i("NERtcImpl", "switchChannel , name : " + channelName + " , ret : " + ret);
        if (ret == 0) {
            // Only the validation result is returned. The outcome of the switch itself does not
            // change ret.
            switchChannelImpl(token, channelName, GlobalRef.localUid);//切换链接
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("cname", channelName);
        PluginManager.reportApiEvent("switchChannel", ret, param);
        return ret;
    }

    // 截图结果通过 callback 返回
    @Override
    public int takeLocalSnapshot(NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback) {
        Trace.i("NERtcImpl", "takeLocalSnapshot streamType: " + streamType + " callback: " + callback);

        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "takeLocalSnapshot failed rtcEngine is null");
            return 30005;
        }
        RtcUserInfo.VideoInfo videoInfo;
        // Any type other than main, including null, selects the screen-share stream.
        String videoType = streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeMain ? "video-default" : "screen-share-default";
        videoInfo = getVideoInfo(mUserSelf, videoType);
        // Either a running preview or a started stream of the chosen type allows the snapshot. The
        // preview flag alone is enough for either type.
        if (mUserSelf.isVideoPreview || videoInfo.isVideoStarted) {
            // Uid 0 addresses the local user. The image arrives later through callback, and this
            // method returns 0 right away.
            mRtcEngine.takeSnapshot(0L, videoInfo.sourceId, new IVideoSnapShot() {
                @Override
                public void onSnapShot(ByteBuffer byteBuffer, int width, int height, int rotation) {
                    snapshot(byteBuffer, width, height, rotation, callback, true);
                }
            });
            return 0;
        } else {
            Trace.e("NERtcImpl", "takeLocalSnapshot video not started!");
            return 30005;
        }

    }

    private NERtcImpl() {
        // The native library loads once, when the first getInstance call creates the holder's
        // instance, before any engine call.
        NativeLibLoader.loadLibrary("nertc_sdk");
    }

    private void callOnDisconnect(int err) {
        ThreadUtils.runOnUiThread(() -> notifyDisconnect(err));
    }

    // Negative uids are mapped to their unsigned 32-bit value when enabled.
    public static long checkUid(long uid) {
        // Zero and positive uids pass through unchanged. With the flag on, a negative uid keeps
        // only its low 32 bits, so -1 becomes 4294967295; the result is never negative.
        if (uid <= 0) {
            if (GlobalRef.enableNegativeUid) {
                return uid & 0xFFFFFFFFL & 0x7fffffffffffffffL;
            }
        }
        return uid;
    }

    private void disposeTrace() {
        Trace.ReturnTrace();
    }

    private int engineCodeToRtcCode(int engineCode) {
        if (engineCode == 0) {
            return 0;
        }
        // Only codes below 30000 are moved into the 30000 range, so -5 and 5 both become 30005.
        // Codes of 30000 or more are returned as they are.
        if (engineCode < 30000) {
            engineCode = 30000 + Math.abs(engineCode);
        }
        return engineCode;
    }

    // Initialization-on-demand holder.
    public static class SingletonHolder {
        public static NERtcImpl instance = new NERtcImpl();

        private SingletonHolder() {
        }
    }

    public static NERtcImpl getInstance() {
        return SingletonHolder.instance;
    }

    private String getRoomServerUrl() {
        if (mServerAddress != null && mServerAddress.roomServer != null) {
            return mServerAddress.roomServer;
        }
        // Used when no server addresses were set or they carry no room server.
        return "https://roomserver.netease.im/v2/sdk/rooms";
    }

    private boolean isAudience() {
        return rtcLoginParam.getUserRole() == 1;
    }

    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }


    private boolean isValidStatus() {
        // Status 5 is set by ReconnectRunnable just before rejoining, so calls guarded by this
        // check still work while a reconnect is in progress.
        return mRtcEngine != null && (mStatus == 3 || mStatus == 5);
    }

    private void doInitLava(Context context, RTCEngineConfig config) {
        initLava(context, config);
    }

    private void doInitRender(long uid, int videoType, IVideoRender render) {
        initRenderInternal(uid, videoType, render);
    }

    private void doLeaveChannel() {
        dealLeaveRoom(engineCodeToRtcCode(0), true, false);
    }

    private void doReleaseRender(IVideoRender render) {
        releaseRenderInternal(render);
    }

    private void postOnUI(Runnable runnable, int delay) {
        // If mUIHandler is not set, the runnable is dropped silently and never runs.
        if (mUIHandler != null) {
            mUIHandler.postDelayed(runnable, delay);

        }
    }

    private void restorePhone(int phoneState) {
        postOnUI(() -> applyRestorePhone(phoneState), 2000);
    }

    // Lava volume range is 0-255, SDK volume range is 0-100.
    private int lavaVolumeToSdkVolume(int lavaVolume) {
        // Integer division truncates, so 255 maps to 100 and 128 to 50. A round trip can lose one
        // step: 50 becomes 127 and then 49.
        return lavaVolume * 100 / 255;
    }

    private int sdkVolumeToLavaVolume(int sdkVolume) {
        return sdkVolume * 255 / 100;
    }

    @Override
    public void setStatsObserver(NERtcStatsObserver observer) {
        this.mStatsObserver = observer;
    }

    @Override
    public int sendSEIMsg(String msg) {
        ApiCounter.addCount(ApiCounter.INDEX_sendSEIMsg);
        Trace.i("NERtcImpl", "sendSEIMsg ");
        // The empty message check comes before the status check, so an empty message returns 30003
        // in any status.
        if (StringUtils.isEmpty(msg)) {
            Trace.e("NERtcImpl", "sendSEIMsg ENGINE_ERROR_INVALID_PARAM");
            return 30003;
        }
        if (!isValidStatus()) {
            Trace.e("NERtcImpl", "sendSEIMsg ERR_INVALID_OPERATION");
            return 30005;
        }
        return mRtcEngine.sendSEIMsg(msg, false);
    }

    @Override
    public int takeRemoteSnapshot(long uid, NERtcVideoStreamType streamType,
            NERtcTakeSnapshotCallback callback) {
        final NERtcTakeSnapshotCallback snapShotCallback = callback;
        Trace.i("NERtcImpl",
                "takeRemoteSnapshot " + "uid: " + uid + " streamType: " + streamType + " callback: "
                        + callback);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "takeRemoteSnapshot failed rtcEngine is null");
            return 30005;
        }
        String tag = streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeMain ? "video-default"
                : "screen-share-default";
        final RtcUserInfo.VideoInfo videoInfo = findVideoInfo(uid, parseVideoType(tag));
        // A snapshot needs remote video that has started. A return of 0 only means the request was
        // issued; the image arrives through the callback.
        if (videoInfo != null && videoInfo.isVideoStarted) {
            mRtcEngine.takeSnapshot(uid, videoInfo.sourceId, new IVideoSnapShot() {
                @Override
                public void onSnapShot(ByteBuffer image, int width, int height, int
                        data) {
                    snapshot(image, width, height, data, snapShotCallback, false);
                }
            });
            return 0;
        }
        Trace.e("NERtcImpl", "takeRemoteSnapshot video not started!");
        return 30005;
    }

    @Override
    public int updateChannelMediaRelay(
            NERtcMediaRelayParam.ChannelMediaRelayConfiguration map) {
        // Updates are rejected unless a relay has been started.
        if (!channelMediaRelayStarted) {
            PluginManager.reportApiEvent("updateChannelMediaRelay", 30110, null);
            return 30110;
        }

        int tmpErr = 0;
        final Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> newRelay = map
                .getDstMediaInfo();
        // An empty destination map gives 30003. Status and engine are checked only when the map
        // has entries.
        if (newRelay.isEmpty()) {
            tmpErr = 30003;
        }else {
            if (mStatus != 3) {
                Trace.e("NERtcImpl", "updateChannelMediaRelay error: statue illegal!");
                tmpErr = 30005;
            } else if (mRtcEngine == null) {
                Trace.e("NERtcImpl", "updateChannelMediaRelay error: engine is null");
                tmpErr = 30005;
            }

        }

        final NERtcCallbackEx callbackEx = getCallbackEx();
        final int finalErr = tmpErr;
        // The shared list is emptied now and rebuilt on the room thread. The task is posted even
        // when tmpErr is nonzero, and its first event carries that error.
        mMediaRelayInfo.clear();

        CancelableTask task = new CancelableTask("updateChannelMediaRelay") {
            @Override
            public void action() {
                postOnUI(() -> {
                    if (callbackEx != null) {
                        callbackEx.onMediaRelayStatesChange(1,
                                rtcLoginParam.getRoomName());
                        callbackEx.onMediaRelayReceiveEvent(1,
                                finalErr, rtcLoginParam.getRoomName());
                    }
                });
                for (String s : newRelay.keySet()) {
                    NERtcMediaRelayParam.ChannelMediaRelayInfo info = newRelay.get(s);
                    HttpStack.HttpStackResponse response = getChannelInfo(info.getChannelToken(),
                            info.getChannelName(), info.getChannelUid());
                    Trace.i("NERtcImpl", "updateChannelMediaRelay get response: " + response);
                    int code = 0;
                    RtcServerConfigParser parser = null;
                    // A null response maps to 408 and a non-200 HTTP status to 500. Otherwise the
                    // parsed config decides the code.
                    if (response == null) {
                        code = 408;
                        Trace.e("NERtcImpl", "updateChannelMediaRelay request error response is null ");
                    } else if (response.code != 200) {
                        code = 500;
                        Trace.e("NERtcImpl", "updateChannelMediaRelay request error http failed -> "
                                + response.code);
                    } else {
                        parser = parserChannelInfo(response);
                        code = parseConfigCode(parser);
                    }
                    // Checked after every blocking request. On cancel or a status change the whole
                    // update stops and updateMediaRelay is never called.
                    if (isCanceled() || mStatus != 3) {
                        Trace.w("NERtcImpl", "update media relay get channel info success , but task cancel");
                        return;
                    }
                    // A failed channel reports state 3 and event 100 for that channel only. The
                    // loop goes on with the other channels.
                    if (parser == null || code != 0) {
                        final int failCode = code;
                        postOnUI(() -> {
                            if (callbackEx != null) {
                                callbackEx.onMediaRelayStatesChange(3,
                                        info.getChannelName());
                                callbackEx.onMediaRelayReceiveEvent(100, failCode,
                                        info.getChannelName());
                            }
                        });
                        continue;
                    }
                    RTCMediaRelayParam param = new RTCMediaRelayParam();
                    param.setRoomID(parser.getConfig().channel);
                    param.setRoomName(info.getChannelName());
                    param.setToken(parser.getConfig().token);
                    param.setUserID(info.getChannelUid());
                    mMediaRelayInfo.add(param);
                }
                if (isCanceled() || mStatus != 3) {
                    Trace.w("NERtcImpl",
                            "pending update media relay get channel info success , but task cancel");
                    return;
                }
                // Receives only the channels that resolved. If every channel failed, the list is
                // empty.
                mRtcEngine.updateMediaRelay(mMediaRelayInfo);
            }
        };
        // The task checks isCanceled between requests, so cancelling this reference stops the
        // remaining work.
        updateMediaRelayTask = task;
        postOnRoomThread(task);
        
        HashMap<String, Object> param = new HashMap<>();
        // Names are joined with a trailing space, so channels "a" and "b" give "a b ".
        String name = "";
        for (String channelName : newRelay.keySet()) {
            name = name + channelName + " ";
        }
        param.put("cnames", name);
        PluginManager.reportApiEvent("updateChannelMediaRelay", tmpErr, param);
        // Reflects only the synchronous checks. Results for each channel come later through the
        // callbacks.
        return tmpErr;
    }

    @Override
    public int updateLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo,
            UpdateLiveTaskCallback callback) {
        int err;
        // Checks run in this order, so a bad status hides the p2p and role errors. The helper
        // always receives err, even when it is nonzero.
        if (!isValidStatus()) {
            Trace.e("NERtcImpl", "updateLiveStreamTask  ERR_INVALID_OPERATION");
            err = 30005;
        } else if (rtcLoginParam.isP2pMode()) {
            Trace.e("NERtcImpl", "updateLiveStreamTask  p2p mode");
            err = 30005;
        } else if (isAudience()) {
            Trace.e("NERtcImpl", "updateLiveStreamTask  role error , current is audience ");
            err = 403;
        } else {
            err = 0;
        }
        return LiveTaskHelper.updateLiveStreamTask(getRoomServerUrl(), err, mRoomServerToken,
                rtcLoginParam.getRoomID(), taskInfo, callback);
    }

    @Override
    public void uploadSdkInfo() {
        Trace.i("NERtcImpl", "uploadSdkInfo");
        UploadFileRequest.commit(mOption.logDir, UploadType.LOG, GlobalRef.channelId,
                GlobalRef.localUid);
        // The audio dump is uploaded only after audio dump was requested in this process.
        if (mCalledAudioDump) {
            UploadFileRequest.commit(mDumpPath, UploadType.AUDIO_DUMP, GlobalRef.channelId,
                    GlobalRef.localUid);
        }
        PluginManager.reportApiEvent("uploadSdkInfo", 0);
    }

    @Override
    public boolean isSpeakerphoneOn() {
        return mRtcEngine != null && mRtcEngine.isSpeakerphoneOn();
    }

    @Override
    public void onAudioRecording(int code, String filePath) {
        mUIHandler.post(() -> notifyAudioRecording(code, filePath));
    }

    @Override
    public void onAsyncCallFinish(int engineErr, int engineMethod, long uid1, Object object) {
    }

    @Override
    public void onFirstVideoCompleteFrameReceived(long uid, String channel, long videoWidth) {
        PluginManager.reportEvent(new FirstRecvVideoFrameCompleteEvent(uid, channel));
    }

    @Override
    public void onFirstVideoFrameToRender(long uid, String channel, long videoWidth,
            long videoHeight) {
        PluginManager.reportEvent(new FirstVideoToRenderEvent(uid, channel, videoHeight));
    }

    @Override
    public void onLiveStreamState(String taskId, String pushUrl, int state) {
        mUIHandler.post(() -> notifyLiveStreamState(taskId, pushUrl, state));
    }

    @Override
    public void onRecvSEIMsg(final long uid, final String msg) {
        mUIHandler.post(() -> notifyRecvSEIMsg(uid, msg));
    }

    @Override
    public void onStatsReport(String report){
    }

    @Override
    public int onSystemStats(RTCEngineSystemStats stats) {
        // Delivered 150 ms later on the UI handler.
        postOnUI(() -> notifySystemStats(stats), 150);
        return 0;
    }

    @Override
    public void onTimestampUpdate(long date, long timestamp) {
        postOnUI(() -> notifyTimestampUpdate(date, timestamp));
    }

    @Override
    public void onVolumeChange(int currentVolume, int maxVolume) {
        // Guards the division. For example, 7 of 15 gives 46 percent.
        if (currentVolume >= 0 && maxVolume > 0) {
            int volume = currentVolume * 100 / maxVolume;
            PluginManager.reportEvent(new AudioDeviceEvent(5, "SystemVolumeChange",
                    String.valueOf(volume)));
        }
    }

    public class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);

            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Trace.i("NERtcImpl", "PhoneState Listener , off hook : " + phoneNumber);
                    // Audio is stopped only when local audio is running.
                    if (mRtcEngine != null && mUserSelf.isAudioStarted) {
                        Trace.i("NERtcImpl", "PhoneState Listener , call off, stop audioDevice");
                        mRtcEngine.stopAudio();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Trace.i("NERtcImpl", "PhoneState Listener , ringing : " + phoneNumber);
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // Restoring happens only on a move into idle from another state, using the
                    // state before the call ended.
                    if (mRtcEngine != null && mPhoneState != TelephonyManager.CALL_STATE_IDLE) {
                        Trace.i("NERtcImpl",
                                "PhoneState Listener , call off, reset speakerphoneOn after 2000ms");
                        restorePhone(mPhoneState);
                    }
                    break;
                default:
                    break;
            }
            // Updated after the switch, so the IDLE case still sees the previous state.
            mPhoneState = state;

        }
    }

    public class ReconnectRunnable extends CancelableTask {

        public ReconnectRunnable(String tag) {
            super(tag);
        }

        @Override
        public void action() {
            if (mRtcEngine == null) {
                Trace.w("NERtcImpl", "ReconnectRunnable but mRtcEngine is null ");
                return;
            }
            // While status is already 5, later attempts skip this callback, so the app hears
            // onReconnectingStart only once per reconnect run.
            if (mStatus != 5) {
                NERtcCallbackEx callbackEx = getCallbackEx();
                if (callbackEx != null) {
                    Trace.i("NERtcImpl", "start reconnect call onReconnectingStart to app");
                    callbackEx.onReconnectingStart();
                }
            }
            // Captured before updateServerParam may advance tryServerIndex, so the log shows both
            // the server used and the next one.
            int index = tryServerIndex;
            updateServerParam(false);
            // Status is checked again after updateServerParam. A join or switch that happened in
            // between takes priority over this reconnect.
            if (mStatus == 4 || mStatus == 1 || mRtcEngine == null) {
                Trace.w("NERtcImpl", "almost to join or switch , but stats is :" + mStatus);
                return;
            }
            if (isCanceled()) {
                Trace.w("NERtcImpl", "almost reconnect , but task canceled ");
                return;
            }
            // Set before joinRoom so isValidStatus holds during the rejoin.
            mStatus = 5;
            int ret = mRtcEngine.joinRoom(rtcLoginParam);
            // Speakerphone state is applied again after each rejoin attempt.
            mRtcEngine.setSpeakerphoneOn(mUserSelf.isSpeakerphoneOn);
            Trace.i("NERtcImpl", "ReconnectRunnable  , use index : " + index + " , next index: "
                    + tryServerIndex + ", count: " + tryCount + " , ret : " + ret);
            // The disconnect is reported only when this join failed and the retries are used up.
            // While retries remain, the reconnect timer restarts. A success on the last retry
            // changes neither.
            if (ret != 0 && isServerRetryUseUp()) {
                callOnDisconnect(30015);
            } else if (!isServerRetryUseUp()) {
                mReconnectStartTime = System.currentTimeMillis();
            }
            // Counted for every attempt that reaches joinRoom, whether it succeeded or failed.
            tryCount++;
        }
    }

    public class NERtcRendererEvents implements RendererCommon.RendererEvents {
        private final long uid;
        private final int videoType;
        private RtcUserInfo.VideoInfo videoInfo;

        public NERtcRendererEvents(long uid, int videoType) {
            this.uid = uid;
            this.videoType = videoType;
        }

        @Override
        public void onFirstFrameRendered() {
        }

        @Override
        public void onFrameResolutionChanged(int frameHeight, int frameWidth, int rotation) {
        }

        @Override
        public void onReceivedFps(int fps) {
            // The lookup repeats until the video info exists and is then cached. FPS reports
            // before that are discarded.
            if (videoInfo == null) {
                videoInfo = findVideoInfo(uid, videoType);
            }
            if (videoInfo != null) {
                videoInfo.toRenderFps = fps;
            }
        }

        @Override
        public void onRendererFps(int fps) {
            if (videoInfo == null) {
                videoInfo = findVideoInfo(uid, videoType);
            }
            if (videoInfo != null) {
                videoInfo.renderFps = fps;
            }
        }
    }
}
