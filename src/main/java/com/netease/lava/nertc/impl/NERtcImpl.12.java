package com.netease.lava.nertc.impl;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoCapturer;
import com.netease.lava.api.LavaYuvHelper;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.stats.RTCEngineVideoRecvStats;
import com.netease.lava.api.model.stats.RTCEngineVideoSendStats;
import com.netease.lava.api.model.stats.RTCNetworkStatus;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioAdapter;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioProcessAdapter;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.impl.live.LiveTaskHelper;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.custom.UserCustomEvent;
import com.netease.lava.nertc.reporter.device.DeviceStateEvent;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.audio.NERtcAudioExternalFrame;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.video.NV21ToBitmap;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.YuvConverter;
import com.netease.lava.webrtc.YuvHelper;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Engine sink and observer for the NERtc SDK. Engine callbacks arrive on engine threads and are
 * handed to the UI thread through postOnUI before any app callback runs.
 */
public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink,
        ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {

    private ILavaRtcEngine mRtcEngine;
    private NERtcLavaAudioAdapter.NERtcAudioFrameWrapper mAudioFrameObserver;
    private NERtcLavaAudioProcessAdapter.NERtcAudioProcessObserverWrapper mAudioProcessObserver;
    private IVideoCapturer mExternalCapturer;

    private StatisticBean mStatisticCur;

    private String mRoomServerToken;

    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private volatile int mStatus = 1;

    /**
     * Keyed by the effectId the app passed to playEffect, which is also stored as each task's
     * externalId.
     */
    private LongSparseArray<RtcAudioTask> mAudioEffectTasks = new LongSparseArray<>();
    private RtcAudioTask mAudioMixingTask;

    private final Object mExternalLock = new Object();
    private byte[] mExternalI420Buffer;
    private boolean mIsExternalVideoSourceSetFormat = false;

    private volatile int oldRole = -1;
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    private ByteBuffer byteBuffer;
    private Handler mEglHandler;
    private YuvConverter yuvConverter;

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
}
