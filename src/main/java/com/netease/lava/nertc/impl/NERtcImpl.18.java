package com.netease.lava.nertc.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.IVideoSnapShot;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCEngineConfig;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCMediaRelayParam;
import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.NativeLibLoader;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.impl.live.LiveTaskHelper;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.interact.UploadFileRequest;
import com.netease.lava.nertc.interact.UploadType;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.device.AudioDeviceEvent;
import com.netease.lava.nertc.reporter.network.FirstRecvVideoFrameCompleteEvent;
import com.netease.lava.nertc.reporter.network.FirstVideoToRenderEvent;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.RendererCommon;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink,
        ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback,ILavaRTCStatsReportCallback {

    private Handler mUIHandler;
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private NERtcStatsObserver mStatsObserver;
    /**
     * Volatile because room-thread tasks and UI callbacks read and write it. Values seen here are
     * 1, 3, 4 and 5.
     */
    private volatile int mStatus = 1;
    private String mDumpPath;
    private boolean mCalledAudioDump = false;
    private NERtcServerAddresses mServerAddress;
    private NERtcOption mOption;
    private ILavaRtcEngine mRtcEngine;
    private long mReconnectStartTime;
    private String mRoomServerToken;
    private CancelableTask updateMediaRelayTask;
    private int tryServerIndex = 0;
    private int tryCount = 0;
    /**
     * Volatile because the room-thread relay task and reconnect task read it while other threads
     * may replace it.
     */
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();
    private boolean channelMediaRelayStarted = false;
    public ArrayList<RTCMediaRelayParam> mMediaRelayInfo = new ArrayList<>();
    private int mPhoneState = 0;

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
        for (String s1 : newRelay.keySet()) {
            name = name + s1 + " ";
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
    public void onLiveStreamState(String s, String s1, int i) {
        mUIHandler.post(() -> notifyLiveStreamState(s, s1, i));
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
