// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.audio;

public class NERtcCreateAudioMixingOption {

    public java.lang.String path;

    public int loopCount;

    public boolean playbackEnabled;

    public int playbackVolume;

    public boolean sendEnabled;

    public int sendVolume;
}
