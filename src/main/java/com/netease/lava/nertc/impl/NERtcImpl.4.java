package com.netease.lava.nertc.impl;

import android.opengl.EGLContext;
import android.os.Handler;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.lava.api.model.stats.RTCNetworkStatus;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.LooperUtils;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.reporter.channel.LoginEvent;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcVersion;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBase14;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import com.netease.lava.webrtc.YuvConverter;
import java.util.Set;

public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink, ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback,
        ILavaRTCStatsReportCallback {
    private NERtcCallback mCallback;
    private volatile int mCallbackStatus;
    private ILavaRtcEngine mRtcEngine;
    private RtcParameters mRtcParameters;
    private CancelableTask mReconnectRunnable;
    private RtcAudioTask mAudioMixingTask;
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    /**
     * The initial status is 1, the same value restored when a join fails.
     */
    private volatile int mStatus = 1;
    private Handler mUIHandler;
    private String userCustomExtraInfo;
    private int serverType = 0;

    private boolean mIsWiredHead;

    private String mMediaServer;
    private int mServerRecordMode;
    private boolean mServerRecordAudio = false;
    private boolean mServerRecordVideo = false;
    private boolean mServerRecordSpeaker = false;
    private long mSignalTimeElapsed;

    private boolean mUserLeaveOnP2P = false;
    private int mChannelProfile = 0;

    private int currentRouting = -1;
    private StatisticBean mStatisticCur;
    private boolean mIsEmulator = false;
    private int mCameraType = 1;

    private EglBase mEglBase;
    private Handler mEglHandler;
    private YuvConverter yuvConverter;

    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    private LongSparseArray<Long> mUserServerTmp = new LongSparseArray<>();
    /**
     * -1 marks that no role has been seen yet.
     */
    private volatile int oldRole = -1;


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
}
