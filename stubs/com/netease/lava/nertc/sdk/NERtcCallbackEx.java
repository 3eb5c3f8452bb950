// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk;

public class NERtcCallbackEx {

    public void onAudioDeviceStateChange(int a0, int a1) {
    }

    public void onError(int a0) {
    }

    public void onAudioMixingStateChanged(int a0) {
    }

    public void onAudioEffectFinished(int a0) {
    }

    public void onFirstVideoDataReceived(long a0) {
    }

    public void onFirstAudioDataReceived(long a0) {
    }

    public void onFirstVideoFrameDecoded(long a0, int a1, int a2) {
    }

    public void onFirstAudioFrameDecoded(long a0) {
    }

    public void onLiveStreamState(java.lang.String a0, java.lang.String a1, int a2) {
    }

    public void onAudioRecording(int a0, java.lang.String a1) {
    }

    public void onReJoinChannel(int a0, long a1) {
    }

    public void onRecvSEIMsg(long a0, java.lang.String a1) {
    }


    public Object onMediaRelayReceiveEvent(int a0, int a1, java.lang.String a2) {
        return null;
    }

    public void onRemoteAudioVolumeIndication(com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo[] a0, int a1) {
    }

    public void onLocalAudioVolumeIndication(int a0) {
    }

    public void onUserAudioMute(long a0, boolean a1) {
    }

    public void onUserVideoMute(long a0, boolean a1) {
    }

    public void onVideoDeviceStageChange(int a0) {
    }

    public void onUserSubStreamVideoStart(long a0, int a1) {
    }

    public void onUserVideoProfileUpdate(long a0, int a1) {
    }

    public void onUserSubStreamVideoStop(long a0) {
    }

    public void onAudioMixingTimestampUpdate(long a0) {
    }

    public void onConnectionStateChanged(int a0, int a1) {
    }

    public void onReconnectingStart() {
    }

    public void onCameraExposureChanged(android.graphics.Rect a0) {
    }

    public void onCameraFocusChanged(android.graphics.Rect a0) {
    }

    public void onAudioDeviceChanged(int a0) {
    }

    public void onConnectionTypeChanged(int a0) {
    }


    public Object onMediaRelayStatesChange(int a0, java.lang.String a1) {
        return null;
    }
}
