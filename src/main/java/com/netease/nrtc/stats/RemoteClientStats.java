/*
 * Keeps three int counters in instances pooled through soft references under a static lock. obtain
 * reuses an instance the garbage collector has not cleared, or creates one, and zeroes every
 * counter. recycle returns an instance to the pool while it holds fewer than two.
 */
package com.netease.nrtc.stats;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

@Keep
public final class RemoteClientStats {
    public static Queue<SoftReference<RemoteClientStats>> pool = new ArrayDeque<>(2);
    public final static Object lock = new Object();

    /**
     * The array length stays 3. obtain only refills it and never replaces it.
     */
    public int[] counts = new int[3];

    @CalledByNative
    @Keep
    public static RemoteClientStats obtain() {
        synchronized (lock) {
            RemoteClientStats stats = null;
            if (pool.size() > 0) {
                SoftReference<RemoteClientStats> ref = pool.poll();
                stats = ref.get();
            }
            stats = stats != null ? stats : new RemoteClientStats();
            // Zeroes all three slots in the existing array, so a reused instance keeps its array
            // object but drops the old counts.
            Arrays.fill(stats.counts, 0);
            return stats;
        }
    }

    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (lock) {
            // Instances beyond the second pooled entry are not added.
            if (pool.size() < 2)
                pool.add(new SoftReference<>(this));
        }
    }
}
