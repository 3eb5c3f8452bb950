/*
 * Abstract face of the real-time engine. Static helpers check permissions, set up compatibility
 * and build the concrete RtcEngineImpl, which create binds to the IRtcEventHandler it is given.
 * The abstract methods cover joining and leaving a channel, local and remote audio and video
 * control, publishing and subscribing, mixing, effects, recording, rendering and capture. Most
 * control methods return an int status code.
 */
package com.netease.nrtc.engine.rawapi;

import android.content.Context;
import android.opengl.EGLContext;

import com.netease.nrtc.compat.CompatInitializer;
import com.netease.nrtc.engine.impl.RtcEngineImpl;
import com.netease.nrtc.sdk.audio.IPlayAudioCallBack;
import com.netease.nrtc.sdk.audio.IRemoteAudioCallBack;
import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.video.render.IVideoRender;
import com.netease.yunxin.base.utils.SystemPermissionUtils;
import com.netease.yunxin.base.utils.jni.LibraryUtils;

import java.util.List;

public abstract class IRtcEngine {
    /**
     * Delegates to SystemPermissionUtils and returns its list as given.
     */
    public static List<String> checkPermission(Context context) {
        return SystemPermissionUtils.checkPermission(context);
    }

    /**
     * Builds RtcEngineImpl directly from every argument; any exception from that constructor
     * reaches the caller, because create declares throws Exception.
     */
    public static IRtcEngine create(Context context, String appKey, String logDirectory, boolean debugMode, int logLevel, RtcServerAddresses addresses, IRtcEventHandler handler) throws Exception {
        return new RtcEngineImpl(context, appKey, logDirectory, debugMode, logLevel, addresses, handler);
    }

    /**
     * Passes the context to CompatInitializer together with a fixed second argument.
     */
    public static void initCompat(Context context) {
        CompatInitializer.initialize(context, "");
    }

    public static String serverEnv() {
        return "";
    }

    public abstract int disableVideo();

    /**
     * Declared to throw IllegalStateException, so callers should expect it from implementations.
     */
    public abstract int dispose() throws IllegalStateException;

    public abstract int enableVideo();

    public abstract int getConnectStatus();

    public abstract RtcParameters getParameters(RtcParameters parameters);

    public abstract int getRole();

    public abstract boolean isAutoPublishVideo();

    public abstract boolean isAutoSubscribeAudio();

    public abstract boolean isAutoSubscribeVideo();

    public abstract boolean isMicrophoneMute();

    public abstract boolean isSpeakerphoneOn();

    /**
     * Takes the RtcConfig settings and a channel id; implementations may reject the arguments with
     * IllegalArgumentException.
     */
    public abstract int joinChannel(RtcConfig config, long channelId) throws IllegalArgumentException;

    public abstract int leaveChannel();

    public abstract boolean localAudioStreamMuted();

    public abstract boolean localVideoStreamMuted();

    public abstract int muteLocalAudioStream(boolean mute);

    public abstract int muteLocalVideoStream(boolean mute);

    public abstract int muteRemoteAudioStream(long uid, boolean mute);

    public abstract int muteRemoteVideoStream(long uid, boolean mute);

    public abstract int pauseAudioMixing();

    public abstract int playAudioEffect(int effectId, int loopCount, boolean sendToRemote, float volume);

    public abstract void preloadAudioEffect(int effectId, String path);

    public abstract int publishVideo();

    /**
     * Declares NullPointerException and IllegalArgumentException, so callers should expect either
     * one on bad input.
     */
    public abstract int pushExternalAudioData(byte[] data, int size, int sampleRate, int channels, int bytesPerSample, boolean sendToRemote) throws NullPointerException, IllegalArgumentException;

    public abstract int pushExternalAudioMixingStream(byte[] data, int size, int sampleRate, int channels);

    public abstract void rate(int score, String description);

    public abstract boolean registerPlayAudioCallBack(IPlayAudioCallBack callback);

    public abstract boolean registerRemoteAudioCallBack(long uid, IRemoteAudioCallBack callback);

