/*
 * Carries ARQ and FEC counters for audio and video, filled by setters marked @CalledByNative.
 * Instances come from a small shared pool: obtain reuses a pooled instance or creates one and
 * always zeroes every field, and recycle hands an instance back. Both pool methods lock poolLock.
 * The pool keeps at most two soft references, so the garbage collector may still reclaim pooled
 * instances. Within this class, toString is the only way to read the values.
 */
package com.netease.nrtc.stats;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * ARQ（自动重传，丢包恢复）相关
 */
@Keep
public final class ArqStats {

    /**
     * obtain and recycle both synchronize on this lock, since ArrayDeque is not thread-safe and
     * callers may run on different threads.
     */
    private static final Object poolLock = new Object();
    /**
     * Soft references let the garbage collector clear a pooled instance, in which case obtain sees
     * null from get() and allocates a new one. The capacity of 2 matches recycle's limit.
     */
    private static Queue<SoftReference<ArqStats>> pendingPool = new ArrayDeque<>(2);

    /**
     * Private, so obtain is the only way to get an instance.
     */
    private ArqStats() {
    }

    private long videoRetransmitFailedCount;
    private long videoArqDelay;
    private long videoMaxNackIntervalFirstTime;
    private long videoMaxNackInterval;

    private long audioRetransmitFailedCount;
    private long audioArqDelay;
    private long audioMaxNackIntervalFirstTime;
    private long audioMaxNackInterval;

    private long videoTotalPkts;
    private long videoArqPkts;
    private long videoFecPkts;
    private long videoMaxRespondPkts;

    private long audioTotalPkts;
    private long audioArqPkts;
    private long audioFecPkts;
    private long audioMaxRespondPkts;

    /**
     * Zeroes all sixteen counters; obtain calls it on every return, so a reused instance never
     * carries values from its previous use.
     */
    private void reset() {
        videoRetransmitFailedCount = 0;
        videoArqDelay = 0;
        videoMaxNackIntervalFirstTime = 0;
        videoMaxNackInterval = 0;

        audioRetransmitFailedCount = 0;
        audioArqDelay = 0;
        audioMaxNackIntervalFirstTime = 0;
        audioMaxNackInterval = 0;

        videoTotalPkts = 0;
        videoArqPkts = 0;
        videoFecPkts = 0;
        videoMaxRespondPkts = 0;

        audioTotalPkts = 0;
        audioArqPkts = 0;
        audioFecPkts = 0;
        audioMaxRespondPkts = 0;
    }

    @CalledByNative
    @Keep
    public static ArqStats obtain() {
        // Trace: with one cleared reference in the pool, poll removes it, get returns null, and a
        // new instance is created. poll removes the entry either way, so cleared references do not
        // build up in the queue.
        ArqStats ret = null;
        synchronized (poolLock) {
            if (pendingPool.size() > 0) {
                ret = pendingPool.poll().get();
            }
            if (ret == null) {
                ret = new ArqStats();
            }
            // Runs for new and reused instances alike, while the lock is still held.
            ret.reset();
            return ret;
        }
    }

    @CalledByNative
    @Keep
    public void recycle() {
        // When the pool already holds two entries, this instance is simply dropped for the garbage
        // collector. There is no duplicate check: recycling the same instance twice adds it twice,
        // and two later obtain calls would then return the same object.
        synchronized (poolLock) {
            if (pendingPool.size() < 2) {
                // After recycle, the caller must stop using this instance, because a later obtain
                // may hand it out again and reset it.
                pendingPool.add(new SoftReference<ArqStats>(this));
            }
        }
    }

    /**
     * Each setter only stores its value; any long, including a negative one, is kept as is.
     */
    @CalledByNative
    @Keep
    public void setAudioArqDelay(long audioArqDelay) {
        this.audioArqDelay = audioArqDelay;
    }

    @CalledByNative
    @Keep
    public void setAudioArqPkts(long audioArqPkts) {
        this.audioArqPkts = audioArqPkts;
    }

