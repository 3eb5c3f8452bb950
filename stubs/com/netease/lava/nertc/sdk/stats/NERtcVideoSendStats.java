// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoSendStats {

    public java.util.ArrayList<NERtcVideoLayerSendStats> videoLayers = new java.util.ArrayList<>();
}
