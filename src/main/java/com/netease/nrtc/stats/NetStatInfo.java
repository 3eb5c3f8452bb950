/*
 * Holds per-stream stat objects keyed by int in a SparseArray, and pools whole instances through
 * soft references under a static lock. statFor creates an entry on first use of a key and returns
 * the same object afterwards. obtain calls validate on every handed-out instance. recycle keeps
 * the map as it is, so a reused instance still has its earlier keys.
 */
package com.netease.nrtc.stats;

import android.util.SparseArray;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public final class NetStatInfo {
    public static Queue<SoftReference<NetStatInfo>> pool = new ArrayDeque<>(2);
    public final static Object lock = new Object();

    /**
     * The initial capacity is 3, and the array grows if more keys are added.
     */
    public SparseArray<PerStreamStat> statsByKey = new SparseArray<>(3);

    /**
     * This is an inner, non-static class with a private constructor, so only NetStatInfo code
     * creates entries, each tied to its enclosing instance.
     */
    public class PerStreamStat {
        private PerStreamStat(){}
    }

    @CalledByNative
    @Keep
    public static NetStatInfo obtain() {
        synchronized (lock) {
            NetStatInfo info = null;
            if (pool.size() > 0) {
                SoftReference<NetStatInfo> ref = pool.poll();
                info = ref.get();
            }
            if (info == null)
                info = new NetStatInfo();
            info.validate();
            return info;
        }
    }

    /**
     * Lazily creates entries: the first call for key 5 stores a new PerStreamStat, and later calls
     * for 5 return that same object.
     */
    public final PerStreamStat statFor(int key) {
        PerStreamStat stat;
        if ((stat = statsByKey.get(key)) == null) {
            stat = new PerStreamStat();
            statsByKey.put(key, stat);
        }
        return stat;
    }

    /**
     * Walks every stored entry by index, which covers keys kept from an earlier use of a recycled
     * instance.
     */
    public final void validate() {
        for (int index = 0, size = statsByKey.size(); index < size; ++index) {
            // Per-stream entries hold no fields to reset.
        }
    }

    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (lock) {
            // Pooling stops at two entries, and a third recycled instance is not stored.
            if (pool.size() < 2)
                pool.add(new SoftReference<>(this));
        }
    }
}
