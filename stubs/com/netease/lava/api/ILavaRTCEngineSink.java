// Stand-in for the RTC engine SDK (native, cannot be had): the events the engine reports to NERtcImpl.
package com.netease.lava.api;


public interface ILavaRTCEngineSink {

    void onASLEnable(boolean enable);

    void onAudioMixTaskStateChanged(long taskId, int error);

    void onConnectUpdate(int state);

    void onDisconnect(int reason);

    void onFirstAudioDataReceived(long userID, long timeStamp);

    void onFirstAudioDataSent(long timeStampMs);

    void onFirstAudioFrameDecoded(long userID, long timeMs, long firstAudioFrameDecodedTimeElapsed);

    void onFirstVideoDataReceived(long userID, String trackID);

    void onFirstVideoDataSent(long timeStampMs, String trackID);

    void onFirstVideoFrameDecoded(long userID, String trackID, long timeMs, int width, int height, long firstVideoFrameDecodedTimeElapsed);

    void onJoinRoom(long uid, int errorCode, int extraCode, int role, long rtt, long cid, String errorMsg);

    void onLeaveRoom(int resultCode);

    void onMediaConnectionStatusUpdate(int status, long uid, int type);

    void onMediaRelayPubSucc(long relayId, long uid, String url, int reason);

    void onMediaRelayStart(long relayId, long uid, String url, int code, String message);

    void onMediaRelayStop(long relayId, long uid, String url, int code, String message);

    void onSignalRestart();

    int onStatsChanged(long userID, String key, String value, int dataValueType);

    void onSyncFinished(int sdkMediaType);

    void onUserAudioMute(long userID);

    void onUserAudioStart(long userID, boolean asl);

    void onUserAudioStop(long userID);

    void onUserAudioUnMute(long userID);

    void onUserJoin(long userId, String userName);

    void onUserLeave(long userId, int reason);

    void onUserRoleChanged(int role);

    void onUserVideoMute(long uid, String sourceID);

    void onUserVideoProfileUpdate(long uid, String sourceId, int maxProfile);

    void onUserVideoStart(long uid, String sourceId, int maxProfile);

    void onUserVideoStop(long uid, String sourceID);

    void onUserVideoUnMute(long uid, String sourceID);

    void onAudioRecording(int code, String filePath);

    void onAsyncCallFinish(int engineErr, int engineMethod, long uid1, Object object);

    void onFirstVideoCompleteFrameReceived(long uid, String channel, long videoWidth);

    void onFirstVideoFrameToRender(long uid, String channel, long videoWidth, long videoHeight);

    void onLiveStreamState(String s, String s1, int i);

    void onRecvSEIMsg(long uid, String msg);

    void onTimestampUpdate(long date, long timestamp);

}
