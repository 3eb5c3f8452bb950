// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.api;

public interface IAudioFrameFilter {

    void onAudioFrameDidRecord(com.netease.lava.api.model.RTCAudioFrame audioFrame);

    void onAudioFrameWillPlayback(com.netease.lava.api.model.RTCAudioFrame audioFrame);

    void onMixedAudioFrame(com.netease.lava.api.model.RTCAudioFrame audioFrame);

    void onPlaybackAudioFrameBeforeMixing(long userId, com.netease.lava.api.model.RTCAudioFrame audioFrame);
}
