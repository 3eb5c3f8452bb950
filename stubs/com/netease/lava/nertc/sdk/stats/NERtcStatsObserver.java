// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.stats;

public interface NERtcStatsObserver {

    void onRtcStats(com.netease.lava.nertc.sdk.stats.NERtcStats a0);

    void onLocalAudioStats(com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats a0);

    void onLocalVideoStats(com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats a0);

    void onRemoteAudioStats(com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats[] a0);

    void onRemoteVideoStats(com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats[] a0);

    void onNetworkQuality(com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo[] a0);
}
