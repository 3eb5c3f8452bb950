// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.reporter.statistic;

/**
 * Public fields only; videoRxStatsMap and audioRxStats start null until something assigns them.
 */
public class StatisticRx {

    public static class VideoRxStats {
        public Object codecName;

        public Object frozenRate;

        public Object totalFrozenTime;

        public int renderFrameRate;

        public Object packetLossRate;

        public int bytesRecvPerSec;

        public int height;

        public int width;

        public int framerate;

        public int videoType;

    }

    public static class AudioRxStats {
        public Object frozenRate;

        public Object totalFrozenTime;










        public Object packetsLostRate;

        public int outputLevel;
        public int bytesRecvPerSec;

    }

    public android.util.SparseArray<com.netease.lava.nertc.reporter.statistic.StatisticRx.VideoRxStats> videoRxStatsMap;

    public com.netease.lava.nertc.reporter.statistic.StatisticRx.AudioRxStats audioRxStats;
}
