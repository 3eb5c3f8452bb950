// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoRecvStats {

    public long uid;

    public java.util.ArrayList<NERtcVideoLayerRecvStats> layers = new java.util.ArrayList<>();
}
