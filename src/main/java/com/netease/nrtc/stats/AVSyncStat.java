/*
 * Holds thirteen long audio/video sync figures in an instance that native code takes from a small
 * pool of soft references. obtain reuses a pooled instance when the garbage collector has not
 * cleared it, and zeroes every field before returning it. copyFrom overwrites one instance's
 * values with another's.
 */
package com.netease.nrtc.stats;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public class AVSyncStat {
    /**
     * Soft references let the garbage collector reclaim pooled instances under memory pressure.
     * The 2 is only the initial capacity.
     */
    public static Queue<SoftReference<AVSyncStat>> pool = new ArrayDeque<>(2);
    public final static Object lock = new Object();

    public long audioDelay;
    public long videoDelay;
    public long syncOffset;
    public long audioJitter;
    public long videoJitter;
    public long audioBitrate;
    public long videoBitrate;
    public long avGapMax;
    public long avGapMin;
    public long renderDelay;
    public long captureDelay;
    public long sendDelay;
    public long playDelay;

    @CalledByNative
    @Keep
    public static AVSyncStat obtain() {
        // The static lock serializes pool access across all threads that call obtain.
        synchronized (lock) {
            AVSyncStat stat = null;
            if (pool.size() > 0) {
                SoftReference<AVSyncStat> ref = pool.poll();
                // The reference may already be cleared, so stat can still be null here and a new
                // instance is created below.
                stat = ref.get();
            }
            if (stat == null) {
                stat = new AVSyncStat();
            }
            // Reused instances still carry the previous caller's values, so all thirteen fields
            // are zeroed.
            stat.audioDelay = 0;
            stat.videoDelay = 0;
            stat.syncOffset = 0;
            stat.audioJitter = 0;
            stat.videoJitter = 0;
            stat.audioBitrate = 0;
            stat.videoBitrate = 0;
            stat.avGapMax = 0;
            stat.avGapMin = 0;
            stat.renderDelay = 0;
            stat.captureDelay = 0;
            stat.sendDelay = 0;
            stat.playDelay = 0;
            return stat;
        }
    }

    /**
     * Copies all thirteen fields one by one. A null argument throws NullPointerException on the
     * first read.
     */
    public void copyFrom(AVSyncStat other) {
        audioDelay = other.audioDelay;
        videoDelay = other.videoDelay;
        syncOffset = other.syncOffset;
        audioJitter = other.audioJitter;
        videoJitter = other.videoJitter;
        audioBitrate = other.audioBitrate;
        videoBitrate = other.videoBitrate;
        avGapMax = other.avGapMax;
        avGapMin = other.avGapMin;
        renderDelay = other.renderDelay;
        captureDelay = other.captureDelay;
        sendDelay = other.sendDelay;
        playDelay = other.playDelay;
    }
}