    @CalledByNative
    @Keep
    public void setAudioFecPkts(long audioFecPkts) {
        this.audioFecPkts = audioFecPkts;
    }

    @CalledByNative
    @Keep
    public void setAudioMaxNackInterval(long audioMaxNackInterval) {
        this.audioMaxNackInterval = audioMaxNackInterval;
    }

    @CalledByNative
    @Keep
    public void setAudioMaxNackIntervalFirstTime(long audioMaxNackIntervalFirstTime) {
        this.audioMaxNackIntervalFirstTime = audioMaxNackIntervalFirstTime;
    }

    @CalledByNative
    @Keep
    public void setAudioMaxRespondPkts(long audioMaxRespondPkts) {
        this.audioMaxRespondPkts = audioMaxRespondPkts;
    }

    @CalledByNative
    @Keep
    public void setAudioRetransmitFailedCount(long audioRetransmitFailedCount) {
        this.audioRetransmitFailedCount = audioRetransmitFailedCount;
    }

    /**
     * Stores into audioTotalPkts even though the method name spells Ptks; toString uses the Ptks
     * spelling in its label.
     */
    @CalledByNative
    @Keep
    public void setAudioTotalPtks(long audioTotalPkts) {
        this.audioTotalPkts = audioTotalPkts;
    }

    @CalledByNative
    @Keep
    public void setVideoArqDelay(long videoArqDelay) {
        this.videoArqDelay = videoArqDelay;
    }

    @CalledByNative
    @Keep
    public void setVideoArqPkts(long videoArqPkts) {
        this.videoArqPkts = videoArqPkts;
    }

    @CalledByNative
    @Keep
    public void setVideoFecPkts(long videoFecPkts) {
        this.videoFecPkts = videoFecPkts;
    }

    @CalledByNative
    @Keep
    public void setVideoMaxNackInterval(long videoMaxNackInterval) {
        this.videoMaxNackInterval = videoMaxNackInterval;
    }

    @CalledByNative
    @Keep
    public void setVideoMaxNackIntervalFirstTime(long videoMaxNackIntervalFirstTime) {
        this.videoMaxNackIntervalFirstTime = videoMaxNackIntervalFirstTime;
    }

    @CalledByNative
    @Keep
    public void setVideoMaxRespondPkts(long videoMaxRespondPkts) {
        this.videoMaxRespondPkts = videoMaxRespondPkts;
    }

    @CalledByNative
    @Keep
    public void setVideoRetransmitFailedCount(long videoRetransmitFailedCount) {
        this.videoRetransmitFailedCount = videoRetransmitFailedCount;
    }

    @CalledByNative
    @Keep
    public void setVideoTotalPtks(long videoTotalPkts) {
        this.videoTotalPkts = videoTotalPkts;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order: the video and audio retransmit and NACK
        // values, then the video and audio packet counts.
        return "ArqStats{" +
                "videoRetransmitFailedCount=" + videoRetransmitFailedCount +
                ", videoArqDelay=" + videoArqDelay +
                ", videoMaxNackIntervalFirstTime=" + videoMaxNackIntervalFirstTime +
                ", videoMaxNackInterval=" + videoMaxNackInterval +
                ", audioRetransmitFailedCount=" + audioRetransmitFailedCount +
                ", audioArqDelay=" + audioArqDelay +
                ", audioMaxNackIntervalFirstTime=" + audioMaxNackIntervalFirstTime +
                ", audioMaxNackInterval=" + audioMaxNackInterval +
                ", videoTotalPtks=" + videoTotalPkts +
                ", videoArqPkts=" + videoArqPkts +
                ", videoFecPkts=" + videoFecPkts +
                ", videoMaxRespondPkts=" + videoMaxRespondPkts +
                ", audioTotalPtks=" + audioTotalPkts +
                ", audioArqPkts=" + audioArqPkts +
                ", audioFecPkts=" + audioFecPkts +
                ", audioMaxRespondPkts=" + audioMaxRespondPkts +
                '}';
    }
}
