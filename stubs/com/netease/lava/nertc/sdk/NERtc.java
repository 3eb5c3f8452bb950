// Stand-in for the RTC SDK API (cannot be had): the calls NERtcImpl implements; getInstance hands out the one NERtcImpl.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.audio.NERtcAudioExternalFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Every instance method is abstract and left to NERtcImpl; getInstance forwards to
 * NERtcImpl.getInstance, and version builds a new NERtcVersion on each call.
 */
public abstract class NERtc {
    public static NERtc getInstance() {
        return com.netease.lava.nertc.impl.NERtcImpl.getInstance();
    }

    public abstract int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, AddLiveTaskCallback callback);

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int adjustUserPlaybackSignalVolume(long uid, int volume);

    public abstract int enableAudioVolumeIndication(boolean enable, int interval);

    public abstract int enableDualStreamMode(boolean enable);

    public abstract int enableEarback(boolean enable, int playbackVolume);

    public abstract int enableLocalAudio(boolean enable);

    public abstract int enableLocalVideo(boolean enable);

    public abstract long getAudioMixingCurrentPosition();

    public abstract long getAudioMixingDuration();

    public abstract int getAudioMixingPlaybackVolume();

    public abstract int getAudioMixingSendVolume();

    public abstract int getCameraCurrentZoom();

    public abstract int getCameraMaxZoom();

    public abstract int getConnectionState();

    public abstract int getEffectPlaybackVolume(int effectId);

    public abstract int getEffectSendVolume(int effectId);

    public abstract void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) throws Exception;

    public abstract boolean isCameraExposurePositionSupported();

    public abstract boolean isCameraFocusSupported();

    public abstract boolean isCameraTorchSupported();

    public abstract boolean isCameraZoomSupported();

    public abstract boolean isPlayoutDeviceMute();

    public abstract boolean isRecordDeviceMute();

    public abstract int joinChannel(String token, String channelName, long uid);

    public abstract int leaveChannel();

    public abstract int muteLocalAudioStream(boolean mute);

    public abstract int muteLocalVideoStream(boolean mute);

    public abstract int pauseAllEffects();

    public abstract int pauseAudioMixing();

    public abstract int pauseEffect(int effectId);

    public abstract int playEffect(int effectId, NERtcCreateAudioEffectOption option);

    public abstract void postOnGLThread(Runnable r);

    public abstract int pullExternalAudioFrame(ByteBuffer data, int length);

    public abstract int pushExternalAudioFrame(NERtcAudioExternalFrame audioFrame);

    public abstract boolean pushExternalVideoFrame(NERtcVideoFrame frame);

    public abstract void release();

    public abstract int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback removeLiveTaskCallback);

    public abstract int reportCustomEvent(String name, String param, HashMap<String, Object> map);

    public abstract int resumeAllEffects();

    public abstract int resumeAudioMixing();

    public abstract int resumeEffect(int effectId);

    public abstract int sendSEIMsg(String msg, NERtcVideoStreamType streamType);

    public abstract int setAudioEffectPreset(int preset);

    public abstract int setAudioFocusMode(int mode);

    public abstract int setAudioFrameObserver(NERtcAudioFrameObserver observer);

    public abstract int setAudioMixingPlaybackVolume(int volume);

    public abstract int setAudioMixingPosition(long pos);

    public abstract int setAudioMixingSendVolume(int volume);

    public abstract int setAudioProcessObserver(NERtcAudioProcessObserver observer);

    public abstract int setAudioProfile(int audioProfile, int audioScenario);

    public abstract int setCameraExposurePosition(float x, float y);

    public abstract int setCameraFocusPosition(float x, float y);

    public abstract int setCameraTorchOn(boolean isOn);

    public abstract void setCameraZoomFactor(int zoom);

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setEarbackVolume(int volume);

    public abstract int setEffectPlaybackVolume(int soundId, int volume);

    public abstract int setEffectSendVolume(int soundId, int volume);

    public abstract int setExternalAudioRender(boolean enabled, int sampleRate, int channels);

    public abstract int setExternalAudioSource(boolean enabled, int sampleRate, int channel);

    public abstract void setExternalVideoSource(boolean enabled);

    public abstract int setLocalCanvasWatermarkConfigs(NERtcVideoStreamType streamType, NERtcCanvasWatermarkConfig config);

    public abstract int setLocalMediaPriority(int priority, boolean preemptive);

    public abstract int setLocalVideoConfig(NERtcVideoConfig config);

    public abstract int setLocalVoicePitch(double pitch);

    public abstract int setLocalVoiceEqualization(int bandFrequency, int bandGain);

    public abstract int setMixedAudioFrameParameters(NERtcAudioFrameRequestFormat param);

    public abstract void setParameters(NERtcParameters params);

    public abstract int setPlaybackAudioFrameParameters(NERtcAudioFrameRequestFormat requestFormat);

    public abstract int setPlayoutDeviceMute(boolean on);

    public abstract int setRecordDeviceMute(boolean on);

    public abstract int setRecordingAudioFrameParameters(NERtcAudioFrameRequestFormat format);

    public abstract int setRemoteCanvasWatermarkConfigs(long uid, NERtcVideoStreamType streamType, NERtcCanvasWatermarkConfig config);

    public abstract int setSpeakerphoneOn(boolean on);

    public abstract void setVideoCallback(NERtcVideoCallback callback, boolean textureWithI420);

    public abstract int setVoiceBeautifierPreset(int preset);

    public abstract int setupLocalSubStreamVideoCanvas(IVideoRender view);

    public abstract int setupLocalVideoCanvas(IVideoRender view);

    public abstract int setupRemoteSubStreamVideoCanvas(IVideoRender view, long uid);

    public abstract int setupRemoteVideoCanvas(IVideoRender view, long uid);

    public abstract int startAudioDump();

    public abstract int startAudioMixing(NERtcCreateAudioMixingOption option);

    public abstract int startAudioRecording(String filePath, int sampleRate, int quality);

    public abstract int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config);

    public abstract int startScreenCapture(NERtcScreenConfig screenConfig, Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback);

    public abstract int startVideoPreview();

    public abstract int stopAllEffects();

    public abstract int stopAudioDump();

    public abstract int stopAudioMixing();

    public abstract int stopAudioRecording();

    public abstract int stopChannelMediaRelay();

    public abstract int stopEffect(int effectId);

    public abstract void stopScreenCapture();

    public abstract int stopVideoPreview();

    public abstract int subscribeAllRemoteAudioStreams(boolean subscribe);

    public abstract int subscribeRemoteAudioStream(long uid, boolean subscribe);

    public abstract int subscribeRemoteSubStreamVideo(long uid, boolean subscribe);

    public abstract int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe);

    public abstract int switchCamera();

    public abstract int switchChannel(String token, String channelName);

    public abstract int takeLocalSnapshot(NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback);

    public abstract void setStatsObserver(NERtcStatsObserver observer);

    public abstract int sendSEIMsg(String msg);

    public abstract int takeRemoteSnapshot(long uid, NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback);

    public abstract int updateChannelMediaRelay( NERtcMediaRelayParam.ChannelMediaRelayConfiguration map);

    public abstract int updateLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, UpdateLiveTaskCallback callback);

    public abstract void uploadSdkInfo();

    public abstract boolean isSpeakerphoneOn();

    public static NERtcVersion version() {
        return new NERtcVersion();
    }
}
