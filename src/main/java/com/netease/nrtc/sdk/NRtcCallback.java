package com.netease.nrtc.sdk;

import com.netease.nrtc.sdk.audio.AudioFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.sdk.common.statistics.NetStats;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;

import java.util.Set;

/**
 * @hidden
 * 呼叫回调事件。 用于接收底层引擎的相关事件通知。
 */
public interface NRtcCallback {

    /**
     * 呼叫过程中发生错误时触发此回调
     *
     * @param code   错误码
     * @param status 会话状态
     */
    void onError(int code, int status);

    /**
     * 成功加入互动, 业务层可以推拉流，以及更新媒体参数
     */
    void onCallEstablished();

    /**
     * 收到用户离开通知时触发此回调
     *
     * @param uid   用户uid
     * @param event 用户状态
     */
    void onUserLeft(long uid, RtcStats stats, int event);

    /**
     * 收到用户加入通知时触发此回调
     *
     * @param uid 用户uid
     */
    void onUserJoined(long uid);

    /**
     * 加入频道时触发此回调
     */
    void onJoinedChannel(long elapsed, String channelName, String channelId, int uid);

    /**
     * Gives the whole session's SessionStats on leaving. This is the same type that onSessionStats
     * reports.
     */
    void onLeftChannel(SessionStats stats);

    /**
     * 对端用户开启视频通道时的通知。
     *
     * @param uid 用户uid
     * @param infos 视频的具体信息
     */
    void onRemotePublishVideo(long uid, int[] infos);

    /**
     * 对端用户关闭视频通道时的通知。
     *
     * @param uid 用户uid
     */
    void onRemoteUnpublishVideo(long uid);

    /**
     * 订阅视频结果的通知
     *
     * @param uid 订阅人的uid
     * @param code 返回错误码
     */
    void onSubscribeVideoResult(long uid, int subscribeUid, int code);

    /**
     * Unlike the video variant, this carries only a result code and no uid.
     */
    void onSubscribeAudioResult(int code);

    /**
     * 取消订阅视频结果的通知
     *
     * @param uid 取消订阅人的uid
     * @param code 返回错误码
     */
    void onUnsubscribeVideoResult(long uid, int unsubscribeUid, int code);

    /**
     * Carries only a result code, unlike onUnsubscribeVideoResult.
     */
    void onUnsubscribeAudioResult(int code);

    /**
     * 发布视频结果的通知
     *
     * @param code 返回错误码
     */
    void onPublishVideoResult(int code);

    /**
     * 取消发布视频结果的通知
     *
     * @param code 返回错误码
     */
    void onUnpublishVideoResult(int code);

    /**
     * 对端用户开启或关闭麦克风通道时的通知。
     *
     * @param uid 用户uid
     * @param disable true 对端用户关闭了麦克风，用户无法接收到对端声音 false 对端用户开启了麦克风，用户能够正常收听对端声音
     */
    void onUserMuteAudio(long uid, boolean disable);

    /**
     * 对端用户开启或关闭视频通道时的通知。
     *
     * @param disable true 该用户不允许视频传输, false 该用户允许视频传输
     * @param uid 用户uid
     */
    void onUserEnableVideo(long uid, boolean disable);

    /**
     * 对端用户关闭视频时的通知。
     *
     * @param muted true 对端用户不发送视频, false 对端用户打开视频
     * @param uid 用户uid
     */
    void onUserMuteVideo(long uid, boolean muted);

    /**
     * 网络连接状态变化时触发此回调
     */
    void onConnectionTypeChanged(int type);

    /**
     * 回调报告正在说话的用户
     *
     * @param reportType 报告类型
     * @param uidSpeaking 正在说话uid数组
     * @param volumes 正在说话人音量
     * @param totalVolume 当前音量总和
     */
    void onReportSpeaker(int reportType, long[] uidSpeaking, int[] volumes, int totalVolume);

    /**
     * 选择的本地视频摄像头有第一帧数据传来时触发此回调
     */
    void onFirstVideoFrameAvailable(long elapsed);

    /**
     * 渲染第一帧本地或对端摄像头数据时触发此回调
     *
     * @param uid 已渲染第一帧视频的uid
     */
    void onFirstVideoFrameRendered(long uid);

    /**
     * Reports width, height and frame rate together for one uid.
     */
    void onVideoFrameResolutionChanged(long uid, int width, int height, int frameRate);

    void onDeviceEvent(int state, String name);

    void onLiveEvent(int liveEvent);

    void onVideoCapturerStarted(boolean result);

    void onVideoCapturerStopped();

    void onVideoFpsReported(long uid, int fps);

    void onSessionStats(SessionStats stats);

    /**
     * @hidden
     * 网络质量回调
     */
    void onNetworkQuality(long elapsed, int state, NetStats stats);

    /**
     * 音频Mixing播放进度update回调
     * @param progress 代表mixing的进度
     */
    void onAudioMixingProgressUpdated(long progress, long duration);

    void onAudioEffectPreload(int soundId, int code);

    void onAudioEffectPlayEvent(int soundId, int event);

    /**
     * 通知音频设备变化
     * @param deviceType 设备类型
     * @param activeDevices 使用的设备
     * @param isDeviceReady 设备是否准备好
     */
    void onAudioDeviceChanged(int deviceType, Set<Integer> activeDevices, boolean isDeviceReady);


    /**
     * One of two video filter overloads. This one takes the sdk.video frame type, an output array
     * and filter parameters.
     */
    boolean onVideoFrameFilter(com.netease.nrtc.sdk.video.VideoFrame input, com.netease.nrtc.sdk.video.VideoFrame[] output, VideoFilterParameter param);

    /**
     * Takes the sdk.common VideoFrame type and differs from the overload above only by its
     * parameter types.
     */
    boolean onVideoFrameFilter(VideoFrame frame, boolean beforeFilter);

    boolean onAudioFrameFilter(AudioFrame frame);
}
