// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.reporter.statistic;

/**
 * Only the receive-stats LongSparseArray holds data, and it starts empty; every setter ignores its
 * argument and every other getter returns null.
 */
public class StatisticBean {

    public void setSystemStats(com.netease.lava.api.model.stats.RTCEngineSystemStats a0) {
    }

    private final android.util.LongSparseArray<StatisticRx> statisticRx = new android.util.LongSparseArray<>();

    public android.util.LongSparseArray<StatisticRx> getStatisticRxSparseArray() {
        return statisticRx;
    }

    public StatisticChannelStats getChannelStats() {
        return null;
    }

    public StatisticSystemInfo getSystemInfo() {
        return null;
    }

    public StatisticTx getStatisticTx() {
        return null;
    }

    public StatisticAudioDeviceStats getRecordAudioDeviceStats() {
        return null;
    }


    public void setAudioDeviceStats(com.netease.lava.api.model.stats.RTCEngineAudioDeviceStats a0) {
    }

    public void setAudioRecvStats(com.netease.lava.api.model.stats.RTCEngineAudioRecvStats a0) {
    }

    public void setAudioSendStats(com.netease.lava.api.model.stats.RTCEngineAudioSendStats a0) {
    }

    public void setChannelStats(com.netease.lava.api.model.stats.RTCEngineChannelStats a0) {
    }

    public void setSendBweStats(com.netease.lava.api.model.stats.RTCEngineSendBweStats a0) {
    }

    public void setVideoRecvStats(com.netease.lava.api.model.stats.RTCEngineVideoRecvStats a0) {
    }

    public void setVideoSendStats(com.netease.lava.api.model.stats.RTCEngineVideoSendStats a0) {
    }

    public Object setVideoRecvExtraStats(long a0, int a1, int a2, int a3) {
        return null;
    }
}
