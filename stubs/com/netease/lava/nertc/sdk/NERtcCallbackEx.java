// Stand-in for the RTC SDK's extended callback (cannot be had): the further events NERtcImpl reports;
// each does nothing unless the app overrides it.
package com.netease.lava.nertc.sdk;

/**
 * Each added callback has an empty default body, and the two media-relay ones return null, so an
 * implementer overrides only the events it needs.
 */
public interface NERtcCallbackEx extends NERtcCallback {

    default void onAudioDeviceStateChange(int a0, int a1) {
    }

    default void onError(int a0) {
    }

    default void onAudioMixingStateChanged(int a0) {
    }

    default void onAudioEffectFinished(int a0) {
    }

    default void onFirstVideoDataReceived(long a0) {
    }

    default void onFirstAudioDataReceived(long a0) {
    }

    default void onFirstVideoFrameDecoded(long a0, int a1, int a2) {
    }

    default void onFirstAudioFrameDecoded(long a0) {
    }

    default void onLiveStreamState(java.lang.String a0, java.lang.String a1, int a2) {
    }

    default void onAudioRecording(int a0, java.lang.String a1) {
    }

    default void onReJoinChannel(int a0, long a1) {
    }

    default void onRecvSEIMsg(long a0, java.lang.String a1) {
    }


    default Object onMediaRelayReceiveEvent(int a0, int a1, java.lang.String a2) {
        return null;
    }

    default void onRemoteAudioVolumeIndication(com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo[] a0, int a1) {
    }

    default void onLocalAudioVolumeIndication(int a0) {
    }

    default void onUserAudioMute(long a0, boolean a1) {
    }

    default void onUserVideoMute(long a0, boolean a1) {
    }

    default void onVideoDeviceStageChange(int a0) {
    }

    default void onUserSubStreamVideoStart(long a0, int a1) {
    }

    default void onUserVideoProfileUpdate(long a0, int a1) {
    }

    default void onUserSubStreamVideoStop(long a0) {
    }

    default void onAudioMixingTimestampUpdate(long a0) {
    }

    default void onConnectionStateChanged(int a0, int a1) {
    }

    default void onReconnectingStart() {
    }

    default void onCameraExposureChanged(android.graphics.Rect a0) {
    }

    default void onCameraFocusChanged(android.graphics.Rect a0) {
    }

    default void onAudioDeviceChanged(int a0) {
    }

    default void onConnectionTypeChanged(int a0) {
    }


    default Object onMediaRelayStatesChange(int a0, java.lang.String a1) {
        return null;
    }
}
