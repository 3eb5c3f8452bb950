// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.impl.audio;

public class NERtcLavaAudioProcessAdapter {

    public static class NERtcAudioProcessObserverWrapper {
    }

    public static com.netease.lava.nertc.impl.audio.NERtcLavaAudioProcessAdapter.NERtcAudioProcessObserverWrapper wrapAudioProcessObserver(com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver a0) {
        return null;
    }
}
