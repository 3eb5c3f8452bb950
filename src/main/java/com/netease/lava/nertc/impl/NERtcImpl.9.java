package com.netease.lava.nertc.impl;

import android.graphics.Rect;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioProfileParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCServerParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.impl.audio.RtcAudioProfileParam;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.impl.live.LiveTaskHelper;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.channel.SwitchChannelEvent;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import java.util.HashMap;
import java.util.List;

public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink, ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback,
        ILavaRTCStatsReportCallback {

    private boolean mIsWiredHead;

    private String mRoomServerToken;

    private NERtcCallback mCallback;

    private ILavaRtcEngine mRtcEngine;

    private NERtcServerAddresses mServerAddress;

    private RtcUserInfo mUserSelf = new RtcUserInfo();

    /**
     * Remote users keyed by uid.
     */
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();

    private boolean mServerRecordAudio = false;
    private boolean mServerRecordVideo = false;
    private boolean mServerRecordSpeaker = false;

    private boolean mAutoStartVideo = false;
    private boolean mAutoStartAudio = true;
    private boolean mEnableDualStream = true;
    private boolean mIsAudioLevelCallback = false;

    private int tryServerIndex = 0;
    private int serverType = 0;
    private boolean useQuicConfig = true;

    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    private String mMediaServer;
    private long mCallJoinTimeMs;
    private long mSignalTimeElapsed;
    /**
     * Volatile because the room-thread task in switchChannelImpl reads and writes the status.
     */
    private volatile int mStatus = 1;

    private RtcConfig rtcConfig;

    private CancelableTask switchChannelTask;

    private RtcAudioTask mAudioEarBackTask;

    private RtcAudioTask mAudioMixingTask;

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
            List<String> turnList1 = enableIpv6 ? rtcConfig.turnIpv6 : rtcConfig.turn.get(0);
            //http 可以轮询
            if (isReSubscribe && tryServerIndex >= turnList1.size()) {
                Trace.w("NERtcImpl", "update server param warning ,all ipv6 use up, size : " + turnList1.size() + ", ipv6 : " + enableIpv6);
                return false;
            }
            // Outside resubscription the index wraps instead, e.g. index 4 with 3 entries picks
            // entry 1.
            this.mMediaServer = turnList1.get(tryServerIndex % turnList1.size());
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

}
