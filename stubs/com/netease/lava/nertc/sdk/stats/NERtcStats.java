// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.stats;

/**
 * Every field is typed Object here, so each starts as null; the SDK's NERtcStats holds numbers.
 */
public class NERtcStats {

    public Object cpuTotalUsage;

    public Object memoryAppUsageRatio;

    public Object memoryTotalUsageRatio;

    public Object memoryAppUsageInKBytes;

    public Object cpuAppUsage;

    public Object totalDuration;

    public Object txBytes;

    public Object txAudioBytes;

    public Object txVideoBytes;

    public Object rxBytes;

    public Object rxAudioBytes;

    public Object rxVideoBytes;

    public Object txAudioKBitRate;

    public Object rxAudioKBitRate;

    public Object txVideoKBitRate;

    public Object rxVideoKBitRate;

    public Object upRtt;

    public Object downRtt;

    public Object rxAudioPacketLossRate;

    public Object rxVideoPacketLossRate;

    public Object rxAudioPacketLossSum;

    public Object rxVideoPacketLossSum;

    public Object rxAudioJitter;

    public Object rxVideoJitter;

    public Object txVideoPacketLossRate;

    public Object txVideoPacketLossSum;

    public Object txVideoJitter;

    public Object txAudioPacketLossRate;

    public Object txAudioPacketLossSum;

    public Object txAudioJitter;
}
