// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.audio;

public class NERtcAudioType {

    public static com.netease.lava.nertc.sdk.audio.NERtcAudioType find(int a0) {
        return null;
    }
}
