// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.stats;

public class NERtcNetworkQualityInfo {

    public long userId;

    public int upStatus;

    public int downStatus;
}
