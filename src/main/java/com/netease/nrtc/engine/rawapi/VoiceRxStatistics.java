/*
 * Snapshot of receive-side voice statistics layered on RtcStatistics, which supplies the uid,
 * sessionDuration and joinedTimestamp used in toString. Counters come in pairs, a running total
 * and a per-period value, alongside jitter-buffer figures. clone gives a field-by-field copy, and
 * because every field declared here is an int, the copy shares nothing mutable with the source.
 */
package com.netease.nrtc.engine.rawapi;

public class VoiceRxStatistics extends RtcStatistics {

    /**
     * These are the period counterparts of the totals below. toString labels them without the
     * Total suffix, so gapPacketCountPeriod prints as gap.
     */
    public int freezeSessionRatePeriod;
    public int gapPacketCountPeriod;
    public int stuckTimeInterval;

    public int gapPacketCount;
    public int normalPacketCount;
    public int plcPacketCount;

    public int normalPacketCountPeriod;   // 周期
    public int outOfDatePacketCount;      // 累计
    public int outOfDatePacketCountPeriod;// 周期
    public int plcPacketCountPeriod;      // 周期

    public int freezeSessionRate;         // 累计

    // 抖动层的统计量
    public int jbFramelistEffSize;
    public int jbEffLevel;
    public int jbNormal;
    public int jbPlc;
    public int jbCng;
    public int jbBlank;
    public int jbFec;
    public int jbMiss;
    public int jbDelay;
    public int jbPutInPktNum;


    /**
     * jbFramelistEffSize95 and jbLoss400 are not written by toString, while jbFramelistSize is.
     */
    public int jbFramelistEffSize95;
    public int jbLoss400;
    public int jbFramelistSize;

    @Override
    public Object clone() {
        VoiceRxStatistics statistics = null;
        try {
            statistics = (VoiceRxStatistics) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statistics;
    }

    @Override
    public String toString() {
        // Log labels differ from the field names: outOfDatePacketCount prints as timeoutTotal and
        // freezeSessionRate as freezeTotal.
        final StringBuilder format = new StringBuilder()
                .append("VoiceRxStat{")
                .append("uid=").append(this.uid)
                .append(", gapTotal=").append(this.gapPacketCount)
                .append(", duration=").append(this.sessionDuration)
                .append(", timeoutTotal=").append(this.outOfDatePacketCount)
                .append(", joinedTime=").append(this.joinedTimestamp)
                .append(", normalTotal=").append(this.normalPacketCount)
                .append(", plcTotal=").append(this.plcPacketCount)
                .append(", freezeTotal=").append(this.freezeSessionRate)
                .append(", gap=").append(this.gapPacketCountPeriod)
                .append(", timeout=").append(this.outOfDatePacketCountPeriod)
                .append(", normal=").append(this.normalPacketCountPeriod)
                .append(", plc=").append(this.plcPacketCountPeriod)
                .append(", freeze=").append(this.freezeSessionRatePeriod)
                .append(", stuck=").append(this.stuckTimeInterval);
        format.append(", jbFramelistSize=").append(this.jbFramelistSize)
                .append(", jbFramelistEffSize=").append(this.jbFramelistEffSize)
                .append(", jbEffLevel=").append(this.jbEffLevel)
                .append(", jbNormal=").append(this.jbNormal)
                .append(", jbPlc=").append(this.jbPlc)
                .append(", jbCng=").append(this.jbCng)
                .append(", jbBlank=").append(this.jbBlank)
                .append(", jbFec=").append(this.jbFec)
                .append(", jbMiss=").append(this.jbMiss)
                .append(", jbDelay=").append(this.jbDelay)
                .append(", jbPutInPktNum=").append(this.jbPutInPktNum);
        format.append("}");
        return format.toString();
    }
}
