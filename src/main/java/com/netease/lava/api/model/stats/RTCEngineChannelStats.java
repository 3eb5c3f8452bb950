/*
 * Holds one snapshot of channel statistics: send and receive byte totals, rates, round-trip times,
 * packet loss and jitter, split by audio and video where the fields are. Instances come only from
 * obtain(), which takes an entry from a static pool of at most two soft references or builds a new
 * object, then zeroes every field. Setters fill it, getters and toString read it, and recycle()
 * offers it back. The pool and its lock are static and shared by all instances, and the next
 * obtain may reset and hand out a recycled object again.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

public class RTCEngineChannelStats {
    /**
     * totalDuration, the byte totals, upRtt, downRtt and rxAudioPacketLossSum are long; the
     * remaining fields are int, and reset sets all of them to 0.
     */
    private long totalDuration;
    private long txBytes;
    private long txAudioBytes;
    private long txVideoBytes;
    private long rxBytes;
    private long rxAudioBytes;
    private long rxVideoBytes;
    private int rxAudioKBitRate;
    private int rxVideoKBitRate;
    private int txAudioKBitRate;
    private int txVideoKBitRate;
    private long upRtt;
    private long downRtt;
    private int rxAudioPacketLossRate;
    private int rxVideoPacketLossRate;
    private long rxAudioPacketLossSum;
    /**
     * Held as int, unlike rxAudioPacketLossSum above, which is long; its setter and getter use int
     * as well.
     */
    private int rxVideoPacketLossSum;
    private int rxAudioJitter;
    private int rxVideoJitter;
    private int txVideoPacketLossRate;
    private int txVideoPacketLossSum;
    private int txVideoJitter;

    /**
     * With 2, recycle ignores any instance offered while two references are already queued.
     */
    private static final int MAX_CACHE_SIZE = 2;//对象池最大个数
    /**
     * Soft references let idle pooled objects be collected; an entry whose referent is gone still
     * occupies a slot until obtain removes it. The constructor argument is an initial capacity
     * only.
     */
    private static Queue<SoftReference<RTCEngineChannelStats>> mPool = new ArrayDeque<SoftReference<RTCEngineChannelStats>>(MAX_CACHE_SIZE);
    /**
     * Both obtain and recycle hold this lock around every use of mPool, since ArrayDeque has no
     * synchronization of its own.
     */
    private static final Object mPoolSync = new Object();

    @CalledByNative
    @Keep
    public static RTCEngineChannelStats obtain() {
        // Polls at most one reference per call. With the pool holding [B, C] and both still
        // reachable, obtain returns B and leaves C. If B had been collected, a fresh object is
        // made instead, and C still stays for the next call.
        synchronized (mPoolSync) {
            RTCEngineChannelStats o = null;
            if (mPool.size() > 0) {
                SoftReference<RTCEngineChannelStats> sSoft = mPool.poll();
                o = sSoft.get();
            }
            if (o == null) {
                o = new RTCEngineChannelStats();
            }
            // Reset runs for reused and new objects alike, so every returned instance starts with
            // all fields at 0.
            o.reset();

            return o;
        }
    }

    /**
     * Zeroes all fields. Any new field needs a line here, otherwise a pooled object would show the
     * last snapshot's value for it.
     */
    private void reset() {
        totalDuration = 0;
        txBytes = 0;
        txAudioBytes = 0;
        txVideoBytes = 0;
        rxBytes = 0;
        rxAudioBytes = 0;
        rxVideoBytes = 0;
        rxAudioKBitRate = 0;
        rxVideoKBitRate = 0;
        txAudioKBitRate = 0;
        txVideoKBitRate = 0;
        upRtt = 0;
        downRtt = 0;
        rxAudioPacketLossRate = 0;
        rxVideoPacketLossRate = 0;
        rxAudioPacketLossSum = 0;
        rxVideoPacketLossSum = 0;
        rxAudioJitter = 0;
        rxVideoJitter = 0;
        txVideoPacketLossRate = 0;
        txVideoPacketLossSum = 0;
        txVideoJitter = 0;
    }

    @CalledByNative
    @Keep
    public void recycle() {
        // Does not clear fields; obtain does that on reuse. Checking size and adding under one
        // lock keeps the queue at two entries at most. A later obtain may hand the object out and
        // zero it, so callers must not keep reading it afterwards.
        synchronized (mPoolSync) {
            if (mPool.size() < MAX_CACHE_SIZE)
                mPool.add(new SoftReference<RTCEngineChannelStats>(this));
        }
    }

    /**
     * Each setter copies its argument into the field unchanged; there is no validation, so
     * negative or out-of-range values pass straight through to the getters.
     */
    @CalledByNative
    @Keep
    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    @CalledByNative
    @Keep
    public void setTxBytes(long txBytes) {
        this.txBytes = txBytes;
    }

    @CalledByNative
    @Keep
    public void setTxAudioBytes(long txAudioBytes) {
        this.txAudioBytes = txAudioBytes;
    }

    @CalledByNative
    @Keep
    public void setTxVideoBytes(long txVideoBytes) {
        this.txVideoBytes = txVideoBytes;
    }

    @CalledByNative
    @Keep
    public void setRxBytes(long rxBytes) {
        this.rxBytes = rxBytes;
    }

    @CalledByNative
    @Keep
    public void setRxAudioBytes(long rxAudioBytes) {
        this.rxAudioBytes = rxAudioBytes;
    }

    @CalledByNative
    @Keep
    public void setRxVideoBytes(long rxVideoBytes) {
        this.rxVideoBytes = rxVideoBytes;
    }

    @CalledByNative
    @Keep
    public void setRxAudioKBitRate(int rxAudioKBitRate) {
        this.rxAudioKBitRate = rxAudioKBitRate;
    }

    @CalledByNative
    @Keep
    public void setRxVideoKBitRate(int rxVideoKBitRate) {
        this.rxVideoKBitRate = rxVideoKBitRate;
    }

    @CalledByNative
    @Keep
    public void setTxAudioKBitRate(int txAudioKBitRate) {
        this.txAudioKBitRate = txAudioKBitRate;
    }

    @CalledByNative
    @Keep
    public void setTxVideoKBitRate(int txVideoKBitRate) {
        this.txVideoKBitRate = txVideoKBitRate;
    }

    @CalledByNative
    @Keep
    public void setUpRtt(long upRtt) {
        this.upRtt = upRtt;
    }

    @CalledByNative
    @Keep
    public void setDownRtt(long downRtt) {
        this.downRtt = downRtt;
    }

    @CalledByNative
    @Keep
    public void setRxAudioPacketLossRate(int rxAudioPacketLossRate) {
        this.rxAudioPacketLossRate = rxAudioPacketLossRate;
    }

    @CalledByNative
    @Keep
    public void setRxVideoPacketLossRate(int rxVideoPacketLossRate) {
        this.rxVideoPacketLossRate = rxVideoPacketLossRate;
    }

    @CalledByNative
    @Keep
    public void setRxAudioPacketLossSum(long rxAudioPacketLossSum) {
        this.rxAudioPacketLossSum = rxAudioPacketLossSum;
    }

    @CalledByNative
    @Keep
    public void setRxVideoPacketLossSum(int rxVideoPacketLossSum) {
        this.rxVideoPacketLossSum = rxVideoPacketLossSum;
    }

    @CalledByNative
    @Keep
    public void setRxAudioJitter(int rxAudioJitter) {
        this.rxAudioJitter = rxAudioJitter;
    }

    @CalledByNative
    @Keep
    public void setRxVideoJitter(int rxVideoJitter) {
        this.rxVideoJitter = rxVideoJitter;
    }

    @CalledByNative
    @Keep
    public void setTxVideoPacketLossRate(int txVideoPacketLossRate) {
        this.txVideoPacketLossRate = txVideoPacketLossRate;
    }

    @CalledByNative
    @Keep
    public void setTxVideoPacketLossSum(int txVideoPacketLossSum) {
        this.txVideoPacketLossSum = txVideoPacketLossSum;
    }

    @CalledByNative
    @Keep
    public void setTxVideoJitter(int txVideoJitter) {
        this.txVideoJitter = txVideoJitter;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; all are numbers, so none is quoted.
        return "RTCEngineChannelStats{" +
                "totalDuration=" + totalDuration +
                ", txBytes=" + txBytes +
                ", txAudioBytes=" + txAudioBytes +
                ", txVideoBytes=" + txVideoBytes +
                ", rxBytes=" + rxBytes +
                ", rxAudioBytes=" + rxAudioBytes +
                ", rxVideoBytes=" + rxVideoBytes +
                ", rxAudioKBitRate=" + rxAudioKBitRate +
                ", rxVideoKBitRate=" + rxVideoKBitRate +
                ", txAudioKBitRate=" + txAudioKBitRate +
                ", txVideoKBitRate=" + txVideoKBitRate +
                ", upRtt=" + upRtt +
                ", downRtt=" + downRtt +
                ", rxAudioPacketLossRate=" + rxAudioPacketLossRate +
                ", rxVideoPacketLossRate=" + rxVideoPacketLossRate +
                ", rxAudioPacketLossSum=" + rxAudioPacketLossSum +
                ", rxVideoPacketLossSum=" + rxVideoPacketLossSum +
                ", rxAudioJitter=" + rxAudioJitter +
                ", rxVideoJitter=" + rxVideoJitter +
                ", txVideoPacketLossRate=" + txVideoPacketLossRate +
                ", txVideoPacketLossSum=" + txVideoPacketLossSum +
                ", txVideoJitter=" + txVideoJitter +
                '}';
    }

    /**
     * Private so instances come only through obtain(), which zeroes them before returning.
     */
    private RTCEngineChannelStats() { }

    /**
     * Getters return whatever the matching setter last stored, or 0 if it has not run since
     * obtain.
     */
    public long getDownRtt() {
        return downRtt;
    }

    public long getRxAudioBytes() {
        return rxAudioBytes;
    }

    public int getRxAudioJitter() {
        return rxAudioJitter;
    }

    public int getRxAudioKBitRate() {
        return rxAudioKBitRate;
    }

    public int getRxAudioPacketLossRate() {
        return rxAudioPacketLossRate;
    }

    /**
     * Returns long, the same type as its setter and field, unlike getRxVideoPacketLossSum, which
     * returns int.
     */
    public long getRxAudioPacketLossSum() {
        return rxAudioPacketLossSum;
    }

    public long getRxBytes() {
        return rxBytes;
    }

    public long getRxVideoBytes() {
        return rxVideoBytes;
    }

    public int getRxVideoJitter() {
        return rxVideoJitter;
    }

    public int getRxVideoKBitRate() {
        return rxVideoKBitRate;
    }

    public int getRxVideoPacketLossRate() {
        return rxVideoPacketLossRate;
    }

    public int getRxVideoPacketLossSum() {
        return rxVideoPacketLossSum;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public long getTxAudioBytes() {
        return txAudioBytes;
    }

    public int getTxAudioKBitRate() {
        return txAudioKBitRate;
    }

    public long getTxBytes() {
        return txBytes;
    }

    public long getTxVideoBytes() {
        return txVideoBytes;
    }

    public int getTxVideoJitter() {
        return txVideoJitter;
    }

    public int getTxVideoKBitRate() {
        return txVideoKBitRate;
    }

    public int getTxVideoPacketLossRate() {
        return txVideoPacketLossRate;
    }

    public int getTxVideoPacketLossSum() {
        return txVideoPacketLossSum;
    }

    /**
     * upRtt and downRtt are separate fields filled by separate setters; neither getter derives one
     * from the other.
     */
    public long getUpRtt() {
        return upRtt;
    }
}
