// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.reporter.statistic;

public class StatisticAudioDeviceStats {

    public int channels;

    public int sampleRate;
}
