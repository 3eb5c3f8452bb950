package com.netease.lava.nertc.impl;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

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
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCRecordParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioAdapter;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioProcessAdapter;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.RtcLogTrace;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.interact.UploadFileRequest;
import com.netease.lava.nertc.interact.UploadType;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.reporter.stats.AppStatusChange;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcNetworkProxy;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.ForegroundMonitor;
import com.netease.lava.webrtc.NetworkMonitor;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Engine implementation that drives ILavaRtcEngine. It also receives its sink, stats,
 * audio-device, network and camera-focus callbacks. mStatus is volatile because callbacks read it
 * from other threads.
 */
public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink,
        ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {

    private String mForceMediaServer;

    private String mForceQuicServer;

    private NERtcNetworkProxy mNetworkProxy = null;

    private NERtcOption mOption;

    private ILavaRtcEngine mRtcEngine;
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private RTCRecordParam mRecordParam;
    private int mServerRecordMode;
    private boolean mServerRecordAudio = false;
    private boolean mServerRecordVideo = false;
    private boolean mServerRecordSpeaker = false;
    private String mDumpPath;
    private String mRoomServerToken;
    private String mSwitchChannelName;
    private volatile int mStatus = 1;
    private boolean mFrontCamera = true;
    private boolean mLocalFrontPreviewMirror = true;
    // start local video automatically when publishing
    private boolean mAutoStartVideo = false;
    // start local audio automatically when publishing
    private boolean mAutoStartAudio = true;
    private boolean mAutoSubscribeAudio = true;
    private boolean mASLEnable = true;
    private RTCCompatParam mCompatParam;
    private boolean mLiveMode = false;
    private boolean mAudioBluetoothSCO = true;
    private RtcConfig rtcConfig;

    private RtcLogTrace mRtcLogTrace = null;

    private boolean mCalledAudioDump = false;
    private int mVideoPubMode = 1;

    private int mChannelProfile = 0;

    private IVideoCapturer mExternalCapturer;
    private final Object mExternalLock = new Object();
    private boolean mIsExternalVideoSourceSetFormat = false;
    private byte[] mExternalI420Buffer;

    private Handler mEglHandler;

    private RtcCameraParam mCameraParam;

    private boolean mIsEnableAEC = true;
    private boolean mIsEnableAGC = true;
    private boolean mIsEnableNS = true;
    private boolean mIsAiNSEnable = false;

    private int tryServerIndex = 0;

    private int tryCount = 0;

    private TelephonyManager mTelephonyManager;

    private boolean useQuicConfig = true;

    private MyPhoneStateListener myPhoneStateListener;

    private RTCAudioProcessingParam mCompatAPMParams = null;
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    private NERtcLavaAudioAdapter.NERtcAudioFrameWrapper mAudioFrameObserver;
    private NERtcLavaAudioProcessAdapter.NERtcAudioProcessObserverWrapper mAudioProcessObserver;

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
                JSONObject obj = new JSONObject(rtcConfig.compat);
                JSONObject obj2 = obj.getJSONObject("qos.conf");
                // With auto-subscribe of audio off, turn_on_asl is forced to false and written
                // back into compat, so convertCompatParam below sees it. With auto-subscribe on, a
                // missing key means ASL is off.
                if (!mAutoSubscribeAudio) {
                    obj2.put("turn_on_asl", false);
                    //重新赋值
                    rtcConfig.compat = obj.toString();
                }
                mASLEnable = mAutoSubscribeAudio ? obj2.optBoolean("turn_on_asl", false) : false;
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
            // runs on the egl handler thread, so this quits its looper
            Looper.myLooper().quit();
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
     * Reports each foreground/background change as an AppStatusChange event.
     */
    private ForegroundMonitor.Observer foregroundOb = new ForegroundMonitor.Observer() {
        @Override
        public void onForegroundChanged(boolean foreground) {
            PluginManager.reportEvent(new AppStatusChange(foreground));
            Trace.i("NERtcImpl", "onForegroundChanged: " + foreground);
        }
    };
}
