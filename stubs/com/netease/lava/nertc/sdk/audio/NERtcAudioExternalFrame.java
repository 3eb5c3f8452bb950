// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.audio;

public class NERtcAudioExternalFrame {

    public Object audioData;

    public Object samplesPerChannel;

    public int sampleRate;

    public Object numberOfChannels;
}
