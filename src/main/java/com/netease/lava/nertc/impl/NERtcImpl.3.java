package com.netease.lava.nertc.impl;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.nertc.base.encrypt.MD5;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.channel.LoginEvent;
import com.netease.lava.nertc.reporter.channel.ReLoginEvent;
import com.netease.lava.nertc.reporter.network.NetworkChangeEvent;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;

public class NERtcImpl extends NERtcEx implements
        ILavaRTCEngineSink,
        ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback,
        ILavaRTCStatsReportCallback {
    private ILavaRtcEngine mRtcEngine;
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    private LongSparseArray<Long> mUserServerTmp = new LongSparseArray<>();
    private NERtcCallback mCallback;
    private volatile int mStatus = 1;
    private String mSessionId;
    private String mSwitchChannelName;
    private long mCallJoinTimeMs;
    private long mSignalTimeElapsed;
    private int mCameraType = 1;
    private int mServerRecordMode;
    private boolean mServerRecordAudio = false;
    private boolean mServerRecordVideo = false;
    private boolean mServerRecordSpeaker = false;
    private boolean mUserLeaveOnP2P = false;
    private int mChannelProfile = 0;
    // 当前混音任务
    private RtcAudioTask mAudioMixingTask;
    // 音效任务
    private LongSparseArray<RtcAudioTask> mAudioEffectTasks = new LongSparseArray<>();
    private volatile boolean mFailOverLeave = false;
    private long mReconnectStartTime;
    private boolean mIsEmulator = false;
    /**
     * 当前房间的信息，包含当前加入的房间的channelId
     */
    private RtcConfig rtcConfig;
    private String mMediaServer;

    private int tryCount = 0;

    private volatile int oldRole = -1;
    private int serverType = 0;
    // 支持自定义上报字段
    private String userCustomExtraInfo;
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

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
                RtcUserInfo.VideoInfo video = getVideoInfo(mUserSelf, "video-default");
                RtcUserInfo.VideoInfo screen = getVideoInfo(mUserSelf, "screen-share-default");
                RtcUserInfo info = mUserSparseArray.valueAt(0);
                if (info != null) {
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
}
