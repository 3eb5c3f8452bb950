package com.netease.lava.nertc.impl;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoCapturer;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.IVideoSnapShot;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCMediaRelayParam;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Engine facade that is also its own sink and observer for the engine's callbacks, stats, audio
 * devices, network and camera focus. It keeps the local user in mUserSelf and remote users keyed
 * by uid in mUserSparseArray. Public calls report their result code through PluginManager.
 */
public class NERtcImpl extends NERtcEx
        implements ILavaRTCEngineSink, ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {

    private RtcUserInfo mUserSelf = new RtcUserInfo();//自己
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();//其他人列表
    private RtcCameraParam mCameraParam;

    private ILavaRtcEngine mRtcEngine;//底层实体

    /**
     * Starts at 1. The code compares it with 2, 3 and 5.
     */
    private volatile int mStatus = 1;
    private boolean mFrontCamera = true;
    private boolean mLocalFrontPreviewMirror = true;
    private boolean mAutoSubscribeAudio = true;

    private boolean mASLEnable = true;

    /**
     * Null until subscribeAllRemoteAudioStreams is first called, then its last argument.
     */
    private Boolean mAutoSubscribeAllAudio = null;

    private RtcAudioTask mAudioMixingTask;

    private LongSparseArray<RtcAudioTask> mAudioEffectTasks = new LongSparseArray<>();

    private IVideoCapturer mExternalCapturer;

    private boolean mIsExternalVideoSource;

    private volatile boolean mFailOverLeave = false;

    private boolean userEnable1V1Mode = false;

    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    // 媒体通道转发相关
    private boolean channelMediaRelayStarted = false;

    /**
     * Cleared on every stopChannelMediaRelay call.
     */
    public ArrayList<RTCMediaRelayParam> mMediaRelayInfo = new ArrayList<>();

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

}
