// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.stats;

public class NERtcAudioRecvStats {

    public long uid;

    public int volume;

    public int kbps;

    public Object lossRate;

    public Object totalFrozenTime;

    public Object frozenRate;
}
