// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.audio;

public interface NERtcAudioFrameObserver {

    void onRecordFrame(com.netease.lava.nertc.sdk.audio.NERtcAudioFrame a0);

    void onPlaybackFrame(com.netease.lava.nertc.sdk.audio.NERtcAudioFrame a0);

    void onMixedAudioFrame(com.netease.lava.nertc.sdk.audio.NERtcAudioFrame a0);

    void onPlaybackAudioFrameBeforeMixingWithUserID(long a0, com.netease.lava.nertc.sdk.audio.NERtcAudioFrame a1);
}
