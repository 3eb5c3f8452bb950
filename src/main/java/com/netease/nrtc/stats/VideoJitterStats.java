/*
 * Stores one jitter value in milliseconds, with instances drawn from and returned to a two-entry
 * soft-reference pool under a static lock. obtain always hands back an instance with jitterMs
 * reset to 0.
 */
package com.netease.nrtc.stats;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public final class VideoJitterStats {
    public static Queue<SoftReference<VideoJitterStats>> pool = new ArrayDeque<>(2);
    public final static Object lock = new Object();

    public long jitterMs;

    @CalledByNative
    @Keep
    public static VideoJitterStats obtain() {
        synchronized (lock) {
            VideoJitterStats stats = null;
            if (pool.size() > 0) {
                SoftReference<VideoJitterStats> ref = pool.poll();
                // If the referent was reclaimed this is null, and a fresh instance is made on the
                // next line.
                stats = ref.get();
            }
            stats = stats != null ? stats : new VideoJitterStats();
            // Reused instances would otherwise carry the previous caller's jitter value.
            stats.jitterMs = 0;
            return stats;
        }
    }

    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (lock) {
            // A full pool of two means this instance is simply not stored.
            if (pool.size() < 2)
                pool.add(new SoftReference<>(this));
        }
    }
}
