/*
 * Holds one snapshot of receive-side video statistics and recycles snapshots through a small
 * static pool. A producer calls obtain, which reuses a pooled instance or makes a new one, then
 * zeroes it; the producer then fills the fields through the setters, readers use the getters or
 * toString, and recycle offers the instance back to the pool. The pool and its lock are static, so
 * every instance of this class shares them, and obtain and recycle both run under that one lock.
 * Fields are cleared on obtain, not on recycle, so a pooled object keeps its last values until it
 * is handed out again.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public class RTCEngineVideoRecvStats {
    /**
     * Upper bound on pooled instances. With 2, a third recycle while two instances are already
     * pooled keeps nothing, and that object is left to the garbage collector.
     */
    private static final int MAX_CACHE_SIZE = 2;
    /**
     * Lock shared by obtain and recycle, so that checking the pool size and changing the queue
     * happen as one step across threads.
     */
    private static final Object mPoolSync = new Object();
    /**
     * Pool entries are soft references, so the garbage collector may clear a pooled instance under
     * memory pressure, and an entry can stay in the queue after its referent is gone. ArrayDeque
     * has no locking of its own, so every access goes through mPoolSync.
     */
    private static Queue<SoftReference<RTCEngineVideoRecvStats>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);
    private int averageDecodingTimeMs;
    private long bytesReceived;
    private int bytesRecvPerSec;
    private String codecName;
    private int currentDelayMs;
    private int downPadBitrate;
    private int fecBitrate;
    private int fecRapairRate;
    private int framerate;
    private int frozenRate;
    private int height;
    private int jitterMs;
    private int mediaBitrate;
    private int minRtxDelay;
    private int packetsLost;
    private int packetsLostRate;
    private int packetsReceived;
    private int plisSent;
    private int postProcessRate;
    private int recvFrameRate;
    private int remainLostRate;
    private int retransRepairRate;
    private int retransmitBitrate;
    private long rtt;
    private String sourceID;
    private String ssrc;
    private int stuckDurationMs;
    private int stuckHighCount;
    private int stuckHighDurationMs;
    private int stuckLowCount;
    private int stuckLowDurationMs;
    private int syncDelay;
    private int targetDelay;
    private int targetJitterDelay;
    private long totalFrozenTime;
    private int transmitBitrate;
    private int upFecRepairBitrate;
    private int upRtxBitrate;
    private long userID;
    private int videoType;
    private int width;

    /**
     * Returns a zeroed instance, reused from the pool when a pooled one still exists and newly
     * built otherwise.
     */
    @CalledByNative
    @Keep
    public static RTCEngineVideoRecvStats obtain() {
        synchronized (mPoolSync) {
            RTCEngineVideoRecvStats stats = null;
            // poll removes the head entry whether or not its referent survives. Example: the pool
            // holds one reference that the collector has cleared, so get returns null, the pool
            // drops to zero entries, and the next check builds a fresh object.
            if (mPool.size() > 0) {
                stats = mPool.poll().get();
            }

            // Reached on an empty pool or a cleared reference. The new object is not put into the
            // pool here; objects enter the pool only through recycle.
            if (stats == null) {
                stats = new RTCEngineVideoRecvStats();
            }

            // reset runs on reused and new instances alike, so a caller never sees values left
            // from the previous user of a pooled object.
            stats.reset();
            return stats;
        }
    }

    /**
     * Brings every field back to its starting value, so a reused instance reads the same as a new
     * one until the setters run.
     */
    private void reset() {
        this.userID = 0;
        // String fields are cleared to the empty string rather than null, so after obtain the
        // string getters and toString give '' for unset values.
        this.sourceID = "";
        this.bytesReceived = 0;
        this.packetsReceived = 0;
        this.bytesRecvPerSec = 0;
        this.packetsLost = 0;
        this.packetsLostRate = 0;
        this.width = 0;
        this.height = 0;
        this.framerate = 0;
        this.plisSent = 0;
        this.stuckDurationMs = 0;
        this.stuckLowDurationMs = 0;
        this.stuckHighDurationMs = 0;
        this.stuckLowCount = 0;
        this.stuckHighCount = 0;
        this.currentDelayMs = 0;
        this.averageDecodingTimeMs = 0;
        this.jitterMs = 0;
        this.transmitBitrate = 0;
        this.mediaBitrate = 0;
        this.retransmitBitrate = 0;
        this.fecBitrate = 0;
        this.remainLostRate = 0;
        this.fecRapairRate = 0;
        this.retransRepairRate = 0;
        this.recvFrameRate = 0;
        this.totalFrozenTime = 0;
        this.frozenRate = 0;
        this.rtt = 0;
        this.targetDelay = 0;
        this.targetJitterDelay = 0;
        this.minRtxDelay = 0;
        this.syncDelay = 0;
        this.upFecRepairBitrate = 0;
        this.upRtxBitrate = 0;
        this.downPadBitrate = 0;
        this.postProcessRate = 0;
        this.videoType = 0;
        this.ssrc = "";
        this.codecName = "";
    }

    /**
     * Offers this instance back to the pool. The caller should stop using it afterwards, since a
     * later obtain may hand the same object to another caller and reset it.
     */
    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (mPoolSync) {
            // When the pool is full the instance is not kept and no error is raised. Example: with
            // 2 pooled this call does nothing, and with 1 pooled the pool grows to 2.
            if (mPool.size() < MAX_CACHE_SIZE) {
                // The queue keeps no record of which objects it holds, so recycling one object
                // twice stores two references to it and two obtain calls could both return it.
                // Each instance should be recycled only once.
                SoftReference<RTCEngineVideoRecvStats> ref = new SoftReference<>(this);
                mPool.add(ref);
            }
        }
    }

    /**
     * Private, so instances come only from obtain, and every handed-out object has passed through
     * reset.
     */
    private RTCEngineVideoRecvStats() {
    }

    /**
     * The getters return the stored values exactly as set. None of them converts units or derives
     * a value from other fields.
     */
    public int getAverageDecodingTimeMs() {
        return averageDecodingTimeMs;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public int getBytesRecvPerSec() {
        return bytesRecvPerSec;
    }

    /**
     * Returns the empty string after obtain until setCodecName stores a value. getSourceID and
     * getSsrc behave the same way.
     */
    public String getCodecName() {
        return codecName;
    }

    public int getCurrentDelayMs() {
        return currentDelayMs;
    }

    public int getDownPadBitrate() {
        return downPadBitrate;
    }

    public int getFecBitrate() {
        return fecBitrate;
    }

    public int getFecRapairRate() {
        return fecRapairRate;
    }

    public int getFramerate() {
        return framerate;
    }

    public int getFrozenRate() {
        return frozenRate;
    }

    public int getHeight() {
        return height;
    }

    public int getJitterMs() {
        return jitterMs;
    }

    public int getMediaBitrate() {
        return mediaBitrate;
    }

    public int getMinRtxDelay() {
        return minRtxDelay;
    }

    public int getPacketsLost() {
        return packetsLost;
    }

    public int getPacketsLostRate() {
        return packetsLostRate;
    }

    public int getPacketsReceived() {
        return packetsReceived;
    }

    public int getPlisSent() {
        return plisSent;
    }

    public int getPostProcessRate() {
        return postProcessRate;
    }

    public int getRecvFrameRate() {
        return recvFrameRate;
    }

    public int getRemainLostRate() {
        return remainLostRate;
    }

    public int getRetransRepairRate() {
        return retransRepairRate;
    }

    public int getRetransmitBitrate() {
        return retransmitBitrate;
    }

    public long getRtt() {
        return rtt;
    }

    public String getSourceID() {
        return sourceID;
    }

    public String getSsrc() {
        return ssrc;
    }

    public int getStuckDurationMs() {
        return stuckDurationMs;
    }

    public int getStuckHighCount() {
        return stuckHighCount;
    }

    public int getStuckHighDurationMs() {
        return stuckHighDurationMs;
    }

    public int getStuckLowCount() {
        return stuckLowCount;
    }

    public int getStuckLowDurationMs() {
        return stuckLowDurationMs;
    }

    public int getSyncDelay() {
        return syncDelay;
    }

    public int getTargetDelay() {
        return targetDelay;
    }

    public int getTargetJitterDelay() {
        return targetJitterDelay;
    }

    public long getTotalFrozenTime() {
        return totalFrozenTime;
    }

    public int getTransmitBitrate() {
        return transmitBitrate;
    }

    public int getUpFecRepairBitrate() {
        return upFecRepairBitrate;
    }

    public int getUpRtxBitrate() {
        return upRtxBitrate;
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

    /**
     * The annotated setters store their argument as is, with no range check. A field reading 0 may
     * never have been set since obtain or may have been set to zero, and the class cannot tell
     * these apart.
     */
    @CalledByNative
    @Keep
    public void setAverageDecodingTimeMs(int averageDecodingTimeMs) {
        this.averageDecodingTimeMs = averageDecodingTimeMs;
    }

    @CalledByNative
    @Keep
    public void setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    @CalledByNative
    @Keep
    public void setBytesRecvPerSec(int bytesRecvPerSec) {
        this.bytesRecvPerSec = bytesRecvPerSec;
    }

    /**
     * A null argument is stored unchanged; getCodecName then returns null and toString prints
     * codecName='null'.
     */
    @CalledByNative
    @Keep
    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    @CalledByNative
    @Keep
    public void setCurrentDelayMs(int currentDelayMs) {
        this.currentDelayMs = currentDelayMs;
    }

    @CalledByNative
    @Keep
    public void setDownPadBitrate(int downPadBitrate) {
        this.downPadBitrate = downPadBitrate;
    }

    @CalledByNative
    @Keep
    public void setFecBitrate(int fecBitrate) {
        this.fecBitrate = fecBitrate;
    }

    @CalledByNative
    @Keep
    public void setFecRapairRate(int fecRapairRate) {
        this.fecRapairRate = fecRapairRate;
    }

    @CalledByNative
    @Keep
    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    @CalledByNative
    @Keep
    public void setFrozenRate(int frozenRate) {
        this.frozenRate = frozenRate;
    }

    @CalledByNative
    @Keep
    public void setHeight(int height) {
        this.height = height;
    }

    @CalledByNative
    @Keep
    public void setJitterMs(int jitterMs) {
        this.jitterMs = jitterMs;
    }

    @CalledByNative
    @Keep
    public void setMediaBitrate(int mediaBitrate) {
        this.mediaBitrate = mediaBitrate;
    }

    @CalledByNative
    @Keep
    public void setMinRtxDelay(int minRtxDelay) {
        this.minRtxDelay = minRtxDelay;
    }

    @CalledByNative
    @Keep
    public void setPacketsLost(int packetsLost) {
        this.packetsLost = packetsLost;
    }

    @CalledByNative
    @Keep
    public void setPacketsLostRate(int packetsLostRate) {
        this.packetsLostRate = packetsLostRate;
    }

    @CalledByNative
    @Keep
    public void setPacketsReceived(int packetsReceived) {
        this.packetsReceived = packetsReceived;
    }

    @CalledByNative
    @Keep
    public void setPlisSent(int plisSent) {
        this.plisSent = plisSent;
    }

    @CalledByNative
    @Keep
    public void setPostProcessRate(int postProcessRate) {
        this.postProcessRate = postProcessRate;
    }

    @CalledByNative
    @Keep
    public void setRecvFrameRate(int recvFrameRate) {
        this.recvFrameRate = recvFrameRate;
    }

    @CalledByNative
    @Keep
    public void setRemainLostRate(int remainLostRate) {
        this.remainLostRate = remainLostRate;
    }

    @CalledByNative
    @Keep
    public void setRetransRepairRate(int retransRepairRate) {
        this.retransRepairRate = retransRepairRate;
    }

    @CalledByNative
    @Keep
    public void setRetransmitBitrate(int retransmitBitrate) {
        this.retransmitBitrate = retransmitBitrate;
    }

    @CalledByNative
    @Keep
    public void setRtt(long rtt) {
        this.rtt = rtt;
    }

    @CalledByNative
    @Keep
    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    @CalledByNative
    @Keep
    public void setSsrc(String ssrc) {
        this.ssrc = ssrc;
    }

    @CalledByNative
    @Keep
    public void setStuckDurationMs(int stuckDurationMs) {
        this.stuckDurationMs = stuckDurationMs;
    }

    @CalledByNative
    @Keep
    public void setStuckHighCount(int stuckHighCount) {
        this.stuckHighCount = stuckHighCount;
    }

    @CalledByNative
    @Keep
    public void setStuckHighDurationMs(int stuckHighDurationMs) {
        this.stuckHighDurationMs = stuckHighDurationMs;
    }

    @CalledByNative
    @Keep
    public void setStuckLowCount(int stuckLowCount) {
        this.stuckLowCount = stuckLowCount;
    }

    @CalledByNative
    @Keep
    public void setStuckLowDurationMs(int stuckLowDurationMs) {
        this.stuckLowDurationMs = stuckLowDurationMs;
    }

    @CalledByNative
    @Keep
    public void setSyncDelay(int syncDelay) {
        this.syncDelay = syncDelay;
    }

    @CalledByNative
    @Keep
    public void setTargetDelay(int targetDelay) {
        this.targetDelay = targetDelay;
    }

    @CalledByNative
    @Keep
    public void setTargetJitterDelay(int targetJitterDelay) {
        this.targetJitterDelay = targetJitterDelay;
    }

    @CalledByNative
    @Keep
    public void setTotalFrozenTime(long totalFrozenTime) {
        this.totalFrozenTime = totalFrozenTime;
    }

    @CalledByNative
    @Keep
    public void setTransmitBitrate(int transmitBitrate) {
        this.transmitBitrate = transmitBitrate;
    }

    @CalledByNative
    @Keep
    public void setUpFecRepairBitrate(int upFecRepairBitrate) {
        this.upFecRepairBitrate = upFecRepairBitrate;
    }

    @CalledByNative
    @Keep
    public void setUpRtxBitrate(int upRtxBitrate) {
        this.upRtxBitrate = upRtxBitrate;
    }

    @CalledByNative
    @Keep
    public void setUserID(long userID) {
        this.userID = userID;
    }

    @CalledByNative
    @Keep
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    @CalledByNative
    @Keep
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Builds a single-line text of every field, with the string fields wrapped in single
        // quotes. For example, an unset codec prints as codecName=''.
        return "RTCEngineVideoRecvStats{" +
                "userID=" + userID +
                ", sourceID='" + sourceID + '\'' +
                ", bytesReceived=" + bytesReceived +
                ", bytesRecvPerSec=" + bytesRecvPerSec +
                ", packetsReceived=" + packetsReceived +
                ", packetsLost=" + packetsLost +
                ", packetsLostRate=" + packetsLostRate +
                ", width=" + width +
                ", height=" + height +
                ", framerate=" + framerate +
                ", plisSent=" + plisSent +
                ", stuckDurationMs=" + stuckDurationMs +
                ", stuckLowDurationMs=" + stuckLowDurationMs +
                ", stuckHighDurationMs=" + stuckHighDurationMs +
                ", stuckLowCount=" + stuckLowCount +
                ", stuckHighCount=" + stuckHighCount +
                ", currentDelayMs=" + currentDelayMs +
                ", averageDecodingTimeMs=" + averageDecodingTimeMs +
                ", jitterMs=" + jitterMs +
                ", transmitBitrate=" + transmitBitrate +
                ", mediaBitrate=" + mediaBitrate +
                ", retransmitBitrate=" + retransmitBitrate +
                ", fecBitrate=" + fecBitrate +
                ", remainLostRate=" + remainLostRate +
                ", fecRapairRate=" + fecRapairRate +
                ", retransRepairRate=" + retransRepairRate +
                ", recvFrameRate=" + recvFrameRate +
                ", totalFrozenTime=" + totalFrozenTime +
                ", frozenRate=" + frozenRate +
                ", rtt=" + rtt +
                ", targetDelay=" + targetDelay +
                ", targetJitterDelay=" + targetJitterDelay +
                ", minRtxDelay=" + minRtxDelay +
                ", syncDelay=" + syncDelay +
                ", upFecRepairBitrate=" + upFecRepairBitrate +
                ", upRtxBitrate=" + upRtxBitrate +
                ", downPadBitrate=" + downPadBitrate +
                ", postProcessRate=" + postProcessRate +
                ", videoType=" + videoType +
                ", ssrc='" + ssrc + '\'' +
                ", codecName='" + codecName + '\'' +
                '}';
    }
}
