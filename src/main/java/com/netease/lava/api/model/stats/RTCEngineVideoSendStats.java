/*
 * Holds one snapshot of video sending statistics that native code fills in through the annotated
 * setters and Java code reads through the getters. Instances come from obtain, which reuses a
 * recycled instance from a small static pool of soft references when one is still alive and
 * otherwise allocates. It then clears every field with reset before handing the object out.
 * recycle puts the instance back without clearing it, so its values stay readable until a later
 * obtain reuses it. A holder should stop reading the object after recycle, since that later obtain
 * may return and reset the same instance.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

@Keep
public class RTCEngineVideoSendStats {

    /**
     * Upper bound on queued references. recycle drops the instance once the queue already holds
     * two: a third recycle with two queued adds nothing, and that object is left to the garbage
     * collector.
     */
    private static final int MAX_CACHE_SIZE = 2;
    /**
     * Soft references let the collector reclaim pooled instances under memory pressure, and obtain
     * treats a cleared reference as an empty slot. The queue is static, so every caller of obtain
     * and recycle shares it, and it is only touched while holding mPoolSync.
     */
    private static Queue<SoftReference<RTCEngineVideoSendStats>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);
    /**
     * Lock guarding mPool in both obtain and recycle, since ArrayDeque is not thread-safe on its
     * own.
     */
    private static final Object mPoolSync = new Object();

    private long userID;            /** 用户ID **/
    private String sourceID;        /** 编码源ID **/
    private long bytesSent;         /** 累计视频已发送字节 **/
    private int bytesSentPerSec;    /** 视频发送每秒字节数 **/
    private int packetsSent;        /** 已发包数 **/
    private int packetsLost;        /** 累积丢包*/
    private int packetsLostRate;    /** 丢包率*/
    private int width;              /** 视频宽 **/
    private int height;             /** 视频高 **/
    private int plisReceived;       /** PLI **/
    private long rtt;               /** 实时rtt **/
    private int averageEncodingTimeMs; /** 平均编码时间(毫秒)**/
    private boolean bandwidthLimitResolution; /** 发送端当前状态受限于带宽 **/
    private boolean cpuLimitResolution;       /** 发送端当前状态受限于cpu**/
    private int simulcastLayers;    /** 发送端当前分层数 **/
    /**
     * Owned list created once per instance and reused: reset and setSimulcastStats clear it in
     * place rather than replacing it.
     */
    private List<RTCEngineVideoSendSimulcastStats> simulcastStats; /** 发送层分层统计信息 **/
    private int jitterMs;           /** 抖动时延 **/
    private int qualityTypeSubed;
    private int maxBitrateQos;
    private int captureFrameRate;            /** 采集帧率 **/
    private int kFECRate;                   /** 关键帧前向纠错编码比例 **/
    private int dFECRate;                   /** 非关键帧前向纠错编码比例 **/
    private int hashHint;
    private int crossHint;

    private int fpsCPU; // 因为CPU导致的帧率调整
    private int fpsQP;  // 因为QP导致的帧率调整
    private int resCPU; // 因为CPU导致的调整
    private int resQP;  // 因为QP导致的调整
    private int fpsDropCap; // 采集丢帧
    private int fpsDropEncQue; // 编码队列丢帧数
    private int fpsDropEnc; // 编码丢帧数
    private int fpsDropRate; // 丢帧率

    private int videoType;       // 视频流类型
    private String ssrc;
    private int tarKbps;         // 当前编码器设置的码率
    private int txBps;           // 当前发送码率
    private String codecName;

    /**
     * Private, so instances come only from obtain, which resets them before returning.
     */
    private RTCEngineVideoSendStats() {
        simulcastStats = new ArrayList<>();
    }

    @CalledByNative
    @Keep
    public static RTCEngineVideoSendStats obtain() {
        RTCEngineVideoSendStats stats = null;
        // Polling under the lock keeps two concurrent callers from taking the same queued
        // reference.
        synchronized (mPoolSync) {
            if (mPool.size() > 0) {
                SoftReference<RTCEngineVideoSendStats> reference = mPool.poll();
                // The reference leaves the queue whether or not it is still alive. If the
                // collector cleared it, get returns null and the fallback below allocates. For
                // example, one queued but cleared reference leaves the pool empty and yields a
                // brand new instance.
                stats = reference.get();
            }

            if (stats == null) {
                stats =  new RTCEngineVideoSendStats();
            }
            // Reset runs on reused and new objects alike, so callers always start from zeros,
            // false and empty strings, never from a previous snapshot.
            stats.reset();
        }
        return stats;
    }

    /**
     * Restores the defaults for every field. Strings become empty rather than null, and the
     * simulcast list is cleared instead of reallocated. Any field added to the class must be
     * cleared here too, or a reused object would report values left from its previous use.
     */
    private void reset() {
        this.userID = 0;
        this.sourceID = "";
        this.bytesSent = 0;
        this.bytesSentPerSec = 0;
        this.packetsSent = 0;
        this.packetsLost = 0;
        this.packetsLostRate = 0;
        this.width = 0;
        this.height = 0;
        this.plisReceived = 0;
        this.rtt = 0L;
        this.simulcastStats.clear();
        this.averageEncodingTimeMs = 0;
        this.bandwidthLimitResolution = false;
        this.cpuLimitResolution = false;
        this.simulcastLayers = 0;
        this.jitterMs = 0;
        this.qualityTypeSubed = 0;
        this.maxBitrateQos = 0;
        this.captureFrameRate = 0;
        this.kFECRate = 0;
        this.dFECRate = 0;
        this.hashHint = 0;
        this.crossHint = 0;
        this.fpsCPU = 0;
        this.fpsQP = 0;
        this.resCPU = 0;
        this.resQP = 0;
        this.fpsDropCap = 0;
        this.fpsDropEncQue = 0;
        this.fpsDropEnc = 0;
        this.fpsDropRate = 0;
        this.videoType = 0;
        this.ssrc = "";
        this.tarKbps = 0;
        this.txBps = 0;
        this.codecName = "";
    }

    /**
     * Returns this instance to the pool without clearing it; clearing is deferred to obtain. The
     * caller must stop using the object afterwards, because a later obtain can hand it out and
     * reset it.
     */
    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (mPoolSync) {
            if (mPool.size() < MAX_CACHE_SIZE) {
                mPool.add(new SoftReference<>(this));
            }
        }
    }

    /**
     * Copies the elements into the owned list, so later changes to the caller's list do not show
     * here, and a null argument makes addAll throw NullPointerException. Clearing first means
     * repeated calls replace the contents rather than append to them.
     */
    @Keep
    @CalledByNative
    public void setSimulcastStats(List<RTCEngineVideoSendSimulcastStats> stats) {
        simulcastStats.clear();
        simulcastStats.addAll(stats);
    }

    /**
     * Prints only part of the state: the FEC rates, hints, frame-rate and resolution adjustments,
     * drop counters, videoType, ssrc, tarKbps and txBps do not appear in the output.
     */
    @Override
    public String toString() {
        return "RTCEngineVideoSendStats{" +
                "userID=" + userID +
                ", sourceID='" + sourceID + '\'' +
                ", bytesSent=" + bytesSent +
                ", bytesSentPerSec=" + bytesSentPerSec +
                ", packetsSent=" + packetsSent +
                ", packetsLost=" + packetsLost +
                ", packetsLostRate=" + packetsLostRate +
                ", width=" + width +
                ", height=" + height +
                ", plisReceived=" + plisReceived +
                ", rtt=" + rtt +
                ", averageEncodingTimeMs=" + averageEncodingTimeMs +
                ", bandwidthLimitResolution=" + bandwidthLimitResolution +
                ", cpuLimitResolution=" + cpuLimitResolution +
                ", simulcastLayers=" + simulcastLayers +
                ", simulcastStats=" + simulcastStats +
                ", jitterMs=" + jitterMs +
                ", qualityTypeSubed=" + qualityTypeSubed +
                ", maxBitrateQos=" + maxBitrateQos +
                ", captureFrameRate=" + captureFrameRate +
                ", codecName=" + codecName +
                '}';
    }

    public int getAverageEncodingTimeMs() {
        return averageEncodingTimeMs;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public int getBytesSentPerSec() {
        return bytesSentPerSec;
    }

    public int getCaptureFrameRate() {
        return captureFrameRate;
    }

    public String getCodecName() {
        return codecName;
    }

    public int getCrossHint() {
        return crossHint;
    }

    /**
     * Reads the same field as getdFECRate; both spellings exist, as do getKFECRate and getkFECRate
     * for kFECRate.
     */
    public int getDFECRate() { return dFECRate; }

    public int getFpsCPU() { return fpsCPU; }

    public int getFpsDropCap() { return fpsDropCap; }

    public int getFpsDropEnc() {return fpsDropEnc; }

    public int getFpsDropEncQue() { return fpsDropEncQue; }

    public int getFpsDropRate() { return fpsDropRate; }

    public int getFpsQP() { return fpsQP; }

    public int getHashHint() {
        return hashHint;
    }

    public int getHeight() {
        return height;
    }

    public int getJitterMs() {
        return jitterMs;
    }

    public int getKFECRate() { return kFECRate; }

    public int getMaxBitrateQos() {
        return maxBitrateQos;
    }

    public int getPacketsLost() {
        return packetsLost;
    }

    public int getPacketsLostRate() {
        return packetsLostRate;
    }

    public int getPacketsSent() {
        return packetsSent;
    }

    public int getPlisReceived() {
        return plisReceived;
    }

    public int getQualityTypeSubed() {
        return qualityTypeSubed;
    }

    public int getResCPU() { return resCPU; }

    public int getResQP() { return resQP; }

    public long getRtt() {
        return rtt;
    }

    public int getSimulcastLayers() {
        return simulcastLayers;
    }

    /**
     * Returns the live internal list, not a copy. Its contents change on the next
     * setSimulcastStats and are cleared when this instance is recycled and obtained again.
     */
    public List<RTCEngineVideoSendSimulcastStats> getSimulcastStats() {
        return simulcastStats;
    }

    public String getSourceID() {
        return sourceID;
    }

    public String getSsrc() {
        return ssrc;
    }

    public int getTarKbps() {
        return tarKbps;
    }

    public int getTxBps() {
        return txBps;
    }

    public long getUserID() {
        return userID;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getWidth() {
        return width;
    }

    public int getdFECRate() {
        return dFECRate;
    }

    public int getkFECRate() {
        return kFECRate;
    }

    public boolean isBandwidthLimitResolution() {
        return bandwidthLimitResolution;
    }

    public boolean isCpuLimitResolution() {
        return cpuLimitResolution;
    }

    /**
     * Each setter below stores its argument unchanged, with no range or null check. They carry the
     * same CalledByNative and Keep annotations as obtain and recycle.
     */
    @Keep
    @CalledByNative
    public void setAverageEncodingTimeMs(int averageEncodingTimeMs) {
        this.averageEncodingTimeMs = averageEncodingTimeMs;
    }

    @Keep
    @CalledByNative
    public void setBandwidthLimitResolution(boolean bandwidthLimitResolution) {
        this.bandwidthLimitResolution = bandwidthLimitResolution;
    }

    @Keep
    @CalledByNative
    public void setBytesSent(long bytesSent) {
        this.bytesSent = bytesSent;
    }

    @Keep
    @CalledByNative
    public void setBytesSentPerSec(int bytesSentPerSec) {
        this.bytesSentPerSec = bytesSentPerSec;
    }

    @Keep
    @CalledByNative
    public void setCaptureFrameRate(int captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
    }

    /**
     * A null name is stored as is, replacing the empty string that reset put there.
     */
    @Keep
    @CalledByNative
    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    @Keep
    @CalledByNative
    public void setCpuLimitResolution(boolean cpuLimitResolution) {
        this.cpuLimitResolution = cpuLimitResolution;
    }

    @Keep
    @CalledByNative
    public void setCrossHint(int crossHint) {
        this.crossHint = crossHint;
    }

    /**
     * Writes the same field as setdFECRate; setKFECRate and setkFECRate likewise both write
     * kFECRate.
     */
    @Keep
    @CalledByNative
    public void setDFECRate(int dFECRate) {
        this.dFECRate = dFECRate;
    }

    @Keep
    @CalledByNative
    public void setFpsCPU(int fpsCPU) {
        this.fpsCPU = fpsCPU;
    }

    @Keep
    @CalledByNative
    public void setFpsDropCap(int fpsDropCap) { this.fpsDropCap = fpsDropCap;}

    @Keep
    @CalledByNative
    public void setFpsDropEnc(int fpsDropEnc) { this.fpsDropEnc = fpsDropEnc;}

    @Keep
    @CalledByNative
    public void setFpsDropEncQue(int fpsDropEncQue) { this.fpsDropEncQue = fpsDropEncQue;}

    @Keep
    @CalledByNative
    public void setFpsDropRate(int fpsDropRate) { this.fpsDropRate = fpsDropRate;}

    @Keep
    @CalledByNative
    public void setFpsQP(int fpsQP) {
        this.fpsQP = fpsQP;
    }

    @Keep
    @CalledByNative
    public void setHashHint(int hashHint) {
        this.hashHint = hashHint;
    }

    @Keep
    @CalledByNative
    public void setHeight(int height) {
        this.height = height;
    }

    @Keep
    @CalledByNative
    public void setJitterMs(int jitterMs) {
        this.jitterMs = jitterMs;
    }

    @Keep
    @CalledByNative
    public void setKFECRate(int kFECRate) {
        this.kFECRate = kFECRate;
    }

    @Keep
    @CalledByNative
    public void setMaxBitrateQos(int maxBitrateQos) {
        this.maxBitrateQos = maxBitrateQos;
    }

    @Keep
    @CalledByNative
    public void setPacketsLost(int packetsLost) {
        this.packetsLost = packetsLost;
    }

    @Keep
    @CalledByNative
    public void setPacketsLostRate(int packetsLostRate) {
        this.packetsLostRate = packetsLostRate;
    }

    @Keep
    @CalledByNative
    public void setPacketsSent(int packetsSent) {
        this.packetsSent = packetsSent;
    }

    @Keep
    @CalledByNative
    public void setPlisReceived(int plisReceived) {
        this.plisReceived = plisReceived;
    }

    @Keep
    @CalledByNative
    public void setQualityTypeSubed(int qualityTypeSubed) {
        this.qualityTypeSubed = qualityTypeSubed;
    }

    @Keep
    @CalledByNative
    public void setResCPU(int resCPU) {
        this.resCPU = resCPU;
    }

    @Keep
    @CalledByNative
    public void setResQP(int resQP) {
        this.resQP = resQP;
    }

    @Keep
    @CalledByNative
    public void setRtt(long rtt) {
        this.rtt = rtt;
    }

    @Keep
    @CalledByNative
    public void setSimulcastLayers(int simulcastLayers) {
        this.simulcastLayers = simulcastLayers;
    }

    @Keep
    @CalledByNative
    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    @Keep
    @CalledByNative
    public void setSsrc(String ssrc) {
        this.ssrc = ssrc;
    }

    @Keep
    @CalledByNative
    public void setTarKbps(int tarKbps) {
        this.tarKbps = tarKbps;
    }

    @Keep
    @CalledByNative
    public void setTxBps(int txBps) {
        this.txBps = txBps;
    }

    @Keep
    @CalledByNative
    public void setUserID(long userID) {
        this.userID = userID;
    }

    @Keep
    @CalledByNative
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    @Keep
    @CalledByNative
    public void setWidth(int width) {
        this.width = width;
    }

    @Keep
    @CalledByNative
    public void setdFECRate(int dFECRate) {
        this.dFECRate = dFECRate;
    }

    @Keep
    @CalledByNative
    public void setkFECRate(int kFECRate) {
        this.kFECRate = kFECRate;
    }
}
