/*
 * Wraps a native real-time audio/video engine that is reached through one handle,
 * mNativeRtcEngine, which initialize creates and dispose frees. Nearly every public method checks
 * that the handle is non-zero, forwards its arguments to the matching native method and returns
 * that result, or returns -100000 when no engine exists. Around this forwarding, the class keeps
 * Java-side state that the native calls depend on: an EGL context and hardware codec factories
 * placed into the config before creation, an audio device manager, a uid/source-id table of proxy
 * video renders passed to native as sinks, and a resolution table applied before video starts. It
 * also relays audio-record, audio-track, camera and audio-device events to the registered sink and
 * observer. The single instance comes from getInstance, and initialize must succeed before the
 * other calls do any work.
 */
package com.netease.lava.impl;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.projection.MediaProjection;
import android.util.Log;
import android.util.LongSparseArray;

import com.netease.lava.api.IAudioFrameFilter;
import com.netease.lava.api.IAudioProcessObserver;
import com.netease.lava.api.ILavaAudioProcessObserver;
import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCAudioFrameObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoCapturer;
import com.netease.lava.api.IVideoFrameFilter;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.IVideoSnapShot;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioFrameRequestFormat;
import com.netease.lava.api.model.RTCAudioProcessingParam;
import com.netease.lava.api.model.RTCAudioProfileParam;
import com.netease.lava.api.model.RTCCompatParam;
import com.netease.lava.api.model.RTCEngineConfig;
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCMediaRelayParam;
import com.netease.lava.api.model.RTCQosCompatParam;
import com.netease.lava.api.model.RTCRecordParam;
import com.netease.lava.api.model.RTCServerParam;
import com.netease.lava.api.model.RTCSocksProxyOptions;
import com.netease.lava.api.model.RTCVideoCompatParam;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.audio.AudioDeviceCompatibility;
import com.netease.lava.audio.AudioDeviceUtils;
import com.netease.lava.audio.LavaAudioDeviceManager;
import com.netease.lava.base.util.CommonUtils;
import com.netease.lava.base.util.FileUtil;
import com.netease.lava.base.util.NativeLibLoader;
import com.netease.lava.base.util.NativeVersion;
import com.netease.lava.base.util.SystemPermissionUtils;
import com.netease.lava.base.util.SystemUtils;
import com.netease.lava.video.VideoCompatHelper;
import com.netease.lava.video.VideoHwHelper;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.CompatVideoCodecInfo;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.HardwareVideoDecoderFactory;
import com.netease.lava.webrtc.HardwareVideoEncoderFactory;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.Size;
import com.netease.lava.webrtc.SurfaceViewRenderer;
import com.netease.lava.webrtc.VideoSink;
import com.netease.lava.webrtc.voiceengine.WebRtcAudioManager;
import com.netease.lava.webrtc.voiceengine.WebRtcAudioRecord;
import com.netease.lava.webrtc.voiceengine.WebRtcAudioTrack;
import com.netease.lava.webrtc.voiceengine.WebRtcAudioUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * Serves as the engine and as the listener for the audio device manager, for
 * WebRtcAudioRecord/WebRtcAudioTrack state and for camera events. initialize registers this
 * instance with all of them, so those callbacks reach the sink passed to initialize.
 */
