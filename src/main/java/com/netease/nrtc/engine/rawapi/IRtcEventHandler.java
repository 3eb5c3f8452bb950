/*
 * Callbacks that IRtcEngine.create takes as its handler. They cover channel, user, media,
 * recording, device, network and statistics events. Most methods return nothing.
 * onAudioFrameFilter and both onVideoFrameFilter overloads return a boolean and receive frame
 * objects. Results of operations such as publishing, subscribing, snapshots and relogin arrive
 * through the matching result callbacks, each carrying an int result or a success flag.
 */
package com.netease.nrtc.engine.rawapi;

import com.netease.nrtc.sdk.audio.AudioFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.sdk.common.statistics.NetStats;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;

import java.util.Set;

public interface IRtcEventHandler {
    /**
     * Recording start and completion are reported per uid with the file path, paired with the
     * audio-only forms that take just a path.
     */
    void onAVRecordingCompletion(long uid, String filePath);

    void onAVRecordingStart(long uid, String filePath);

    /**
     * Reports the chosen device together with the full set of available devices and whether this
     * change was a connection.
     */
    void onAudioDeviceChanged(int device, Set<Integer> deviceSet, boolean connected);

    void onAudioEffectPlayEvent(int effectId, int event);

    void onAudioEffectPreload(int effectId, int result);

    /**
     * One of only three methods here that return a value; it takes one audio frame object.
     */
    boolean onAudioFrameFilter(AudioFrame frame);

    void onAudioMixingEvent(int event);

    void onAudioMixingProgressUpdated(long progress, long duration);

    void onAudioRecordingCompletion(String filePath);

    void onAudioRecordingStart(String filePath);

    void onCallEstablished();

    void onConnectionTypeChanged(int type);

    void onDeviceEvent(int code, String description);

    void onDisconnectServer(int reason);

    void onFirstVideoFrameAvailable(long uid);

    void onFirstVideoFrameRendered(long uid);

    /**
     * Joining reports a code, audio and video file paths and an elapsed value in a single call.
     */
    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);

    void onLeaveChannel(SessionStats stats);

    void onLiveEvent(int event);

    void onLowStorageSpaceWarning(long availableSize);

    void onNetworkQuality(long uid, int quality, NetStats stats);

    void onProtocolIncompatible(int status);

    void onPublishVideoResult(int result);

    /**
     * Returns a result code along with an RtcConfig, the same type that setNewLoginConfig and
     * joinChannel accept.
     */
    void onReloginCallback(int result, RtcConfig config);

    void onRemotePublishVideo(long uid, int[] videoTypes);

    void onRemoteUnpublishVideo(long uid);

    /**
     * Delivers a count, a uid array, a volume array and one mixed volume value in a single call.
     */
    void onReportSpeaker(int count, long[] uids, int[] volumes, int mixedVolume);

    void onSessionStats(SessionStats stats);

    void onSubscribeAudioResult(int result);

    /**
     * Subscribe and unsubscribe results for video identify both the uid and the video type.
     */
    void onSubscribeVideoResult(long uid, int videoType, int result);

    void onTakeSnapshotResult(long uid, boolean success, String filePath);

    void onUnpublishVideoResult(int result);

    void onUnsubscribeAudioResult(int result);

    void onUnsubscribeVideoResult(long uid, int videoType, int result);

    void onUserEnableVideo(long uid, boolean enable);

    void onUserJoined(long uid);

    void onUserLeave(long uid, RtcStats stats, int reason);

    void onUserMuteAudio(long uid, boolean muted);

    void onUserMuteVideo(long uid, boolean muted);

    void onVideoCapturerStarted(boolean success);

    void onVideoCapturerStopped();

    void onVideoFpsReported(long uid, int fps);

    boolean onVideoFrameFilter(VideoFrame frame, boolean dualInput);

    /**
     * This overload takes one input frame, an array of output frames and a filter parameter; the
     * other takes one frame and a dualInput flag.
     */
    boolean onVideoFrameFilter(com.netease.nrtc.sdk.video.VideoFrame input, com.netease.nrtc.sdk.video.VideoFrame[] outputs, VideoFilterParameter parameter);

    void onVideoFrameResolutionChanged(long uid, int width, int height, int rotation);
}