    public abstract boolean remoteAudioStreamMuted(long uid);

    public abstract boolean remoteVideoStreamMuted(long uid);

    public abstract int resumeAudioMixing();

    public abstract int seekAudioMixing(long position);

    public abstract void selectAudioDevice(int device);

    public abstract void setAsMainArea(long uid, IRtcRoomServerHandler handler);

    public abstract int setAudioMixingPlaybackVolume(float volume);

    public abstract int setAudioMixingSendVolume(float volume);

    public abstract int setAutoPublish(boolean autoPublish, boolean autoSubscribe);

    public abstract int setChannelProfile(int profile);

    public abstract int setExternalAudioMixingStream(boolean enable, boolean playback, boolean send);

    public abstract int setExternalAudioSource(boolean enable);

    public abstract int setLocalVideoSimulcastModel(int model);

    public abstract int setMicrophoneMute(boolean mute);

    /**
     * Accepts the same RtcConfig type that joinChannel takes.
     */
    public abstract void setNewLoginConfig(RtcConfig config);

    /**
     * Setting parameters may throw IllegalArgumentException, while getParameters takes an
     * RtcParameters argument and returns one.
     */
    public abstract void setParameters(RtcParameters parameters) throws IllegalArgumentException;

    public abstract int setPlayCapturedAudioVolume(float volume);

    public abstract int setPublishFallbackOption(int option);

    public abstract int setRole(int role);

    public abstract int setSpeakerphoneOn(boolean on);

    public abstract int setVideoQualityStrategy(int strategy);

    /**
     * Local and remote renderer setup share the scaling type and mirror flag; the remote form also
     * names the uid to render.
     */
    public abstract int setupLocalVideoRenderer(IVideoRender render, int scalingType, boolean mirror);

    public abstract int setupRemoteVideoRenderer(IVideoRender render, long uid, int scalingType, boolean mirror);

    public abstract int setupVideoCapturer(IVideoCapturer capturer);

    public abstract int startAVRecording(long uid);

    public abstract int startAudioMixing(String path, boolean loopback, boolean replace, int cycle, float volume);

    /**
     * Overload pair: this form takes no quality, and the next takes an explicit quality value.
     */
    public abstract int startAudioRecording();

    public abstract int startAudioRecording(int quality);

    public abstract int startPlayCapturedAudio();

    public abstract int startVideoPreview();

    public abstract int stopAVRecording(long uid);

    public abstract int stopAudioMixing();

    public abstract int stopAudioRecording();

    public abstract int stopPlayAudioEffect(int effectId);

    public abstract int stopPlayCapturedAudio();

    public abstract int stopVideoPreview();

    public abstract int subscribeActiveAudio();

    public abstract int subscribeVideo(long uid, int videoType);

    public abstract int switchCommunicateMode(int mode);

    public abstract int takeSnapshot(long uid);

    public abstract int unpublishVideo();

    public abstract int unsubscribeActiveAudio();

    public abstract int unsubscribeVideo(long uid);

    /**
     * Two overloads accept either the android.opengl EGLContext or the javax.microedition.khronos
     * EGLContext, so either kind of GL setup can share its context.
     */
    public abstract int updateSharedEGLContext(EGLContext context);

    public abstract int updateSharedEGLContext(javax.microedition.khronos.egl.EGLContext context);

    /**
     * The build metadata accessors return fixed values written in this class rather than asking
     * the engine.
     */
    public static String buildDate() {
        return "";
    }

    public static String buildBranch() {
        return "";
    }

    public static String buildHost() {
        return "";
    }

    public static String buildRevision() {
        return "";
    }

    public static String buildType() {
        return "";
    }

    /**
     * Returns a constant compiled into this class.
     */
    public static int versionCode() {
        return 3307;
    }

    public static String versionName() {
        return "";
    }

    static {
        // Runs once when the class is first initialized, so the native library load happens before
        // any static helper here, including create, runs.
        LibraryUtils.loadLibrary("");
    }
}