public class LavaRtcEngineImpl extends ILavaRtcEngine implements LavaAudioDeviceManager.AudioManagerEvents,
        WebRtcAudioRecord.WebRtcAudioRecordStateCallback,
        WebRtcAudioTrack.WebRtcAudioTrackStateCallback,
        CameraVideoCapturer.CameraEventsHandler {
    private static final String TAG = "LavaRtcEngine";
    /**
     * Pseudo user id that keys the loopback render in the proxy table, kept apart from
     * LOCAL_USER_ID and from remote uids.
     */
    private final int LOOP_BACK_ID = -1;
    /**
     * User id that keys the local camera render ("video-default") and the local screen-share
     * render ("screen-share-default") in the proxy table.
     */
    private final int LOCAL_USER_ID = 0;
    /**
     * Receives device-change and volume events forwarded from the audio device manager;
     * releaseAudioManager sets it back to null.
     */
    private ILavaRTCAudioDeviceObserver mAudioDeviceObserver;
    private LavaAudioDeviceManager mAudioDeviceManager;
    private EglBase mEglBase;
    /**
     * Handle returned by nativeCreate; 0 means no engine, which is the value
     * checkEngineInitialized tests. It is volatile so that a reset to 0 in dispose is seen by
     * calls made on other threads.
     */
    private volatile long mNativeRtcEngine = 0L;
    /**
     * True only when this engine created the trace in initialize, so dispose calls
     * Trace.ReturnTrace only for a trace it created itself.
     */
    private boolean mIsTraceCreated = false;
    private LavaExternalVideoCapturer mExternalVideoCapturer;
    private ILavaRTCEngineSink mSink;
    /**
     * Passed to the audio device manager when joinRoom starts it; setAudioFocusMode changes it,
     * and the new value applies from the next join.
     */
    private int audioFocusMode = 2;
    /**
     * Sample rate and channel count (next field) recorded by setExternalAudioRender and sent with
     * every pullExternalAudioFrame call; both are 0 until set and are reset to 0 by initialize and
     * dispose.
     */
    private int mExternalAudioSampleRate = 0;
    private int mExternalAudioChannels = 0;
    /**
     * Set by setExternalAudioSource; while true, startAudio skips the microphone permission check.
     */
    private boolean externalAudioEnable;
    /**
     * Last value given to setVideoCropMode, including when no engine existed;
     * setResByProfileAndCropMode reads it for camera video only.
     */
    private int mVideoCropMode = 0;
    /**
     * Per-resolution frame rate string from the config, read by setFpsByCompat when video starts;
     * null turns that adjustment off.
     */
    private String fpsCompat = null;

    /**
     * Private because SingletonHolder owns the only instance; loading the native library here
     * means the first getInstance call loads it before any native method can run.
     */
    private LavaRtcEngineImpl() {
        NativeLibLoader.loadLibrary("nertc_sdk");
    }

    /**
     * Creates the EglBase once, sharing the caller's context when one is given. Later calls return
     * the existing context and ignore the argument, so the shared context passed to the first
     * initialize stays in effect until dispose releases mEglBase.
     */
    private EglBase.Context getEglSharedContext(EglBase.Context sharedEglContext) {
        if (mEglBase == null) {
            mEglBase = EglBase.create(sharedEglContext);
        }
        return mEglBase.getEglBaseContext();
    }

    /**
     * Returns the same lazily created context that initialize passes to native and to the hardware
     * codec factories. If called before initialize, it creates an EglBase with no shared context,
     * which initialize then reuses.
     */
    @Override
    public EglBase.Context getEglSharedContext() {
        if (mEglBase == null) {
            mEglBase = EglBase.create();
        }
        return mEglBase.getEglBaseContext();
    }

    /**
     * Called from dispose so WebRTC Java logging stops when the engine ends.
     */
    private void disableWebrtcJavaLog() {
        Logging.deleteInjectedLoggable();
    }

    /**
     * Sends WebRTC Java log messages at LS_INFO and above through logWebrtcMessage into the SDK
     * trace.
     */
    private void enableWebrtcJavaLog() {
        Logging.injectLoggable(LavaRtcEngineImpl::logWebrtcMessage, Logging.Severity.LS_INFO);
    }

    /**
     * Holder-class idiom: the JVM creates the instance when SingletonHolder is first used, which
     * happens on the first call here.
     */
    public static LavaRtcEngineImpl getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Maps WebRTC severities onto Trace levels; verbose, sensitive and info all go to Trace.i, and
     * any severity not listed goes to Trace.d.
     */
    private static void logWebrtcMessage(String message, Logging.Severity severity, String tag) {
        switch (severity) {
            case LS_VERBOSE:
            case LS_SENSITIVE:
            case LS_INFO:
                Trace.i(tag, message);
                break;
            case LS_WARNING:
                Trace.w(tag, message);
                break;
            case LS_ERROR:
                Trace.e(tag, message);
                break;
            default:
                Trace.d(tag, message);
                break;
        }
    }

    /**
     * Every instance native method takes the engine handle as its first argument. The public
     * wrappers pass mNativeRtcEngine only after checkEngineInitialized confirms it is non-zero.
     */
    private native int nativeChangeUserRole(long nativeContext, int role);

    private native int nativeSendSEIMsg(long nativeContext, String message, boolean repeat);

    private native int nativeSetPrivateParameter(long nativeContext, String json);

    private native int nativeSetQosCompatParam(long nativeContext, RTCQosCompatParam param);

    // ================== native method  ==================

    private native int nativeDispose(long nativeContext);

    private native int nativeClearStats(long nativeContext);

    /**
     * Static and handle-free, so it can be called with no engine created.
     */
    public native static String nativeGetSha1Digest(String sdp);

    /**
     * Returns the native engine handle; initialize treats 0 as a failed creation.
     */
    private native long nativeCreate(Context context, RTCEngineConfig config, ILavaRTCEngineSink sink);

    private native Object nativeGetCamera(long nativeContext);

    private native int nativeJoinRoom(long nativeContext, RTCLoginParam loginParam);

    private native int nativeConvertCompatParam(long nativeContext, RTCCompatParam out, String mode);

    private native int nativeLeaveRoom(long nativeContext, int reason);

    private native int nativeSwitchRoom(long nativeContext, long appId, String room, boolean audioOnly);

    private native int nativeIsValidByEncodeConfig(long nativeContext, RTCVideoEncoderConfigure configure);

    private native int nativeStartAudio(long nativeContext);

    private native int nativeMuteAudio(long nativeContext);

    private native int nativeUnMuteAudio(long nativeContext);

    private native int nativeStopAudio(long nativeContext);

    private native int nativeStartPreview(long nativeContext, VideoSink localRender, boolean frontCamera, int autoSubscribe);

    private native int nativeStopPreview(long nativeContext);

    private native int nativeStartVideo(long nativeContext, VideoSink localRender, RTCVideoEncoderConfigure config, boolean frontCamera);

    private native int nativeStartScreenCast(long nativeContext, VideoSink localRender, RTCVideoEncoderConfigure config,
                                             android.content.Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback);

    private native int nativeStopVideo(long nativeContext);

    private native int nativeStopScreenCast(long nativeContext);

    private native int nativeSubscribeVideo(long nativeContext, VideoSink remoteRender, long uid, int videoProfile, String sourceId);

    private native int nativeUnsubscribeVideo(long nativeContext, long uid, String sourceId);

    private native int nativeMuteVideo(long nativeContext);

    private native int nativeUnMuteVideo(long nativeContext);

    private native int nativeMuteRemoteVideo(long nativeContext, long uid, String sourceId);

    private native int nativeUnMuteRemoteVideo(long nativeContext, long uid, String sourceId);

    private native int nativeMuteRemoteAudio(long nativeContext, long uid);

    private native int nativeUnMuteRemoteAudio(long nativeContext, long uid);

    private native int nativeEnableLoopback(long nativeContext, boolean enable, VideoSink localRender);

    private native int nativeSubscribeAudio(long nativeContext, long uid);

    private native int nativeUnsubscribeAudio(long nativeContext, long uid);

    /**
     * Fills the caller's ByteBuffer with length bytes of playback audio at the requested rate and
     * channel count.
     */
    private native int nativePullExternalAudioFrame(long nativeContext, ByteBuffer audioFrame, int expectSampleRate,
                                                    int expectChannels, int length);

    private native int nativePushExternalAudioFrame(long nativeContext, byte[] audioFrame, int offset, int sampleRate,
                                                    int channels);

    private native int nativeSetExternalAudioSource(long nativeContext, boolean enable, int sampleRate, int channels);

    private native int nativeSetExternalAudioRender(long nativeContext, boolean enable, int sampleRate, int channels);

    private native int nativeSetAudioSource(long nativeContext, int audioSource);

    private native int nativeSetAudioStreamType(long nativeContext, int audioStreamType);

    private native int nativeSetAudioProcessingParam(long nativeContext, RTCAudioProcessingParam param);

    private native int nativeGetAudioProcessingParam(long nativeContext, RTCAudioProcessingParam param);

    private native int nativeSetAudioLevelCallbackInterval(long nativeContext, int intervalMs);

    private native int nativeSetAinsEnable(long nativeContext, boolean enable);

    private native int nativeUpdateServerToken(long nativeContext, String token);

    private native int nativeUpdateServerURL(long nativeContext, RTCServerParam param);

    private native int nativeUpdateIceServerURLs(long nativeContext, RTCIceServerParam param);

    /**
     * Returns a task id; createAudioMixTask treats a negative id as failure and passes it back
     * unchanged.
     */
    private native long nativeCreateAudioMixTask(long nativeContext, int loopback, String path, boolean replace, int transportVolumeLevel, boolean repeat, int loopbackVolumeLevel);

    private native int nativeAddAudioMixTask(long nativeContext, long taskId);

    private native int nativeRemoveAudioMixTask(long nativeContext, long taskId);

    private native int nativeRemoveAudioMixTaskAll(long nativeContext);

    private native int nativeResumeAudioMix(long nativeContext, long taskId);

    private native int nativePauseAudioMix(long nativeContext, long taskId);

    private native int nativeSeekAudioMix(long nativeContext, long taskId, long timestampMs);

    private native int nativeSetLoopbackVolume(long nativeContext, long taskId, int volumeRate);

    private native int nativeSetTransportVolume(long nativeContext, long taskId, int volumeRate);

    private native long nativeGetAudioMixDuration(long nativeContext, long taskId);

    private native long nativeGetAudioMixCurrentTimestamp(long nativeContext, long taskId);

    private native int nativeGetLoopbackVolume(long nativeContext, long taskId);

    private native int nativeGetTransportVolume(long nativeContext, long taskId);

    private native int nativeStartMediaRelay(long nativeContext, ArrayList<RTCMediaRelayParam> relayEntry);

    private native int nativeStopMediaRelay(long nativeContext);

    private native int nativeUpdateMediaRelay(long nativeContext, ArrayList<RTCMediaRelayParam> relayEntry);

    private native int nativeSetAudioOutputDevice(long nativeContext, int outputDevice);

    private native int nativeSetPlayoutSignalVolume(long nativeContext, int volumeRate);

    private native int nativeSetRecordSignalVolume(long nativeContext, int volumeRate);

    private native int nativeAdjustUserPlaybackSignalVolume(long nativeContext, long uid, int volume);

    private native int nativeSetPlayoutDeviceMute(long nativeContext, boolean mute);

    private native int nativeSetRecordDeviceMute(long nativeContext, boolean mute);

    private native int nativeSwitchCamera(long nativeContext);

    private native int nativeSetVideoColorFormat(long nativeContext, int colorFormat);

    private native int nativeSetVideoCropMode(long nativeContext, int cropMode);

    private native int nativeSetVideoPubMode(long nativeContext, int pubMode);

    private native int nativeSetAudioFrameObserver(long nativeContext, ILavaRTCAudioFrameObserver observer);

    private native int nativeSetRecordingAudioFrameParameters(long nativeContext, RTCAudioFrameRequestFormat format);

    private native int nativeSetPlaybackAudioFrameParameters(long nativeContext, RTCAudioFrameRequestFormat format);

    private native int nativeSetMixedAudioFrameParameters(long nativeContext, RTCAudioFrameRequestFormat format);

    private native int nativeSetAudioProcessObserver(long nativeContext, ILavaAudioProcessObserver observer);

    private native int nativeSetVideoDump(long nativeContext, String videoTag, int dumptype, long maxbyte, int yuvInterval);

    private native int nativeStartAudioDump(long nativeContext, String path, long sizeLimit);

    private native int nativeStopAudioDump(long nativeContext);

    private native int nativeStartAudioRecording(long nativeContext, String path, int quality, int sampleRate);

    private native int nativeStopAudioRecording(long nativeContext);

    private native int nativeSetRecordParam(long nativeContext, RTCRecordParam param);

    private native int nativeSetAgcType(long nativeContext, int agcType);

    private native int nativeSetHowlingFlag(long nativeContext, boolean enable);

    private native int nativeSetAecType(long nativeContext, int ainsType, int audioSource, int audioStreamType);

    private native int nativeEnableAslStream(long nativeContext, boolean enable);

    private native int nativeSetIsAudioMix(long nativeContext, boolean isAudioMix);

    private native int nativeSetNsType(long nativeContext, int nsType);

    private native int nativeSetEarphone(long nativeContext, boolean earphone);

    private native int nativeSetLiveStreamEnable(long nativeContext, boolean enable);

    private native int nativeSetEncrypt(long nativeContext, boolean encrypt);

    private native int nativeSetLocalVoicePitch(long nativeContext, double pitch);

    private native int nativeSetLocalVoiceEqualizations(long nativeContext, int[] equalizations);

    private native int nativeSetLocalVoiceChangerPreset(long nativeContext, int preset);

    private native int nativeSetVoiceBeautifierPreset(long nativeContext, int preset);

    private native int nativeSetASLModeOn(long nativeContext, boolean onOff);

    private native int nativeUnsubscribeASLAudio(long nativeContext);

    private native int nativeSubscribeASLAudio(long nativeContext);

    private native int nativeUpdateAudioProfile(long nativeContext, RTCAudioProfileParam param);

    private native int nativeUpdateSocksProxy(long with, RTCSocksProxyOptions options);

    private native int nativeSetStatsInterval(long nativeContext, int interval);

    private native int nativeSetStatsReportCallback(long nativeContext, ILavaRTCStatsReportCallback callback);

    private native int nativeSetStatsObserver(long nativeContext, ILavaRTCStatsObserver observer);

    private native int nativeSetVideoCompatParam(long nativeContext, RTCVideoCompatParam param);

    private native int nativeReconnect(long nativeContext);

    private native int nativeSetLogStatsFrequency(long nativeContext, int frequency);

    private native int nativeSetChannelProfile(long nativeContext, int channelProfile);

    /**
     * Setting the audio frame filter to null detaches the Java adapter from native; it needs a
     * live handle, which is why dispose runs this before nativeDispose.
     */
    private void releaseObservers() {
        setAudioFrameFilter(null);
    }

    /**
     * Clears the observer first so that events raised while the manager stops are not forwarded,
     * then stops and drops the manager.
     */
    private void releaseAudioManager() {
        mAudioDeviceObserver = null;
        if (mAudioDeviceManager != null) {
            mAudioDeviceManager.stop();
            mAudioDeviceManager = null;
        }
    }

    /**
     * Sets up global state, prepares the config, then creates the native engine; returns true only
     * when a non-zero handle came back. A second call without dispose in between throws, because
     * the handle is still set.
     */
    public boolean initialize(Context context, RTCEngineConfig conf, ILavaRTCEngineSink sink) {
        // Throws an Error (not an Exception) when the Java and native version codes differ, before
        // any state is touched.
        checkNativeLibrary();
        if (mNativeRtcEngine != 0) {
            throw new RuntimeException("LavaEngine is created and did not released");
        }
        // Reset before the optional trace creation so that dispose only ends a trace this run
        // created.
        mIsTraceCreated = false;
        Context applicationContext = context.getApplicationContext();
        GlobalRef.init(applicationContext);
        // Trace setup, the permission check and the info printout happen only when a log path is
        // given; a trace is created only if the config also asks for one.
        if (conf.getLogPath() != null) {
            if (conf.needCreateTrace) {
                createTrace(conf.getLogPath(), conf.getLogLevel());
            }
            SystemUtils.checkSelfPermission(applicationContext);
            CommonUtils.printCommonInfo();
            Trace.i(TAG, "lavaRtc engine create");
        }
        // Writes the static audio compatibility values and WebRTC audio manager settings before
        // nativeCreate, so that native audio set up during creation sees them.
        setAudioProfile(conf);
        setFpsCompat(conf.getFpsPerRes());
        // Done before the EGL and codec setup, so their log output is captured.
        enableWebrtcJavaLog();
        // The EGL context is written back into the config because native and the hardware codec
        // factories built next must all use the same context.
        EglBase.Context shared = getEglSharedContext(conf.getEglSharedContext());
        conf.setEglSharedContext(shared);
        // May put hardware encoder and decoder factories into the config; this has to happen
        // before nativeCreate reads the config.
        isNeedHardwareFactory(conf, shared, conf.get1V1Mode());
        // Makes this instance the camera events handler, so camera callbacks further down reach
        // mSink.
        conf.setCameraEventsHandler(this);
        // The manager is created here but started only in joinRoom.
        mAudioDeviceManager = LavaAudioDeviceManager.create(applicationContext);
        this.mSink = sink;
        // The sink is stored before creation so that audio and camera callbacks arriving during or
        // after creation have a target.
        mNativeRtcEngine = nativeCreate(applicationContext, conf, sink);
        // Clears the external render format left by an earlier run; pullExternalAudioFrame sends
        // zeros until setExternalAudioRender is called again.
        mExternalAudioSampleRate = 0;
        mExternalAudioChannels = 0;
        // Static registrations: the audio track and record classes report to this singleton for
        // every later audio session.
        WebRtcAudioTrack.setStateCallback(this);
        WebRtcAudioRecord.setStateCallback(this);
        // Rebuilt on every initialize; setResByProfileAndCropMode depends on it.
        buildResolutionMap();
        return mNativeRtcEngine != 0;
    }

    /**
     * Maps keys from generateResKey to capture sizes; null until the first initialize.
     */
    private HashMap<String, Size> resolutionMap;

    /**
     * Five profiles (0–4) for each of four crop modes (0–3), giving twenty entries. A lookup with
     * profile 3 and crop mode 1, for example, builds "profile_3&cropMode_1" and returns 1280x720.
     */
    private void buildResolutionMap() {
        resolutionMap = new HashMap<>();
        // Crop mode 0: profiles 0–2 give 4:3 sizes and profiles 3–4 give 16:9 sizes.
        resolutionMap.put(generateResKey(4, 0), new Size(1920, 1080));
        resolutionMap.put(generateResKey(3, 0), new Size(1280, 720));
        resolutionMap.put(generateResKey(2, 0), new Size(640, 480));
        resolutionMap.put(generateResKey(1, 0), new Size(320, 240));
        resolutionMap.put(generateResKey(0, 0), new Size(160, 120));

        // Crop mode 3: square sizes, from 120 up to 1080 pixels per side.
        resolutionMap.put(generateResKey(4, 3), new Size(1080, 1080));
        resolutionMap.put(generateResKey(3, 3), new Size(720, 720));
        resolutionMap.put(generateResKey(2, 3), new Size(480, 480));
        resolutionMap.put(generateResKey(1, 3), new Size(240, 240));
        resolutionMap.put(generateResKey(0, 3), new Size(120, 120));

        // Crop mode 2: 4:3 sizes at every profile, for example 1440x1080 for profile 4.
        resolutionMap.put(generateResKey(4, 2), new Size(1440, 1080));
        resolutionMap.put(generateResKey(3, 2), new Size(960, 720));
        resolutionMap.put(generateResKey(2, 2), new Size(640, 480));
        resolutionMap.put(generateResKey(1, 2), new Size(320, 240));
        resolutionMap.put(generateResKey(0, 2), new Size(160, 120));

        // Crop mode 1: 16:9 sizes at every profile, down to 160x90 for profile 0.
        resolutionMap.put(generateResKey(4, 1), new Size(1920, 1080));
        resolutionMap.put(generateResKey(3, 1), new Size(1280, 720));
        resolutionMap.put(generateResKey(2, 1), new Size(640, 360));
        resolutionMap.put(generateResKey(1, 1), new Size(320, 180));
        resolutionMap.put(generateResKey(0, 1), new Size(160, 90));
    }

    /**
     * Builds the resolution map key, clamping out-of-range input instead of rejecting it: a
     * profile outside 0–4 becomes 2 and a crop mode outside 0–3 becomes 0. For example, profile 7
     * with crop mode 1 gives "profile_2&cropMode_1", which maps to 640x360.
     */
    private String generateResKey(int profile, int cropMode) {
        if (profile < 0 || profile > 4) {
            profile = 2;
        }
        if (cropMode < 0 || cropMode > 3) {
            cropMode = 0;
        }
        return "profile_" + profile + "&cropMode_" + cropMode;
    }

    /**
     * Guard used by almost every public method; it logs an error and returns false when no engine
     * exists, and callers then return their own failure code.
     */
    private boolean checkEngineInitialized() {
        if ((mNativeRtcEngine == 0)) {
            Trace.e(TAG, "lavaRtc engine not created");
            return false;
        }
        return true;
    }

    /**
     * Compares the version code compiled into the Java API with the code reported by the loaded
     * native library, so that a mismatched library fails at initialize instead of at a later
     * native call.
     */
    private void checkNativeLibrary() throws Error {
        int buildVersionCode = ILavaRtcEngine.versionCode();
        int nativeVersionCode = NativeVersion.buildVersionCode();
        if (buildVersionCode != nativeVersionCode) {
            throw new Error("native lib version wrong!!!");
        }
        Log.d(TAG, "check nrtc_sdk.so ok");
    }

    /**
     * Makes sure the log directory exists, starts the trace, converts the engine log level to a
     * trace filter and points the trace output at that directory.
     */
    private void createTrace(String logRootPath, int level) {
        FileUtil.createFilePath(null, logRootPath);
        Trace.CreateTrace();
        int filter = Trace.LavaLevelToTraceLevel(level);
        Trace.setTraceFilter(filter);
        Trace.setTraceFile(logRootPath, false);
        this.mIsTraceCreated = true;
    }


    /**
     * A value of -1 in the config means "keep the current setting", so only values other than -1
     * overwrite the static AudioDeviceCompatibility fields that setSpeakerphoneOn reads later.
     */
    private void setAudioProfile(RTCEngineConfig config) {
        int audioSource = config.getAudioSource();
        if (audioSource != -1) {
            AudioDeviceCompatibility.audioSource = audioSource;
        }
        int streamType = config.getAudioStreamType();
        if (streamType != -1) {
            AudioDeviceCompatibility.streamType = streamType;
        }
        int audioMode = config.getAudioModeType();
        if (audioMode != -1) {
            AudioDeviceCompatibility.audioMode = audioMode;
        }
        // Applies the sample rate type and stereo flags to the static WebRTC audio settings.
        updateWebRtcAudioManager(config.getAudioEncodeSamplerate(),
                config.isAudioUseStereoSender(),
                config.isAudioUseStereoReceiver());
    }

    /**
     * The settings are static, so they affect audio opened after this call. updateAudioProfile
     * calls this again with new values.
     */
    private void updateWebRtcAudioManager(int samplerateType, boolean bStereoSender, boolean bStereoReceiver) {
        // only sample rate type 2 uses 48 kHz, everything else 16 kHz
        int sampleRate = 16000;
        if (samplerateType == 0) {
            sampleRate = 16000;
        } else if (samplerateType == 1) {
            sampleRate = 16000;
        } else if (samplerateType == 2) {
            sampleRate = 48000;
        }
        // Any sample rate type other than 0, 1 or 2 also keeps the 16000 Hz default.
        WebRtcAudioUtils.setDefaultSampleRateHz(sampleRate);
        WebRtcAudioManager.setStereoInput(bStereoSender);
        WebRtcAudioManager.setStereoOutput(bStereoReceiver);
    }

    /**
     * Chooses hardware codec factories for the config. With H.265 enabled only the config flag
     * decides; otherwise the device must also report an H.264 hardware codec and pass the
     * compatibility check for the 1v1 mode. If a condition fails, no factory is set.
     */
    private void isNeedHardwareFactory(RTCEngineConfig config, EglBase.Context shared, boolean is1v1) {
        // Encoder side: the compat info carries the codec name, colour formats, profile, level,
        // initial drop count and key-frame intervals from the config, and the same values are
        // logged.
        if (config.isH265Enabled() ? (config.isVideoHwEncode())
                : (config.isVideoHwEncode() && VideoHwHelper.hasH264HwEncoder()
                && VideoHwHelper.isHardwareSupportedCompat(is1v1, true))) {
            CompatVideoCodecInfo compatEncodeCodecInfo = new CompatVideoCodecInfo();
            compatEncodeCodecInfo.setCodecName(config.getHwEncoderName());
            compatEncodeCodecInfo.setEnYUVColorFormat(config.getHwYuvEnColorFormat());
            compatEncodeCodecInfo.setEnSurfaceColorFormat(config.getHwSurfaceEnColorFormat());
            compatEncodeCodecInfo.setProfile(config.getHwProfile());
            compatEncodeCodecInfo.setLevel(config.getHwLevel());
            compatEncodeCodecInfo.setInitDropFrameCount(config.getInitHwEncoderDropFrame());
            compatEncodeCodecInfo.setKeyFrameIntervalSec(config.getHwKeyFrameIntervalSec());
            compatEncodeCodecInfo.setForceKeyFrameIntervalMs(config.getHwForceKeyFrameIntervalMs());
            StringBuilder info = new StringBuilder();
            info.append("HW encoder compat:{");
            info.append("codecName:").append(config.getHwEncoderName());
            info.append(",yuvColor:").append(config.getHwYuvEnColorFormat());
            info.append(",surfaceColor:").append(config.getHwSurfaceEnColorFormat());
            info.append(",profile:").append(config.getHwProfile());
            info.append(",level:").append(config.getHwLevel());
            info.append(",dropFrame:").append(config.getInitHwEncoderDropFrame());
            info.append(",keyFrameInterval:").append(config.getHwKeyFrameIntervalSec());
            info.append(",forceKeyFrameInterval:").append(config.getHwForceKeyFrameIntervalMs());
            info.append("}");
            Trace.i(TAG, info.toString());
            // The encoder factory shares the engine's EGL context.
            config.setEncoderFactory(new HardwareVideoEncoderFactory(shared, compatEncodeCodecInfo));
        }
        // Decoder side: uses the same decision rule as the encoder, with the decoder flag and the
        // H.264 decoder check.
        if (config.isH265Enabled() ? (config.isVideoHwDecode())
                : (config.isVideoHwDecode() && VideoHwHelper.hasH264HwDecoder()
                && VideoHwHelper.isHardwareSupportedCompat(is1v1, false))) {
            CompatVideoCodecInfo compatDecodeCodecInfo = new CompatVideoCodecInfo();
            compatDecodeCodecInfo.setCodecName(config.getHwDecoderName());
            compatDecodeCodecInfo.setDecoderColorFormat(config.getHwDeColorForamt());
            compatDecodeCodecInfo.setInitDropFrameCount(config.getInitHwDecoderDropFrame());
            compatDecodeCodecInfo.setVideoCodecTypeName(config.getDecoderTypeName());
            compatDecodeCodecInfo.vendorCompat.setMTKSetVideoTalk(config.getMTKVideoTalk());
            Trace.i(TAG, "HW decoder compat:{"
                            + "codecName:" + config.getHwDecoderName()
                            + ",type:" + config.getDecoderTypeName()
                            + ",color:" + config.getHwDeColorForamt()
                            + ",dropFrame:" + config.getInitHwDecoderDropFrame()
                            + ",codecType:" + config.getDecoderTypeName()
                            + "}");
            // A decoder that uses textures gets the shared EGL context; otherwise a null context
            // is passed, so the factory works without it.
            if (config.isHwDecoderUseTexture()) {
                config.setDecoderFactory(new HardwareVideoDecoderFactory(shared, compatDecodeCodecInfo));
            } else {
                config.setDecoderFactory(new HardwareVideoDecoderFactory(null, compatDecodeCodecInfo));
            }
        }
    }

    /**
     * From here on most public methods share one pattern: log, check the handle, forward to the
     * matching native call and return its result, or -100000 when no engine exists.
     */
    @Override
    public int setQosCompatParam(RTCQosCompatParam param) {
        if (checkEngineInitialized()) {
            return nativeSetQosCompatParam(mNativeRtcEngine, param);
        }
        return -100000;
    }

    /**
     * Returns a filled RTCCompatParam only when the native conversion returns 0; any other result,
     * or no engine, gives null.
     */
    @Override
    public RTCCompatParam convertCompatParam(String mode) {
        if (checkEngineInitialized()) {
            RTCCompatParam out = new RTCCompatParam();
            if (nativeConvertCompatParam(mNativeRtcEngine, out, mode) == 0) {
                return out;
            }
        }

        return null;
    }

    /**
     * Stored at initialize and applied later by setFpsByCompat when video starts.
     */
    private void setFpsCompat(String fpsCompat) {
        this.fpsCompat = fpsCompat;
    }

    /**
     * Starts the audio device manager before joining, using the current audioFocusMode. The
     * manager is started only when the engine exists, whereas leaveRoom stops it in every case.
     */
    @Override
    public int joinRoom(RTCLoginParam loginParam) {
        Trace.i(TAG, "joinRoom : " + loginParam);
        if (checkEngineInitialized()) {
            if (mAudioDeviceManager != null) {
                mAudioDeviceManager.start(0, false, this, audioFocusMode);
            }
            return nativeJoinRoom(mNativeRtcEngine, loginParam);
        }
        return -100000;
    }

    /**
     * Only stops the audio device manager; the native engine is not told to leave.
     */
    @Override
    public void dealLeaveRoom() {
        if (mAudioDeviceManager != null) {
            mAudioDeviceManager.stop();
        }
    }

    @Override
    public int updateServerToken(String token) {
        if (checkEngineInitialized()) {
            return nativeUpdateServerToken(mNativeRtcEngine, token);
        }
        return -100000;
    }

    @Override
    public int updateServerURL(RTCServerParam param) {
        Trace.i(TAG, "updateServerURL: " + param);
        if (checkEngineInitialized()) {
            return nativeUpdateServerURL(mNativeRtcEngine, param);
        }
        return -100000;
    }

    @Override
    public int updateRelayServerURL(RTCIceServerParam param) {
        Trace.i(TAG, "updateRelayServerURL: " + param);
        if (checkEngineInitialized()) {
            return nativeUpdateIceServerURLs(mNativeRtcEngine, param);
        }
        return -100000;
    }


    /**
     * Arguments are passed to nativeCreateAudioMixTask in the same order. The returned id feeds
     * the add/seek/pause/resume/remove and volume calls below; a negative id is logged as a
     * failure and returned as it is.
     */
    @Override
    public long createAudioMixTask(int playTimes, String filePath, boolean transport, int transportVolumeLevel, boolean repeat, int loopbackVolumeLevel) {
        Trace.i(TAG, "createAudioMixTask"
                + " type: " + playTimes
                + " path: " + filePath
                + " send: " + transport
                + " sendVolume: " + transportVolumeLevel
                + " play: " + repeat
                + " playVolume: " + loopbackVolumeLevel);
        if (checkEngineInitialized()) {
            long taskId = nativeCreateAudioMixTask(mNativeRtcEngine, playTimes, filePath, transport, transportVolumeLevel, repeat, loopbackVolumeLevel);
            if (taskId >= 0) {
                Trace.i(TAG, "createAudioMixTask success taskId: " + taskId);
            } else {
                Trace.e(TAG, "createAudioMixTask failed: " + taskId);
            }
            return taskId;
        }
        return -100000L;
    }

    /**
     * Adds a task previously created by createAudioMixTask, identified by its task id.
     */
    @Override
    public int addMixTask(long taskId) {
        Trace.i(TAG, "addMixTask taskId: " + taskId);
        if (checkEngineInitialized()) {
            return nativeAddAudioMixTask(mNativeRtcEngine, taskId);
        }
        return -100000;
    }

    @Override
    public int seekMixTask(long taskId, long timeMs) {
        Trace.i(TAG, "seekMixTask taskId: " + taskId + " timestampMs: " + timeMs);
        if (checkEngineInitialized()) {
            return nativeSeekAudioMix(mNativeRtcEngine, taskId, timeMs);
        }
        return -100000;
    }

    @Override
    public int pauseMixTask(long taskId) {
        Trace.i(TAG, "pauseMixTask taskId: " + taskId);
        if (checkEngineInitialized()) {
            return nativePauseAudioMix(mNativeRtcEngine, taskId);
        }
        return -100000;
    }

    @Override
    public int resumeMixTask(long taskId) {
        Trace.i(TAG, "resumeMixTask taskId: " + taskId);
        if (checkEngineInitialized()) {
            return nativeResumeAudioMix(mNativeRtcEngine, taskId);
        }
        return -100000;
    }

    @Override
    public int removeMixTask(long taskId) {
        Trace.i(TAG, "removeMixTask taskId: " + taskId);
        if (checkEngineInitialized()) {
            return nativeRemoveAudioMixTask(mNativeRtcEngine, taskId);
        }
        return -100000;
    }

    @Override
    public int removeMixTaskAll() {
        Trace.i(TAG, "removeMixTaskAll");
        if (checkEngineInitialized()) {
            return nativeRemoveAudioMixTaskAll(mNativeRtcEngine);
        }
        return -100000;
    }

    @Override
    public int setMixSendVolume(long taskId, int volume) {
        Trace.i(TAG, "setMixSendVolume taskId: " + taskId + " volume: " + volume);
        if (checkEngineInitialized()) {
            return nativeSetTransportVolume(mNativeRtcEngine, taskId, volume);
        }
        return -100000;
    }

    @Override
    public int getMixSendVolume(long taskId) {
        if (checkEngineInitialized()) {
            return nativeGetTransportVolume(mNativeRtcEngine, taskId);
        }
        return -100000;
    }

    @Override
    public int setMixPlayVolume(long taskId, int volume) {
        Trace.i(TAG, "setMixPlayVolume taskId: " + taskId + " volume: " + volume);
        if (checkEngineInitialized()) {
            return nativeSetLoopbackVolume(mNativeRtcEngine, taskId, volume);
        }
        return -100000;
    }

    @Override
    public int getMixPlayVolume(long taskId) {
        if (checkEngineInitialized()) {
            return nativeGetLoopbackVolume(mNativeRtcEngine, taskId);
        }
        return -100000;
    }

    /**
     * Returns the native duration for the task as a long; with no engine the long result is
     * -100000.
     */
    @Override
    public long getMixDuration(long taskId) {
        if (checkEngineInitialized()) {
            return nativeGetAudioMixDuration(mNativeRtcEngine, taskId);
        }
        return -100000;
    }

    @Override
    public long getMixCurrentTimestamp(long taskId) {
        if (checkEngineInitialized()) {
            return nativeGetAudioMixCurrentTimestamp(mNativeRtcEngine, taskId);
        }
        return -100000;
    }

    /**
     * The list of relay entries is given to native as it is; updateMediaRelay below replaces it
     * while relaying continues.
     */
    @Override
    public int startMediaRelay(ArrayList<RTCMediaRelayParam> param) {
        if (checkEngineInitialized()) {
            return nativeStartMediaRelay(mNativeRtcEngine, param);
        }
        return -100000;
    }

    @Override
    public int stopMediaRelay() {
        if (checkEngineInitialized()) {
            return nativeStopMediaRelay(mNativeRtcEngine);
        }
        return -100000;
    }

    @Override
    public int updateMediaRelay(ArrayList<RTCMediaRelayParam> param) {
        if (checkEngineInitialized()) {
            return nativeUpdateMediaRelay(mNativeRtcEngine, param);
        }
        return -100000;
    }

    @Override
    public int setAudioOutputDevice(int device) {
        Trace.i(TAG, "setAudioOutputDevice : " + device);
        if (checkEngineInitialized()) {
            return nativeSetAudioOutputDevice(mNativeRtcEngine, device);
        }
        return -100000;
    }

    @Override
    public int setPlayoutSignalVolume(int volumeRate) {
        Trace.i(TAG, "setPlayoutSignalVolume: " + volumeRate);
        if (checkEngineInitialized()) {
            return nativeSetPlayoutSignalVolume(mNativeRtcEngine, volumeRate);
        }
        return -100000;
    }

    @Override
    public int setRecordSignalVolume(int volumeRate) {
        Trace.i(TAG, "setRecordSignalVolume: " + volumeRate);
        if (checkEngineInitialized()) {
            return nativeSetRecordSignalVolume(mNativeRtcEngine, volumeRate);
        }
        return -100000;
    }

    /**
     * Sets the playback volume of one remote user by uid, independently of the global playout
     * volume.
     */
    @Override
    public int adjustUserPlaybackSignalVolume(long uid, int volume) {
        if (checkEngineInitialized()) {
            return nativeAdjustUserPlaybackSignalVolume(mNativeRtcEngine, uid, volume);
        }
        return -100000;
    }

    @Override
    public int setPlayoutDeviceMute(boolean mute) {
        Trace.i(TAG, "setPlayoutDeviceMute: " + mute);
        if (checkEngineInitialized()) {
            return nativeSetPlayoutDeviceMute(mNativeRtcEngine, mute);
        }
        return -100000;
    }

    @Override
    public int setRecordDeviceMute(boolean mute) {
        Trace.i(TAG, "setRecordDeviceMute: " + mute);
        if (checkEngineInitialized()) {
            return nativeSetRecordDeviceMute(mNativeRtcEngine, mute);
        }
        return -100000;
    }

    @Override
    public int muteRemoteAudio(long uid) {
        Trace.i(TAG, "muteRemoteAudio: " + uid);
        if (checkEngineInitialized()) {
            return nativeMuteRemoteAudio(mNativeRtcEngine, uid);
        }
        return -100000;
    }

    @Override
    public int unMuteRemoteAudio(long uid) {
        Trace.i(TAG, "unMuteRemoteAudio: " + uid);
        if (checkEngineInitialized()) {
            return nativeUnMuteRemoteAudio(mNativeRtcEngine, uid);
        }
        return -100000;
    }

    /**
     * Forwards the token argument in the room position of nativeSwitchRoom.
     */
    @Override
    public int switchChannel(long appId, String token, boolean audioOnly) {
        if (checkEngineInitialized()) {
            return nativeSwitchRoom(mNativeRtcEngine, appId, token, audioOnly);
        }
        return -100000;
    }


    @Override
    public int subscribeAudio(long uid) {
        Trace.i(TAG, "subscribeAudio userId: " + uid);
        if (checkEngineInitialized()) {
            return nativeSubscribeAudio(mNativeRtcEngine, uid);
        }
        return -100000;
    }

    @Override
    public int unsubscribeAudio(long uid) {
        Trace.i(TAG, "unsubscribeAudio userId: " + uid);
        if (checkEngineInitialized()) {
            return nativeUnsubscribeAudio(mNativeRtcEngine, uid);
        }
        return -100000;
    }

    /**
     * Stops the audio device manager before checking the handle, so device routing is released
     * even when no engine exists.
     */
    @Override
    public int leaveRoom(int reason) {
        Trace.i(TAG, "leaveRoom reason: " + reason);
        if (mAudioDeviceManager != null) {
            mAudioDeviceManager.stop();
        }
        if (checkEngineInitialized()) {
            return nativeLeaveRoom(mNativeRtcEngine, reason);
        }
        return -100000;

    }

    /**
     * Returns -1 instead of -100000 when no engine exists, unlike the other wrappers.
     */
    @Override
    public int pushExternalAudioFrame(byte[] data, int offset, int sampleRate, int channels) {
        if (checkEngineInitialized()) {
            return nativePushExternalAudioFrame(mNativeRtcEngine, data, offset, sampleRate, channels);
        }
        return -1;
    }

    /**
     * Uses the rate and channel count stored by setExternalAudioRender; if that was never called,
     * both are 0.
     */
    @Override
    public int pullExternalAudioFrame(ByteBuffer frame, int length) {
        if (checkEngineInitialized()) {
            return nativePullExternalAudioFrame(mNativeRtcEngine, frame, mExternalAudioSampleRate, mExternalAudioChannels, length);
        }
        return -100000;
    }

    @Override
    public int setExternalAudioSource(boolean enable, int sampleRate, int channels) {
        Trace.i(TAG, "setExternalAudioSource enable: " + enable + " sampleRate:" + sampleRate + " channel:" + channels);
        if (checkEngineInitialized()) {
            int result = nativeSetExternalAudioSource(mNativeRtcEngine, enable, sampleRate, channels);
            // Recorded after the native call whatever its result, so startAudio follows the
            // requested mode.
            externalAudioEnable = enable;
            return result;
        }
        return -100000;
    }

    /**
     * The format is stored before the native call so that pullExternalAudioFrame uses it even if
     * native rejects the change.
     */
    @Override
    public int setExternalAudioRender(boolean enable, int sampleRate, int channels) {
        Trace.i(TAG, "setExternalAudioRender enable: " + enable + " sampleRate:" + sampleRate + " channel:" + channels);
        if (checkEngineInitialized()) {
            mExternalAudioSampleRate = sampleRate;
            mExternalAudioChannels = channels;
            return nativeSetExternalAudioRender(mNativeRtcEngine, enable, sampleRate, channels);
        }
        return -100000;
    }

    /**
     * Returns -11 when the microphone permission is missing, unless an external audio source is
     * enabled, since no microphone is used in that case.
     */
    @Override
    public int startAudio() {
        Trace.i(TAG, "startAudio ");
        if (checkEngineInitialized()) {
            //audio permission check
            if (!externalAudioEnable && !SystemPermissionUtils.checkAudioPermission(GlobalRef.applicationContext)) {
                Trace.e(TAG, "no audio permission!");
                return -11;
            }
            return nativeStartAudio(mNativeRtcEngine);
        }
        return -100000;
    }

    @Override
    public int muteAudio() {
        Trace.i(TAG, "muteAudio ");
        if (checkEngineInitialized()) {
            return nativeMuteAudio(mNativeRtcEngine);
        }
        return -100000;
    }

    @Override
    public int unMuteAudio() {
        Trace.i(TAG, "unMuteAudio ");
        if (checkEngineInitialized()) {
            return nativeUnMuteAudio(mNativeRtcEngine);
        }
        return -100000;
    }

    @Override
    public int stopAudio() {
        Trace.i(TAG, "stopAudio ");
        if (checkEngineInitialized()) {
            return nativeStopAudio(mNativeRtcEngine);
        }
        return -100000;
    }

    /**
     * Checks camera permission (-11 if missing), then gives native the local proxy render, so a
     * render set later through setLocalVideoRender receives the frames.
     */
    @Override
    public int startPreview(boolean frontCamera, int configMaxResolution) {
        Trace.i(TAG, "startPreview frontCamera: " + frontCamera + " videoProfile: " + configMaxResolution);
        if (checkEngineInitialized()) {
            //camera permission check
            if (!SystemPermissionUtils.checkCameraPermission(GlobalRef.applicationContext)) {
                Trace.e(TAG, "no camera permission!");
                return -11;
            }
            // Creates the proxy if needed; the preview and startVideo share this "video-default"
            // proxy under LOCAL_USER_ID.
            ProxyVideoRender remoteRender = getProxyRender(LOCAL_USER_ID, "video-default");
            return nativeStartPreview(mNativeRtcEngine, remoteRender, frontCamera, configMaxResolution);
        }
        return -100000;

    }

    /**
     * Creates or reuses the proxy for this uid and source id; native writes into it and
     * setRemoteVideoRender can attach the real view before or after this call.
     */
    @Override
    public int subscribeVideo(long uid, int quality, String token) {
        Trace.i(TAG, "subscribeVideo userId: " + uid + " videoProfile: " + quality + " sourceId: " + token);
        if (checkEngineInitialized()) {
            ProxyVideoRender remoteRender = getProxyRender(uid, token);
            return nativeSubscribeVideo(mNativeRtcEngine, remoteRender, uid, quality, token);
        }
        return -100000;

    }

    /**
     * Removing the local proxy detaches any view set through setLocalVideoRender; after a new
     * start, the view has to be set again on the newly created proxy.
     */
    @Override
    public int stopPreview() {
        Trace.i(TAG, "stopPreview ");
        if (checkEngineInitialized()) {
            int ret = nativeStopPreview(mNativeRtcEngine);
            removeProxyRender(LOCAL_USER_ID, "video-default");
            return ret;
        }
        return -100000;
    }

    /**
     * Sets the encoder size and frame rate before starting. Camera capture uses the stored crop
     * mode and needs camera permission; with an external capturer, the permission check is skipped
     * and the profile is taken from the capturer's quality.
     */
    @Override
    public int startVideo(RTCVideoEncoderConfigure configure, boolean frontCamera) {
        // Runs before the handle check; setResByProfileAndCropMode returns immediately when no
        // engine exists.
        setResByProfileAndCropMode(configure, mExternalVideoCapturer == null);
        Trace.i(TAG, "startVideo configure: " + configure + " frontCamera: " + frontCamera);
        if (checkEngineInitialized()) {
            //camera permission check
            if (mExternalVideoCapturer == null &&
                    !SystemPermissionUtils.checkCameraPermission(GlobalRef.applicationContext)) {
                Trace.e(TAG, "no camera permission!");
                return -11;
            }
            if (mExternalVideoCapturer != null) {
                // findClosestProfile picks the profile whose pixel count is nearest to the
                // capturer's quality, and this replaces the caller's profile.
                configure.setProfile(findClosestProfile(mExternalVideoCapturer.getQuality()));
            }
            ProxyVideoRender remoteRender = getProxyRender(LOCAL_USER_ID, "video-default");
            // Applied again after the profile may have changed, so width and height match the
            // final profile.
            setResByProfileAndCropMode(configure, mExternalVideoCapturer == null);
            // Runs last because it reads the width and height just set.
            setFpsByCompat(configure, fpsCompat);
            return nativeStartVideo(mNativeRtcEngine, remoteRender, configure, frontCamera);
        }
        return -100000;
    }

    /**
     * Screen capture always looks up the resolution with crop mode 0 and renders to the
     * "screen-share-default" proxy under LOCAL_USER_ID. No permission check is done here; the
     * projection result Intent and callback go to native as given.
     */
    @Override
    public int startScreenCast(RTCVideoEncoderConfigure configure, android.content.Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback) {
        setResByProfileAndCropMode(configure, false);
        Trace.i(TAG, "startScreenCast configure: " + configure + " Intent: " + mediaProjectionPermissionResultData + " callback: " + callback);
        if (checkEngineInitialized()) {
            ProxyVideoRender remoteRender = getProxyRender(LOCAL_USER_ID, "screen-share-default");
            return nativeStartScreenCast(mNativeRtcEngine, remoteRender, configure, mediaProjectionPermissionResultData, callback);
        }
        return -100000;
    }

    /**
     * Releases any previous external capturer before creating a new one bound to the current
     * handle; returns null when no engine exists.
     */
    @Override
    public IVideoCapturer createExternalVideoCapturer() {
        Trace.i(TAG, "createExternalVideoCapturer");
        if (checkEngineInitialized()) {
            destroyExternalVideoCapturer();
            mExternalVideoCapturer = new LavaExternalVideoCapturer(mNativeRtcEngine);
        } else {
            return null;
        }
        return mExternalVideoCapturer;
    }

    /**
     * Releases the capturer; once it is null, startVideo goes back to the camera path, with its
     * permission check and crop mode.
     */
    @Override
    public void destroyExternalVideoCapturer() {
        if (mExternalVideoCapturer != null) {
            Trace.i(TAG, "destroyExternalVideoCapturer");
            mExternalVideoCapturer.release();
            mExternalVideoCapturer = null;
        }
    }

    /**
     * Like stopPreview, this removes the shared local "video-default" proxy, so the local view
     * must be set again after the next start.
     */
    @Override
    public int stopVideo() {
        Trace.i(TAG, "stopVideo ");
        if (checkEngineInitialized()) {
            int ret = nativeStopVideo(mNativeRtcEngine);
            removeProxyRender(LOCAL_USER_ID, "video-default");
            return ret;
        }
        return -100000;
    }

    @Override
    public int stopScreenCast() {
        Trace.i(TAG, "stopScreenCast ");
        if (checkEngineInitialized()) {
            int ret = nativeStopScreenCast(mNativeRtcEngine);
            removeProxyRender(LOCAL_USER_ID, "screen-share-default");
            return ret;
        }
        return -100000;
    }

    /**
     * Stops the native subscription first, then removes the proxy, so its target and snapshot
     * callback are cleared.
     */
    @Override
    public int unsubscribeVideo(long uid, String token) {
        Trace.i(TAG, "unsubscribeVideo userId: " + uid + " sourceId: " + token);
        if (checkEngineInitialized()) {
            int ret = nativeUnsubscribeVideo(mNativeRtcEngine, uid, token);
            removeProxyRender(uid, token);
            return ret;
        }
        return -100000;
    }

    @Override
    public int muteVideo() {
        Trace.i(TAG, "muteVideo ");
        if (checkEngineInitialized()) {
            return nativeMuteVideo(mNativeRtcEngine);
        }
        return -100000;
    }

    @Override
    public int unMuteVideo() {
        Trace.i(TAG, "unMuteVideo ");
        if (checkEngineInitialized()) {
            return nativeUnMuteVideo(mNativeRtcEngine);
        }
        return -100000;

    }

    @Override
    public int muteRemoteVideo(long uid, String token) {
        Trace.i(TAG, "muteRemoteVideo: " + uid + " sourceId: " + token);
        if (checkEngineInitialized()) {
            return nativeMuteRemoteVideo(mNativeRtcEngine, uid, token);
        }
        return -100000;

    }

    @Override
    public int unMuteRemoteVideo(long uid, String token) {
        Trace.i(TAG, "unMuteRemoteVideo: " + uid + " sourceId: " + token);
        if (checkEngineInitialized()) {
            return nativeUnMuteRemoteVideo(mNativeRtcEngine, uid, token);
        }
        return -100000;

    }

    @Override
    public int setEncrypt(boolean enable) {
        Trace.i(TAG, "setEncrypt: " + enable);
        if (checkEngineInitialized()) {
            return nativeSetEncrypt(mNativeRtcEngine, enable);
        }
        return -100000;
    }

    @Override
    public int enableAslStream(boolean enable) {
        Trace.i(TAG, "enableAslStream: " + enable);
        if (checkEngineInitialized()) {
            return nativeEnableAslStream(mNativeRtcEngine, enable);
        }
        return -100000;
    }

    /**
     * Points the local "video-default" proxy at the given view, creating the proxy if it does not
     * exist yet; SurfaceViewRenderer views are given the log name "0_video-default".
     */
    @Override
    public int setLocalVideoRender(IVideoRender localRender) {
        Trace.i(TAG, "setLocalVideoRender:  " + localRender);
        if (checkEngineInitialized()) {
            targetProxyRender(LOCAL_USER_ID, "video-default", localRender);
            if (localRender instanceof SurfaceViewRenderer) {
                ((SurfaceViewRenderer) localRender).setLogName(LOCAL_USER_ID + "_" + "video-default");
            }
            return 0;
        }
        return -100000;

    }

    /**
     * Same as the local case but keyed by uid and source id; the log name is uid and source id
     * joined by an underscore.
     */
    @Override
    public int setRemoteVideoRender(IVideoRender remoteRender, long uid, String token) {
        Trace.i(TAG, "setRemoteVideoRender uid: " + uid + "  render: " + remoteRender);
        if (checkEngineInitialized()) {
            targetProxyRender(uid, token, remoteRender);
            if (remoteRender instanceof SurfaceViewRenderer) {
                ((SurfaceViewRenderer) remoteRender).setLogName(uid + "_" + token);
            }
            return 0;
        }
        return -100000;

    }

    @Override
    public int setScreenCastRender(IVideoRender screenRender) {
        Trace.i(TAG, "setScreenCastRender:  " + screenRender);
        if (checkEngineInitialized()) {
            targetProxyRender(LOCAL_USER_ID, "screen-share-default", screenRender);
            if (screenRender instanceof SurfaceViewRenderer) {
                ((SurfaceViewRenderer) screenRender).setLogName(LOCAL_USER_ID + "_" + "screen-share-default");
            }
            return 0;
        }
        return -100000;

    }

    /**
     * Loopback uses its own proxy under LOOP_BACK_ID, so it does not conflict with the local
     * camera render.
     */
    @Override
    public int setLoopBackVideoRender(IVideoRender loopBackRender) {
        Trace.i(TAG, "setLoopBackVideoRender:  " + loopBackRender);
        if (checkEngineInitialized()) {
            targetProxyRender(LOOP_BACK_ID, "video-default", loopBackRender);
            return 0;
        }
        return -100000;
    }


    /**
     * Hands the loopback proxy to native on both enable and disable, so a view set through
     * setLoopBackVideoRender keeps receiving frames across toggles.
     */
    @Override
    public int localLoopBack(boolean bEnable) {
        Trace.i(TAG, "localLoopBack enable: " + bEnable);
        if (checkEngineInitialized()) {
            ProxyVideoRender loopBackRender = getProxyRender(LOOP_BACK_ID, "video-default");
            return nativeEnableLoopback(mNativeRtcEngine, bEnable, loopBackRender);
        }
        return -100000;
    }

    /**
     * Wraps the filter in an adapter for native; null clears the native observer, which is what
     * releaseObservers relies on during dispose.
     */
    @Override
    public int setAudioFrameFilter(IAudioFrameFilter audioFrameFilter) {
        Trace.i(TAG, "setAudioFrameFilter: " + audioFrameFilter);
        if (checkEngineInitialized()) {
            return nativeSetAudioFrameObserver(mNativeRtcEngine, audioFrameFilter == null ? null : new LavaAudioFrameFilterAdapter(audioFrameFilter));
        }
        return -100000;

    }

    @Override
    public int setAudioProcessingParam(RTCAudioProcessingParam param) {
        Trace.i(TAG, "setAudioProcessingParam: " + param);
        if (checkEngineInitialized()) {
            // The static compatibility fields are updated before the native call;
            // setSpeakerphoneOn reads them later.
            AudioDeviceCompatibility.audioSource = param.getAudioSource();
            AudioDeviceCompatibility.streamType = param.getAudioStreamType();
            AudioDeviceCompatibility.audioMode = param.getAudioMode();
            return nativeSetAudioProcessingParam(mNativeRtcEngine, param);
        }
        return -100000;
    }

    /**
     * Native fills the caller's object in place; the int result is the status code.
     */
    @Override
    public int getAudioProcessingParam(RTCAudioProcessingParam outParam) {
        Trace.i(TAG, "getAudioProcessingParam: " + outParam);
        if (checkEngineInitialized()) {
            return nativeGetAudioProcessingParam(mNativeRtcEngine, outParam);
        }
        return -100000;
    }

    @Override
    public int setAudioLevelCallbackInterval(int intervalMs) {
        Trace.i(TAG, "setAudioLevelCallbackInterval: " + intervalMs);
        if (checkEngineInitialized()) {
            return nativeSetAudioLevelCallbackInterval(mNativeRtcEngine, intervalMs);
        }
        return -100000;
    }

    @Override
    public int switchCamera() {
        Trace.i(TAG, "switchCamera ");
        if (checkEngineInitialized()) {
            return nativeSwitchCamera(mNativeRtcEngine);
        }
        return -100000;

    }

    @Override
    public int setChannelProfile(int profile) {
        Trace.i(TAG, "setChannelProfile : " + profile);
        if (checkEngineInitialized()) {
            return nativeSetChannelProfile(mNativeRtcEngine, profile);
        }
        return -100000;
    }

    @Override
    public int setVideoColorFormat(int colorFormat) {
        Trace.i(TAG, "setVideoColorFormat: " + colorFormat);
        if (checkEngineInitialized()) {
            return nativeSetVideoColorFormat(mNativeRtcEngine, colorFormat);
        }
        return -100000;
    }

    /**
     * The crop mode is stored even when no engine exists, so a value set before initialize still
     * applies to the next camera startVideo.
     */
    @Override
    public int setVideoCropMode(int cropMode) {
        mVideoCropMode = cropMode;
        Trace.i(TAG, "setVideoCropMode: " + cropMode);
        if (checkEngineInitialized()) {
            return nativeSetVideoCropMode(mNativeRtcEngine, cropMode);
        }
        return -100000;
    }

    @Override
    public int setVideoPubMode(int pubMode) {
        Trace.i(TAG, "setVideoPubMode : " + pubMode);
        if (checkEngineInitialized()) {
            return nativeSetVideoPubMode(mNativeRtcEngine, pubMode);
        }
        return -100000;
    }

    @Override
    public int setRecordingAudioFrameParameters(RTCAudioFrameRequestFormat format) {
        Trace.i(TAG, "setRecordingAudioFrameParameters: " + format);
        if (checkEngineInitialized()) {
            return nativeSetRecordingAudioFrameParameters(mNativeRtcEngine, format);
        }
        return -100000;
    }

    @Override
    public int setPlaybackAudioFrameParameters(RTCAudioFrameRequestFormat format) {
        Trace.i(TAG, "setPlaybackAudioFrameParameters: " + format);
        if (checkEngineInitialized()) {
            return nativeSetPlaybackAudioFrameParameters(mNativeRtcEngine, format);
        }
        return -100000;
    }

    @Override
    public int setMixedAudioFrameParameters(RTCAudioFrameRequestFormat format) {
        Trace.i(TAG, "setMixedAudioFrameParameters: " + format);
        if (checkEngineInitialized()) {
            return nativeSetMixedAudioFrameParameters(mNativeRtcEngine, format);
        }
        return -100000;
    }

    @Override
    public int setAudioProcessObserver(IAudioProcessObserver observer) {
        Trace.i(TAG, "setAudioProcessObserver: " + observer);
        if (checkEngineInitialized()) {
            // As with the audio frame filter, null clears the native observer and any other
            // observer is wrapped in an adapter.
            return nativeSetAudioProcessObserver(mNativeRtcEngine, observer == null ? null : new LavaAudioProcessObserverAdapter(observer));
        }
        return -100000;
    }

    /**
     * Sets a static filter on the capturer observer directly; no engine handle is needed and
     * nothing is returned.
     */
    @Override
    public void setVideoFrameFilter(IVideoFrameFilter videoFrameFilter) {
        Trace.i(TAG, "setVideoFrameFilter: " + videoFrameFilter);
        LavaNativeCapturerObserver.setFilter(videoFrameFilter);
    }

    @Override
    public int setVideoDump(String type, int dumpType, long maxSize, int dumpIntervalMs) {
        Trace.i(TAG, "setVideoDump "
                + " type: " + type
                + " mode: " + dumpType
                + " maxFileSize: " + maxSize
                + " yuv_interval: " + dumpIntervalMs);
        if (checkEngineInitialized()) {
            return nativeSetVideoDump(mNativeRtcEngine, type, dumpType, maxSize, dumpIntervalMs);
        }
        return -100000;
    }

    @Override
    public int startAudioDump(String path, long maxFileSize) {
        Trace.i(TAG, "startAudioDump "
                + " filepath: " + path
                + " maxFileSize: " + maxFileSize);
        if (checkEngineInitialized()) {
            return nativeStartAudioDump(mNativeRtcEngine, path, maxFileSize);
        }
        return -100000;
    }

    @Override
    public int stopAudioDump() {
        Trace.i(TAG, "stopAudioDump  ");
        if (checkEngineInitialized()) {
            return nativeStopAudioDump(mNativeRtcEngine);
        }
        return -100000;
    }

    /**
     * Forwards the preset to the native voice changer.
     */
    @Override
    public int setAudioEffectPreset(int preset) {
        Trace.i(TAG, "setLocalVoiceChangerPreset:" + preset);
        if (checkEngineInitialized()) {
            return nativeSetLocalVoiceChangerPreset(mNativeRtcEngine, preset);
        }
        return -100000;
    }

    @Override
    public int setLocalVoicePitch(double pitch) {
        Trace.i(TAG, "setLocalVoicePitch:" + pitch);
        if (checkEngineInitialized()) {
            return nativeSetLocalVoicePitch(mNativeRtcEngine, pitch);
        }
        return -100000;
    }

    /**
     * The grade and code arguments are passed as the native quality and sample rate, in that
     * order.
     */
    @Override
    public int startAudioRecording(String path, int audioGrade, int audioCode) {
        if (checkEngineInitialized()) {
            return nativeStartAudioRecording(mNativeRtcEngine, path, audioGrade, audioCode);
        }
        return -100000;
    }

    @Override
    public int stopAudioRecording() {
        if (checkEngineInitialized()) {
            return nativeStopAudioRecording(mNativeRtcEngine);
        }
        return -100000;
    }

    @Override
    public int setRecordParam(RTCRecordParam param) {
        Trace.i(TAG, "setRecordParam: " + param);
        if (checkEngineInitialized()) {
            return nativeSetRecordParam(mNativeRtcEngine, param);
        }
        return -100000;
    }


    @Override
    public int setASLModeOn(boolean enable) {
        Trace.i(TAG, "setASLModeOn: " + enable);
        if (checkEngineInitialized()) {
            return nativeSetASLModeOn(mNativeRtcEngine, enable);
        }
        return -100000;
    }

    @Override
    public int setNsType(int nsType) {
        Trace.i(TAG, "setNsType: " + nsType);
        if (checkEngineInitialized()) {
            return nativeSetNsType(mNativeRtcEngine, nsType);
        }
        return -100000;
    }

    @Override
    public int setAgcType(int agcType) {
        Trace.i(TAG, "setAgcType: " + agcType);
        if (checkEngineInitialized()) {
            return nativeSetAgcType(mNativeRtcEngine, agcType);
        }
        return -100000;
    }

    @Override
    public int setAecType(int aecType, int openSLESAudioSource, int openSLESStreamType) {
        Trace.i(TAG, "setAecType: " + aecType + " audioSource: " + openSLESAudioSource + " audioStreamType: " + openSLESStreamType);
        if (checkEngineInitialized()) {
            return nativeSetAecType(mNativeRtcEngine, aecType, openSLESAudioSource, openSLESStreamType);
        }
        return -100000;
    }

    @Override
    public int setAiNSEnable(boolean enable) {
        Trace.i(TAG, "setAiNSEnable: " + enable);
        if (checkEngineInitialized()) {
            return nativeSetAinsEnable(mNativeRtcEngine, enable);
        }
        return -100000;
    }

    @Override
    public int setHowlingFlag(boolean enable) {
        Trace.i(TAG, "setHowlingFlag: " + enable);
        if (checkEngineInitialized()) {
            return nativeSetHowlingFlag(mNativeRtcEngine, enable);
        }
        return -100000;
    }

    @Override
    public int setIsAudioMix(boolean enable) {
        Trace.i(TAG, "setIsAudioMix: " + enable);
        if (checkEngineInitialized()) {
            return nativeSetIsAudioMix(mNativeRtcEngine, enable);
        }
        return -100000;
    }

    /**
     * Works only on the audio device manager and returns 0 even when no manager exists.
     */
    @Override
    public int setAudioBlueToothSCO(boolean blueToothSCO) {
        Trace.i(TAG, "setAudioBlueToothSCO blueToothSCO:  " + blueToothSCO);
        if (mAudioDeviceManager != null) {
            mAudioDeviceManager.setAudioBlueToothSCO(blueToothSCO);
        }
        return 0;
    }

    @Override
    public int setStatsInterval(int second) {
        Trace.i(TAG, "setStatsInterval: " + second);
        if (checkEngineInitialized()) {
            return nativeSetStatsInterval(mNativeRtcEngine, second);
        }
        return -100000;
    }

    @Override
    public int setStatsReportCallback(ILavaRTCStatsReportCallback callback) {
        Trace.i(TAG, "setStatsReportCallback:  " + callback);
        if (checkEngineInitialized()) {
            return nativeSetStatsReportCallback(mNativeRtcEngine, callback);
        }
        return -100000;
    }

    @Override
    public int setStatsObserver(ILavaRTCStatsObserver mStatsObserver) {
        Trace.i(TAG, "setStatsObserver:  " + mStatsObserver);
        if (checkEngineInitialized()) {
            return nativeSetStatsObserver(mNativeRtcEngine, mStatsObserver);
        }
        return -100000;
    }

    @Override
    public int clearStats() {
        return nativeClearStats(mNativeRtcEngine);
    }

    /**
     * Tears down in dependency order: Java-side users of the handle first, then the native engine,
     * then EGL, logging and stored audio state. It can be called repeatedly, since every step
     * checks for null or 0.
     */
    @Override
    public void dispose() {
        // Drops the reference without calling release.
        mExternalVideoCapturer = null;
        releaseAudioManager();
        // Must run while the handle is still non-zero, because it calls native to clear the audio
        // frame observer.
        releaseObservers();
        // Detaches every view and snapshot callback before native is freed, so no proxy keeps
        // forwarding to an application view.
        removeAllProxyRender();
        if (mNativeRtcEngine != 0) {
            nativeDispose(mNativeRtcEngine);
            // Resetting the handle makes every later wrapper return its no-engine code and allows
            // initialize to run again.
            mNativeRtcEngine = 0;
        }
        // Released after nativeDispose because native and the hardware codec factories use this
        // EGL context.
        if (mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
        }
        mSink = null;
        // Logging is removed before the final trace message, so WebRTC Java logs no longer reach
        // the trace as it ends.
        disableWebrtcJavaLog();
        Trace.i(TAG, "lavaRtc engine dispose");
        if (mIsTraceCreated) {
            Trace.ReturnTrace();
        }
        mIsTraceCreated = false;
        // Clears the external audio settings, so the next initialize starts with microphone
        // permission checks and a zero render format.
        mExternalAudioSampleRate = 0;
        mExternalAudioChannels = 0;
        externalAudioEnable = false;
    }

    /**
     * Treats selected device 0 as the speakerphone, matching the value setSpeakerphoneOn passes
     * for on; with no manager it returns false.
     */
    @Override
    public boolean isSpeakerphoneOn() {
        return mAudioDeviceManager != null && mAudioDeviceManager.getSelectedAudioDevice() == 0;
    }

    /**
     * When the audio mode is already MODE_IN_COMMUNICATION, only the default device changes.
     * Otherwise, turning the speaker on re-applies the stored mode and stream type, and turning it
     * off switches the manager to MODE_IN_COMMUNICATION and the stream to STREAM_VOICE_CALL. It
     * returns 0 in all cases, even with no manager.
     */
    @Override
    public int setSpeakerphoneOn(boolean on) {
        if (mAudioDeviceManager == null) {
            return 0;
        }
        // Reads the values last written by initialize or setAudioProcessingParam.
        int audioMode = AudioDeviceCompatibility.audioMode;
        int streamType = AudioDeviceCompatibility.streamType;
        if (audioMode != AudioManager.MODE_IN_COMMUNICATION) {
            if (on) {
                //set audio mode to the current value before audio device change
                mAudioDeviceManager.setMode(audioMode);
                Trace.w(TAG, "setSpeakerphoneOn true but audio mode is not MODE_IN_COMMUNICATION "
                        + "so reset audio mode to " + AudioDeviceUtils.audioModeToString(audioMode)
                        + " streamType to " + streamType);
                setAudioStreamType(streamType);
            } else {
                //default mode change to MODE_IN_COMMUNICATION
                mAudioDeviceManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                Trace.w(TAG, "setSpeakerphoneOn false but audio mode is not MODE_IN_COMMUNICATION "
                        + "so change audio mode to MODE_IN_COMMUNICATION"
                        + " streamType to STREAM_VOICE_CALL");
                //mode change to STREAM_VOICE_CALL
                if (streamType != AudioManager.STREAM_VOICE_CALL) {
                    setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                }
            }
        }
        // Device 0 when on and 2 when off; isSpeakerphoneOn tests the selected device against 0.
        mAudioDeviceManager.setDefaultAudioDevice(on ? 0 : 2);
        return 0;
    }

    /**
     * Casts the object native returns to CameraVideoCapturer; with no engine the result is null.
     */
    @Override
    public CameraVideoCapturer getCamera() {
        return checkEngineInitialized() ? (CameraVideoCapturer) nativeGetCamera(mNativeRtcEngine) : null;
    }

    @Override
    public int setAudioSource(int source) {
        Trace.i(TAG, "setAudioSource: " + source);
        if (checkEngineInitialized()) {
            return nativeSetAudioSource(mNativeRtcEngine, source);
        }
        return -100000;
    }

    @Override
    public int setAudioStreamType(int streamType) {
        Trace.i(TAG, "setAudioStreamType: " + streamType);
        if (checkEngineInitialized()) {
            return nativeSetAudioStreamType(mNativeRtcEngine, streamType);
        }
        return -100000;
    }

    /**
     * Stored only; releaseAudioManager clears it during dispose.
     */
    @Override
    public void setAudioDeviceObserver(ILavaRTCAudioDeviceObserver observer) {
        mAudioDeviceObserver = observer;
    }

    /**
     * Stored only; it affects the audio device manager at the next joinRoom.
     */
    @Override
    public int setAudioFocusMode(int audioFocusMode) {
        Trace.i(TAG, "setAudioFocusMode: " + audioFocusMode);
        LavaRtcEngineImpl.this.audioFocusMode = audioFocusMode;
        return 0;
    }

    /**
     * Changes the audio manager mode only and returns 0 even when no manager exists.
     */
    @Override
    public int setAudioMode(int audioMode) {
        Trace.i(TAG, "setAudioMode: " + audioMode);
        if (mAudioDeviceManager != null) {
            mAudioDeviceManager.setMode(audioMode);
        }
        return 0;
    }

    @Override
    public int setVideoCompatParam(RTCVideoCompatParam param) {
        Trace.i(TAG, "setVideoCompatParam profile: " + param.getProfile() + " preset: " + param.getPreset());
        if (checkEngineInitialized()) {
            return nativeSetVideoCompatParam(mNativeRtcEngine, param);
        }
        return -100000;
    }

    @Override
    public int reconnect() {
        Trace.i(TAG, "reconnect");
        if (checkEngineInitialized()) {
            return nativeReconnect(mNativeRtcEngine);
        }
        return -100000;
    }

    @Override
    public int changeUserRole(int role) {
        if (checkEngineInitialized()) {
            return nativeChangeUserRole(mNativeRtcEngine, role);
        }
        return -100000;
    }

    @Override
    public int setLogStatsFrequency(int frequency) {
        Trace.i(TAG, "setLogStatsFrequency: " + frequency);
        if (checkEngineInitialized()) {
            return nativeSetLogStatsFrequency(mNativeRtcEngine, frequency);
        }
        return -100000;
    }

    /**
     * A null config returns -3 before the handle check, so the caller gets that code even when no
     * engine exists.
     */
    @Override
    public int isValidByEncodeConfig(RTCVideoEncoderConfigure configure) {
        if (configure == null) {
            return -3;
        }
        if (checkEngineInitialized()) {
            return nativeIsValidByEncodeConfig(mNativeRtcEngine, configure);
        }
        return -100000;
    }

    @Override
    public int sendSEIMsg(String msg, boolean repeat) {
        int result = nativeSendSEIMsg(mNativeRtcEngine, msg, repeat);
        return result;
    }

    @Override
    public int updateAudioProfile(RTCAudioProfileParam param) {
        Trace.i(TAG, "updateAudioProfile : " + param);
        if (checkEngineInitialized()) {
            // Updates the static WebRTC audio settings first, so the sample rate and stereo
            // choices match what native is given.
            updateWebRtcAudioManager(param.getAudioSamplerate(), param.isAudioUseStereoSender(), param.isAudioUseStereoReceiver());
            return nativeUpdateAudioProfile(mNativeRtcEngine, param);
        }
        return -100000;
    }

    @Override
    public int setLiveStreamEnable(boolean enable) {
        Trace.i(TAG, "setLiveStreamEnable: " + enable);
        if (checkEngineInitialized()) {
            return nativeSetLiveStreamEnable(mNativeRtcEngine, enable);
        }
        return -100000;
    }

    @Override
    public int unsubscribeASLAudio() {
        Trace.i(TAG, "unsubscribeASLAudio");
        if (checkEngineInitialized()) {
            return nativeUnsubscribeASLAudio(mNativeRtcEngine);
        }
        return -100000;

    }

    @Override
    public int subscribeASLAudio() {
        Trace.i(TAG, "subscribeASLAudio");
        if (checkEngineInitialized()) {
            return nativeSubscribeASLAudio(mNativeRtcEngine);
        }
        return -100000;
    }

    @Override
    public int setEarphone(boolean on) {
        Trace.i(TAG, "setEarphone: " + on);
        if (checkEngineInitialized()) {
            return nativeSetEarphone(mNativeRtcEngine, on);
        }
        return -100000;
    }

    @Override
    public int setVoiceBeautifierPreset(int preset) {
        Trace.i(TAG, "setVoiceBeautifierPreset:" + preset);
        if (checkEngineInitialized()) {
            return nativeSetVoiceBeautifierPreset(mNativeRtcEngine, preset);
        }
        return -100000;
    }

    @Override
    public int setLocalVoiceEqualizations(int[] equalizations) {
        if (checkEngineInitialized()) {
            return nativeSetLocalVoiceEqualizations(mNativeRtcEngine, equalizations);
        }
        return -100000;
    }

    @Override
    public int setPrivateParameter(String json) {
        Trace.i(TAG, "setPrivateParameter: " + json);
        if (checkEngineInitialized()) {
            return nativeSetPrivateParameter(mNativeRtcEngine, json);
        }
        return -100000;
    }

    @Override
    public int updateSocksProxy(RTCSocksProxyOptions with) {
        Trace.i(TAG, "updateSocksProxy: " + with);
        if (checkEngineInitialized()) {
            return nativeUpdateSocksProxy(mNativeRtcEngine, with);
        }
        return -100000;
    }

    /**
     * Returns -100000 when no audio device manager exists (before initialize or after dispose),
     * and 0 once the reconnect has been requested.
     */
    @Override
    public int reconnectBlueTooth() {
        if (mAudioDeviceManager != null) {
            mAudioDeviceManager.reconnectBlueTooth();
        } else {
            return -100000;
        }
        return 0;
    }

    /**
     * Attaches the snapshot callback to the proxy for that uid and source id, creating the proxy
     * if none exists. removeProxyRender and dispose clear the callback.
     */
    @Override
    public int takeSnapshot(long uid, String token, IVideoSnapShot videoSnapShot) {
        ProxyVideoRender proxyRender = getProxyRender(uid, token);
        if (proxyRender != null) {
            Trace.i(TAG, "takeSnapshot: " + uid);
            proxyRender.setSnapShotCallback(videoSnapShot);
            return 0;
        } else {
            Trace.w(TAG, "takeSnapshot: " + uid + " failed, not startPreview or startVideo");
            return -1;
        }
    }

    /**
     * Replaces the configure's width and height with the table size for its profile and the chosen
     * crop mode. Nothing happens when no engine exists or when nativeIsValidByEncodeConfig returns
     * 0.
     */
    private void setResByProfileAndCropMode(RTCVideoEncoderConfigure configure, boolean useCropMode) {
        if (mNativeRtcEngine == 0 || nativeIsValidByEncodeConfig(mNativeRtcEngine, configure) == 0) {
            return;
        }
        // Callers pass false for screen share and for external capture, so those always use the
        // crop mode 0 sizes.
        int cropMode = useCropMode ? mVideoCropMode : 0;
        String resKey = generateResKey(configure.getProfile(), cropMode);
        Size size = resolutionMap.get(resKey);
        // A key missing from the table falls back to 640x480 and logs an error.
        if (size == null) {
            size = new Size(640, 480);
            Trace.e(TAG, "setResByProfileAndCropMode err , find null , key : " + resKey);
        }
        configure.setWidth(size.width);
        configure.setHeight(size.height);
    }

    /**************************            proxy render                **************************/

    private LongSparseArray<HashMap<String, ProxyVideoRender>> mRenderSparseArray = new LongSparseArray<>();

    /**
     * The proxy table maps uid to a HashMap from source id to ProxyVideoRender. Native always
     * holds the proxy, and this method only changes which view the proxy forwards to.
     */
    private void targetProxyRender(long uid, String token, IVideoRender remoteRender) {
        ProxyVideoRender proxyRender = getProxyRender(uid, token);
        proxyRender.setTarget(remoteRender);
    }

    /**
     * Creates the uid map and the proxy on first use, so it never returns null, and repeated calls
     * with the same uid and source id return the same proxy.
     */
    private ProxyVideoRender getProxyRender(long uid, String token) {
        HashMap<String, ProxyVideoRender> sourceMap = mRenderSparseArray.get(uid);
        if (sourceMap == null) {
            sourceMap = new HashMap<>();
            mRenderSparseArray.put(uid, sourceMap);
        }
        ProxyVideoRender proxyRender = sourceMap.get(token);
        if (proxyRender == null) {
            proxyRender = new ProxyVideoRender();
            sourceMap.put(token, proxyRender);
        }
        return proxyRender;
    }

    /**
     * Clears the target and snapshot callback of every proxy before clearing the table, so native
     * sinks held after this deliver nowhere.
     */
    private void removeAllProxyRender() {
        int size = mRenderSparseArray.size();
        for (int i = 0; i < size; i++) {
            HashMap<String, ProxyVideoRender> map = mRenderSparseArray.valueAt(i);
            if (map != null) {
                Collection<ProxyVideoRender> values = map.values();
                for (ProxyVideoRender render : values) {
                    render.setTarget(null);
                    render.setSnapShotCallback(null);
                }
            }
        }
        mRenderSparseArray.clear();
    }

    /**
     * Removes one proxy after clearing its target and callback, and drops the uid entry once its
     * map is empty; an unknown uid or source id changes nothing.
     */
    private void removeProxyRender(long uid, String token) {
        HashMap<String, ProxyVideoRender> sourceMap = mRenderSparseArray.get(uid);
        if (sourceMap != null) {
            ProxyVideoRender proxyVideoRender = sourceMap.get(token);
            if (proxyVideoRender != null) {
                proxyVideoRender.setTarget(null);
                proxyVideoRender.setSnapShotCallback(null);
                sourceMap.remove(token);
            }
            if (sourceMap.isEmpty()) {
                mRenderSparseArray.remove(uid);
            }

        }
    }

    /**************************           WebRtcAudioRecordCallback                 **************************/
    @Override
    public void onWebRtcAudioRecordOpened() {
        // The audio record callbacks report to the sink under "audio-default" with second argument
        // 1; the third argument is 1 for opened, 3 for init error, 4 for start error, 5 for
        // runtime error and 2 for closed. Nothing is sent when no sink is set.
        Trace.i(TAG, "onWebRtcAudioRecordOpened");
        if (mSink != null) {
            mSink.onAudioDeviceStateChange("audio-default", 1, 1);
        }
    }

    @Override
    public void onWebRtcAudioRecordInitError(String errorMessage) {
        Trace.e(TAG, "onAudioRecordInitError: " + errorMessage);
        if (mSink != null) {
            mSink.onAudioDeviceStateChange("audio-default", 1, 3);
        }
    }

    @Override
    public void onWebRtcAudioRecordStartError(WebRtcAudioRecord.AudioRecordStartErrorCode errorCode, String errorMessage) {
        Trace.e(TAG, "onAudioRecordStartError: " + errorMessage + " errorCode: " + errorCode);
        if (mSink != null) {
            mSink.onAudioDeviceStateChange("audio-default", 1, 4);
        }
    }

    @Override
    public void onWebRtcAudioRecordError(String errorMessage) {
        Trace.e(TAG, "onAudioRecordError: " + errorMessage);
        if (mSink != null) {
            mSink.onAudioDeviceStateChange("audio-default", 1, 5);
        }
    }

    @Override
    public void onWebRtcAudioRecordClosed() {
        Trace.i(TAG, "onWebRtcAudioRecordClosed");
        if (mSink != null) {
            mSink.onAudioDeviceStateChange("audio-default", 1, 2);
        }
    }

    /**************************           WebRtcAudioTrackCallback                 **************************/
    @Override
    public void onWebRtcAudioTrackOpened() {
        // The audio track callbacks use the same codes as the record callbacks, but with second
        // argument 2.
        Trace.i(TAG, "onWebRtcAudioTrackOpened");
        if (mSink != null) {
            mSink.onAudioDeviceStateChange("audio-default", 2, 1);
        }
    }

    @Override
    public void onWebRtcAudioTrackInitError(String errorMessage) {
        Trace.e(TAG, "onAudioTrackInitError: " + errorMessage);
        if (mSink != null) {
            mSink.onAudioDeviceStateChange("audio-default", 2, 3);
        }
    }

    @Override
    public void onWebRtcAudioTrackStartError(WebRtcAudioTrack.AudioTrackStartErrorCode errorCode, String errorMessage) {
        Trace.e(TAG, "onAudioTrackStartError: " + errorMessage + " errorCode: " + errorCode);
        if (mSink != null) {
            mSink.onAudioDeviceStateChange("audio-default", 2, 4);
        }
    }

    @Override
    public void onWebRtcAudioTrackError(String errorMessage) {
        Trace.e(TAG, "onAudioTrackError: " + errorMessage);
        if (mSink != null) {
            mSink.onAudioDeviceStateChange("audio-default", 2, 5);
        }
    }

    @Override
    public void onWebRtcAudioTrackClosed() {
        Trace.i(TAG, "onWebRtcAudioTrackClosed");
        if (mSink != null) {
            mSink.onAudioDeviceStateChange("audio-default", 2, 2);
        }
    }

    /**************************           AudioManagerEvents                 **************************/
    @Override
    public void onAudioDeviceChanged(int selectedAudioDevice, Set<Integer> availableAudioDevices, boolean adaptAudiorecord) {
        // Passed to the app's audio device observer only; the sink does not receive device
        // changes.
        if (mAudioDeviceObserver != null) {
            mAudioDeviceObserver.onAudioDeviceChanged(selectedAudioDevice, availableAudioDevices, adaptAudiorecord);
        }
    }

    /**************************           CameraEventsHandler                 **************************/
    @Override
    public void onCameraOpening(String cameraDeviceName) {
        // Only logged; the camera callbacks that follow report to the sink under "video-default"
        // with second argument 1.
        Trace.i(TAG, "onCameraOpening: " + cameraDeviceName);
    }

    @Override
    public void onFirstFrameAvailable() {
        Trace.i(TAG, "onCameraFirstFrameAvailable");
        if (mSink != null) {
            // The third argument is 1 for the first frame, 2 for closed, 5 for error, 3 for
            // disconnect and 4 for a freeze.
            mSink.onVideoDeviceStageChange("video-default", 1, 1);
        }
    }

    @Override
    public void onCameraClosed() {
        Trace.i(TAG, "onCameraClosed");
        if (mSink != null) {
            mSink.onVideoDeviceStageChange("video-default", 1, 2);
        }
    }

    @Override
    public void onCameraError(String errorDescription) {
        Trace.e(TAG, "onCameraError: " + errorDescription);
        if (mSink != null) {
            mSink.onVideoDeviceStageChange("video-default", 1, 5);
        }
    }

    @Override
    public void onCameraDisconnected() {
        Trace.e(TAG, "onCameraDisconnected");
        if (mSink != null) {
            mSink.onVideoDeviceStageChange("video-default", 1, 3);
        }
    }

    @Override
    public void onCameraFreezed(String errorDescription) {
        Trace.e(TAG, "onCameraFreezed: " + errorDescription);
        if (mSink != null) {
            mSink.onVideoDeviceStageChange("video-default", 1, 4);
        }
    }

    @Override
    public void onVolumeChange(int currentVolume, int maxVolume) {
        // The volume change comes from the audio device manager and, like device changes, goes to
        // the observer only.
        if (mAudioDeviceObserver != null) {
            mAudioDeviceObserver.onVolumeChange(currentVolume, maxVolume);
        }
    }

    /**
     * The nested holder is first loaded when getInstance reads instance, so the singleton, and
     * with it the native library load, is created lazily and thread-safely by class
     * initialisation.
     */
    public static class SingletonHolder {
        public static LavaRtcEngineImpl instance = new LavaRtcEngineImpl();

        private SingletonHolder() {
        }
    }

    /**
     * Picks the index of the pixel count nearest to quality; a tie goes to the larger profile. For
     * example, quality 307200 (640x480) skips 0–2, stops at index 3 (921600) and compares 614400
     * with 76800, so it returns 2. Quality below 14400 returns 0, and anything at or above the
     * last entry returns 4.
     */
    private int findClosestProfile(int quality ) {
        // pixel counts per profile: 120x120, 240x240, 480x480, 1280x720, 1920x1280
        int[] profiles = new int[] {120 * 120, 240 * 240, 480 * 480, 1280 * 720, 1920 * 1280};
        // Entries at or below quality are skipped, so the loop stops at the first larger entry and
        // compares it with the one before it.
        for (int i = 0; i < 5; i++) {
            if (profiles[i] <= quality) {
                continue;
            }
            // Quality is below the smallest entry, so there is nothing smaller to compare with.
            if (i == 0) {
                return i;
            }
            int delta1 = Math.abs(profiles[i] - quality);
            int delta2 = Math.abs(profiles[i - 1] - quality);
            // Equal distances fall through and return the larger profile i.
            if (delta1 > delta2) {
                return i - 1;
            }
            return i;
        }
        // Reached only when quality is at or above every entry.
        return 4;
    }

    /**
     * Looks up a frame rate for the configured width and height in the per-resolution string from
     * the config, and sets both the minimum and the target frame rate to it.
     */
    private void setFpsByCompat(RTCVideoEncoderConfigure configure, String fpsPerRes) {
        // A null string means the config gave no per-resolution frame rates, so the configured
        // rates stay unchanged.
        if (configure == null || fpsPerRes == null) {
            return;
        }
        int res = configure.getWidth();
        int height = configure.getHeight();
        int compatFps = VideoCompatHelper.findBestFpsForCapturer(fpsPerRes, res, height);
        // Only a positive result is applied; 0 or a negative result leaves the configured frame
        // rates as they were.
        if (compatFps > 0) {
            configure.setMinFrameRate(compatFps);
            configure.setFramerate(compatFps);
            Trace.i(TAG, "setFpsByCompat:" + compatFps);
        }
    }
}
