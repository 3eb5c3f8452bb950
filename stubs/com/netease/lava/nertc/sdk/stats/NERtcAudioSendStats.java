// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.stats;

public class NERtcAudioSendStats {

    public Object rtt;

    public int volume;

    public int kbps;

    public Object lossRate;

    public int numChannels;

    public int sentSampleRate;
}
