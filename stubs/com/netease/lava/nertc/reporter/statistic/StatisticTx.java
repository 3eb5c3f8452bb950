// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.reporter.statistic;

public class StatisticTx {

    public static class VideoTxStats {
        public Object codecName;

        public Object captureFrameRate;

        public java.util.List<com.netease.lava.api.model.stats.RTCEngineVideoSendSimulcastStats> simulcastStats = new java.util.ArrayList<>();

        public int bytesSentPerSec;

        public int height;

        public int width;

        public int videoType;

    }

    public AudioTxStats audioTxStats;

    public static class AudioTxStats {
        public Object packetsLostRate;
        public Object packetsLost;
        public Object jitterMs;
        public Object rtt;
        public int capVolume;
        public int bytesSentPerSec;
    }

    public android.util.SparseArray<com.netease.lava.nertc.reporter.statistic.StatisticTx.VideoTxStats> videoTxStatsMap;
}
