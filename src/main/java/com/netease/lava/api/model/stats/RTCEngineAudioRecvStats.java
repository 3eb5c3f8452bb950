/*
 * Holds one snapshot of audio-receive statistics: setters marked as called by native code fill it
 * field by field, and getters or toString() read it back. Instances come from a small shared pool.
 * obtain() reuses a cached instance or creates one, then clears every field. recycle() hands the
 * instance back to the pool without clearing it. The expected order is obtain, set, read, recycle.
 * A holder that keeps a reference after recycle() may see its fields cleared and overwritten by a
 * later obtain().
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 引擎音频接收质量信息
 */
@Keep
public class RTCEngineAudioRecvStats {

    /**
     * Pool cap: recycle() only queues an instance while fewer than two are held, so a third
     * recycle with two already queued leaves that object to the garbage collector.
     */
    static final private int MAX_CACHE_SIZE = 2;

    /**
     * Shared by every instance and thread, and touched only inside synchronized(mPoolSync) because
     * ArrayDeque has no locking of its own. Entries are soft references, so the collector may
     * clear a cached instance under memory pressure, and obtain() must cope with get() returning
     * null.
     */
    static private Queue<SoftReference<RTCEngineAudioRecvStats>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);
    /**
     * Single lock taken by both obtain() and recycle(), so a poll and an add never interleave on
     * the deque.
     */
    static private final Object mPoolSync = new Object();

    /**
     * One of four long fields, along with bytesReceived, totalFrozenTime and rtt; all other
     * numeric fields are int except the two floats.
     */
    private long userID;

    /**
     * reset() sets this to an empty string, not null, so an obtained instance reports "" until
     * setSourceID is called.
     */
    private String sourceID;

    private long bytesReceived;

    private int bytesRecvPerSec;

    private int packetsReceived;

    private int packetsLost;

    private int packetsLostRate;

    private int packetsPlayLostRate;

    private int outputLevel;

    private int decodingNormal;

    private int decodingPLC;

    private int decodingPLCCNG;

    private int stuckDurationMs;

    private int currentDelayMs;

    private int targetDelayMs;

    private int accelerateRate;

    /**
     * totalDuration and totalLevel are the only float fields; reset() returns them to 0.0f and
     * toString prints them in float form, e.g. 0.0.
     */
    private float totalDuration;

    private float totalLevel;

    private int jitterMs;

    private long totalFrozenTime;

    private int frozenRate;

    private long rtt;

    private int actualJitterDelay;

    private int targetJitterDelay;

    private int minRtxDelay;

    private int syncDelay;

    private int audioFecRepairRate;

    /**
     * The spelling redRepairRat is shared by the getter, the setter and the toString key, so a
     * rename must change all four together.
     */
    private int redRepairRat;

    private int reTransmitRepairRate;

    private int audioDtxRate;

    private int maxJitterPeakDelayMs;

    private int maxIatPackets;

    private int audioPlayDiffTime;

    private int transmitMediaBitrate;

    private int audioRedBitrate;

    private int retransmitBitrate;

    private int transmitBitrate;

    private int audioRelativeDelayMs;

    private int audioCurrentDelayMs;

    private int audioRecvPktTime;

    private int audioRecvPktCount;

    /**
     * Like sourceID, reset() sets this to "" rather than null, and toString wraps it in single
     * quotes.
     */
    private String ssrc;

    /**
     * Runs entirely under the pool lock. It takes the oldest queued reference if any, falls back
     * to a new instance when the pool is empty or the reference was cleared, and always resets
     * before returning. For example, if the pool holds one cleared reference, poll() removes it,
     * get() yields null, and a new object is built, which leaves the pool empty.
     */
    @CalledByNative
    @Keep
    static public RTCEngineAudioRecvStats obtain(){
        synchronized (mPoolSync) {
            RTCEngineAudioRecvStats rtcEngineAudioRecvStats = null;
            // Guards the poll: on an empty ArrayDeque, poll() returns null, and calling get() on
            // it would throw.
            if (mPool.size() > 0) {
                rtcEngineAudioRecvStats = mPool.poll().get();
            }

            // Covers both an empty pool and a soft reference that the collector has cleared.
            if (rtcEngineAudioRecvStats == null) {
                rtcEngineAudioRecvStats = new RTCEngineAudioRecvStats();
            }

            // Runs for new instances too, so the String fields become "" instead of the null a
            // fresh object would hold, and a reused instance loses the values from its previous
            // use.
            rtcEngineAudioRecvStats.reset();

            return rtcEngineAudioRecvStats;
        }
    }

    /**
     * Must list every field. A field added to the class but not here would carry a stale value
     * from a recycled instance into the next obtain().
     */
    private void reset() {
        this.userID = 0;
        this.sourceID = "";
        this.bytesReceived = 0;
        this.bytesRecvPerSec = 0;
        this.packetsReceived = 0;
        this.packetsLost = 0;
        this.packetsLostRate = 0;
        this.packetsPlayLostRate = 0;
        this.outputLevel = 0;
        this.decodingNormal = 0;
        this.decodingPLC = 0;
        this.decodingPLCCNG = 0;
        this.stuckDurationMs = 0;
        this.currentDelayMs = 0;
        this.targetDelayMs = 0;
        this.accelerateRate = 0;
        this.totalDuration = 0.0f;
        this.totalLevel = 0.0f;
        this.jitterMs = 0;
        this.totalFrozenTime = 0;
        this.frozenRate = 0;
        this.rtt = 0L;
        this.actualJitterDelay = 0;
        this.targetJitterDelay = 0;
        this.minRtxDelay = 0;
        this.syncDelay = 0;
        this.audioFecRepairRate = 0;
        this.redRepairRat = 0;
        this.reTransmitRepairRate = 0;
        this.audioDtxRate = 0;
        this.maxJitterPeakDelayMs = 0;
        this.maxIatPackets = 0;
        this.audioPlayDiffTime = 0;
        this.transmitMediaBitrate = 0;
        this.audioRedBitrate = 0;
        this.retransmitBitrate = 0;
        this.transmitBitrate = 0;
        this.audioRelativeDelayMs = 0;
        this.audioCurrentDelayMs = 0;
        this.audioRecvPktTime = 0;
        this.audioRecvPktCount = 0;
        this.ssrc = "";
    }

    /**
     * Appends this instance to the tail of the queue, and obtain() polls from the head, so the
     * oldest recycled instance is reused first. Fields are left as they are; clearing happens only
     * on the next obtain(). Once the pool holds two entries the call has no effect.
     */
    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (mPoolSync) {
            if (mPool.size() < MAX_CACHE_SIZE) {
                mPool.add(new SoftReference<RTCEngineAudioRecvStats>(this));
            }
        }
    }

    /**
     * Lists every field in declaration order and quotes only the two String fields. A field added
     * to the class has to be added here by hand to appear in logs.
     */
    @Override
    public String toString() {
        return "RTCEngineAudioRecvStats{" +
                "userID=" + userID +
                ", sourceID='" + sourceID + '\'' +
                ", bytesReceived=" + bytesReceived +
                ", bytesRecvPerSec=" + bytesRecvPerSec +
                ", packetsReceived=" + packetsReceived +
                ", packetsLost=" + packetsLost +
                ", packetsLostRate=" + packetsLostRate +
                ", packetsPlayLostRate=" + packetsPlayLostRate +
                ", outputLevel=" + outputLevel +
                ", decodingNormal=" + decodingNormal +
                ", decodingPLC=" + decodingPLC +
                ", decodingPLCCNG=" + decodingPLCCNG +
                ", stuckDurationMs=" + stuckDurationMs +
                ", currentDelayMs=" + currentDelayMs +
                ", targetDelayMs=" + targetDelayMs +
                ", accelerateRate=" + accelerateRate +
                ", totalDuration=" + totalDuration +
                ", totalLevel=" + totalLevel +
                ", jitterMs=" + jitterMs +
                ", totalFrozenTime=" + totalFrozenTime +
                ", frozenRate=" + frozenRate +
                ", rtt=" + rtt +
                ", actualJitterDelay=" + actualJitterDelay +
                ", targetJitterDelay=" + targetJitterDelay +
                ", minRtxDelay=" + minRtxDelay +
                ", syncDelay=" + syncDelay +
                ", audioFecRepairRate=" + audioFecRepairRate +
                ", redRepairRat=" + redRepairRat +
                ", reTransmitRepairRate=" + reTransmitRepairRate +
                ", audioDtxRate=" + audioDtxRate +
                ", maxJitterPeakDelayMs=" + maxJitterPeakDelayMs +
                ", maxIatPackets=" + maxIatPackets +
                ", audioPlayDiffTime=" + audioPlayDiffTime +
                ", transmitMediaBitrate=" + transmitMediaBitrate +
                ", audioRedBitrate=" + audioRedBitrate +
                ", retransmitBitrate=" + retransmitBitrate +
                ", transmitBitrate=" + transmitBitrate +
                ", audioRelativeDelayMs=" + audioRelativeDelayMs +
                ", audioCurrentDelayMs=" + audioCurrentDelayMs +
                ", audioRecvPktTime=" + audioRecvPktTime +
                ", audioRecvPktCount=" + audioRecvPktCount +
                ", ssrc='" + ssrc + '\'' +
                '}';
    }

    /**
     * Private, so code outside this class gets instances only through obtain(), which guarantees
     * the reset.
     */
    private RTCEngineAudioRecvStats() {

    }

    /**
     * Each getter returns the field as it stands: the value from the last setter call, or the
     * reset() default of 0, 0.0f or "" if none was made since obtain().
     */
    public int getAccelerateRate() {
        return accelerateRate;
    }

    public int getActualJitterDelay() {
        return actualJitterDelay;
    }

    public int getAudioCurrentDelayMs() {
        return audioCurrentDelayMs;
    }

    public int getAudioDtxRate() {
        return audioDtxRate;
    }

    public int getAudioFecRepairRate() {
        return audioFecRepairRate;
    }

    public int getAudioPlayDiffTime() {
        return audioPlayDiffTime;
    }

    public int getAudioRecvPktCount() {
        return audioRecvPktCount;
    }

    public int getAudioRecvPktTime() {
        return audioRecvPktTime;
    }

    public int getAudioRedBitrate() {
        return audioRedBitrate;
    }

    public int getAudioRelativeDelayMs() {
        return audioRelativeDelayMs;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public int getBytesRecvPerSec() {
        return bytesRecvPerSec;
    }

    public int getCurrentDelayMs() {
        return currentDelayMs;
    }

    public int getDecodingNormal() {
        return decodingNormal;
    }

    public int getDecodingPLC() {
        return decodingPLC;
    }

    public int getDecodingPLCCNG() {
        return decodingPLCCNG;
    }

    public int getFrozenRate() {
        return frozenRate;
    }

    public int getJitterMs() {
        return jitterMs;
    }

    public int getMaxIatPackets() {
        return maxIatPackets;
    }

    public int getMaxJitterPeakDelayMs() {
        return maxJitterPeakDelayMs;
    }

    public int getMinRtxDelay() {
        return minRtxDelay;
    }

    public int getOutputLevel() {
        return outputLevel;
    }

    public int getPacketsLost() {
        return packetsLost;
    }

    public int getPacketsLostRate() {
        return packetsLostRate;
    }

    public int getPacketsPlayLostRate() {
        return packetsPlayLostRate;
    }

    public int getPacketsReceived() {
        return packetsReceived;
    }

    public int getReTransmitRepairRate() {
        return reTransmitRepairRate;
    }

    public int getRedRepairRat() {
        return redRepairRat;
    }

    public int getRetransmitBitrate() {
        return retransmitBitrate;
    }

    /**
     * rtt is held as a long, unlike the int delay fields such as currentDelayMs, so callers should
     * not narrow it without a range check.
     */
    public long getRtt() {
        return rtt;
    }

    /**
     * Returns "" after obtain() unless a setter stored another value, including null, since
     * setSourceID accepts any reference.
     */
    public String getSourceID() {
        return sourceID;
    }

    public String getSsrc() {
        return ssrc;
    }

    public int getStuckDurationMs() {
        return stuckDurationMs;
    }

    public int getSyncDelay() {
        return syncDelay;
    }

    public int getTargetDelayMs() {
        return targetDelayMs;
    }

    public int getTargetJitterDelay() {
        return targetJitterDelay;
    }

    /**
     * Float value; 0.0f after reset() if never set.
     */
    public float getTotalDuration() {
        return totalDuration;
    }

    public long getTotalFrozenTime() {
        return totalFrozenTime;
    }

    public float getTotalLevel() {
        return totalLevel;
    }

    public int getTransmitBitrate() {
        return transmitBitrate;
    }

    public int getTransmitMediaBitrate() {
        return transmitMediaBitrate;
    }

    /**
     * Long identifier, 0 after reset(), so a zero here can also mean setUserID was never called
     * for this snapshot.
     */
    public long getUserID() {
        return userID;
    }
    /**
     * Setters store their argument with no range, sign or null check, and the value stays until
     * the next obtain() resets the instance. Reading a field while a setter runs on another thread
     * is not synchronized, since only the pool uses the lock.
     */
    @CalledByNative
    @Keep
    public void setAccelerateRate(int accelerateRate) {
        this.accelerateRate = accelerateRate;
    }
    @CalledByNative
    @Keep
    public void setActualJitterDelay(int actualJitterDelay) {
        this.actualJitterDelay = actualJitterDelay;
    }
    @CalledByNative
    @Keep
    public void setAudioCurrentDelayMs(int audioCurrentDelayMs) {
        this.audioCurrentDelayMs = audioCurrentDelayMs;
    }
    @CalledByNative
    @Keep
    public void setAudioDtxRate(int audioDtxRate) {
        this.audioDtxRate = audioDtxRate;
    }
    @CalledByNative
    @Keep
    public void setAudioFecRepairRate(int audioFecRepairRate) {
        this.audioFecRepairRate = audioFecRepairRate;
    }
    @CalledByNative
    @Keep
    public void setAudioPlayDiffTime(int audioPlayDiffTime) {
        this.audioPlayDiffTime = audioPlayDiffTime;
    }
    @CalledByNative
    @Keep
    public void setAudioRecvPktCount(int audioRecvPktCount) {
        this.audioRecvPktCount = audioRecvPktCount;
    }
    @CalledByNative
    @Keep
    public void setAudioRecvPktTime(int audioRecvPktTime) {
        this.audioRecvPktTime = audioRecvPktTime;
    }
    @CalledByNative
    @Keep
    public void setAudioRedBitrate(int audioRedBitrate) {
        this.audioRedBitrate = audioRedBitrate;
    }
    @CalledByNative
    @Keep
    public void setAudioRelativeDelayMs(int audioRelativeDelayMs) {
        this.audioRelativeDelayMs = audioRelativeDelayMs;
    }
    /**
     * Takes a long, so cumulative byte counts past the int range are kept whole. The per-second
     * value set below is an int.
     */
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
    @CalledByNative
    @Keep
    public void setCurrentDelayMs(int currentDelayMs) {
        this.currentDelayMs = currentDelayMs;
    }
    @CalledByNative
    @Keep
    public void setDecodingNormal(int decodingNormal) {
        this.decodingNormal = decodingNormal;
    }
    @CalledByNative
    @Keep
    public void setDecodingPLC(int decodingPLC) {
        this.decodingPLC = decodingPLC;
    }
    @CalledByNative
    @Keep
    public void setDecodingPLCCNG(int decodingPLCCNG) {
        this.decodingPLCCNG = decodingPLCCNG;
    }
    @CalledByNative
    @Keep
    public void setFrozenRate(int frozenRate) {
        this.frozenRate = frozenRate;
    }
    @CalledByNative
    @Keep
    public void setJitterMs(int jitterMs) {
        this.jitterMs = jitterMs;
    }
    @CalledByNative
    @Keep
    public void setMaxIatPackets(int maxIatPackets) {
        this.maxIatPackets = maxIatPackets;
    }
    @CalledByNative
    @Keep
    public void setMaxJitterPeakDelayMs(int maxJitterPeakDelayMs) {
        this.maxJitterPeakDelayMs = maxJitterPeakDelayMs;
    }
    @CalledByNative
    @Keep
    public void setMinRtxDelay(int minRtxDelay) {
        this.minRtxDelay = minRtxDelay;
    }
    @CalledByNative
    @Keep
    public void setOutputLevel(int outputLevel) {
        this.outputLevel = outputLevel;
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
    public void setPacketsPlayLostRate(int packetsPlayLostRate) {
        this.packetsPlayLostRate = packetsPlayLostRate;
    }
    @CalledByNative
    @Keep
    public void setPacketsReceived(int packetsReceived) {
        this.packetsReceived = packetsReceived;
    }
    @CalledByNative
    @Keep
    public void setReTransmitRepairRate(int reTransmitRepairRate) {
        this.reTransmitRepairRate = reTransmitRepairRate;
    }
    @CalledByNative
    @Keep
    public void setRedRepairRat(int redRepairRat) {
        this.redRepairRat = redRepairRat;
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
    /**
     * Stores the reference as given. Passing null replaces the "" from reset(), and toString then
     * prints sourceID='null'.
     */
    @CalledByNative
    @Keep
    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }
    /**
     * Same as setSourceID: no null check, so a null argument makes getSsrc return null and
     * toString print ssrc='null'.
     */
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
    public void setSyncDelay(int syncDelay) {
        this.syncDelay = syncDelay;
    }
    @CalledByNative
    @Keep
    public void setTargetDelayMs(int targetDelayMs) {
        this.targetDelayMs = targetDelayMs;
    }
    @CalledByNative
    @Keep
    public void setTargetJitterDelay(int targetJitterDelay) {
        this.targetJitterDelay = targetJitterDelay;
    }
    /**
     * Accepts any float, including NaN or negative values, with no validation before storing.
     */
    @CalledByNative
    @Keep
    public void setTotalDuration(float totalDuration) {
        this.totalDuration = totalDuration;
    }
    @CalledByNative
    @Keep
    public void setTotalFrozenTime(long totalFrozenTime) {
        this.totalFrozenTime = totalFrozenTime;
    }
    @CalledByNative
    @Keep
    public void setTotalLevel(float totalLevel) {
        this.totalLevel = totalLevel;
    }
    @CalledByNative
    @Keep
    public void setTransmitBitrate(int transmitBitrate) {
        this.transmitBitrate = transmitBitrate;
    }
    @CalledByNative
    @Keep
    public void setTransmitMediaBitrate(int transmitMediaBitrate) {
        this.transmitMediaBitrate = transmitMediaBitrate;
    }
    /**
     * Last setter; like the others it writes the field directly. If called before obtain()
     * returns, the reset() inside obtain() would wipe the value, so native code must set fields
     * after obtaining the instance.
     */
    @CalledByNative
    @Keep
    public void setUserID(long userID) {
        this.userID = userID;
    }
}
