package com.netease.lava.nertc.impl;

import util.EmojiCache;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.media.d_2;
import android.text.TextUtils;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoFrameFilter;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioFrameRequestFormat;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCMediaRelayParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioAdapter;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBaseFactory;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.VideoFrame;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Public API facade over the lava engine, also registered as its sink and observer. Most calls
 * follow one pattern: return 30005 when mRtcEngine is null, otherwise convert the engine's code,
 * then report the call and its result through PluginManager.reportApiEvent.
 */
public class NERtcImpl extends NERtcEx
        implements ILavaRTCEngineSink, ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {

    private static final String TAG = "NERtcImpl";

    //自己的信息
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    //引擎核心
    private ILavaRtcEngine mRtcEngine;
    //当前房间的状态
    private volatile int mStatus = 1;
    private boolean mFrontCamera = true;
    private boolean mLocalFrontPreviewMirror = true;
    private boolean mCalledAudioDump = false; //本次通话中是否调用过startAudioDump
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam(); //登录参数

    //startChannelMediaRelay成功后设置为true
    private boolean channelMediaRelayStarted = false;
    private CancelableTask startMediaRelayTask; //设置转发的task

    private EglBase mEglBase;
    private Handler mEglHandler;

    private RtcAudioTask mAudioMixingTask;

    private String mDumpPath;

    public ArrayList<RTCMediaRelayParam> mMediaRelayInfo = new ArrayList<>();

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
        d_2.c("setSpeakerphoneOn: ", on, TAG);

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
        EmojiCache.log("setVoiceBeautifierPreset:", preset, TAG);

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

}
