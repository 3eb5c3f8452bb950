/*
 * Tracks encoded and dropped frame counts in instances pooled through soft references,
 * synchronized on the class object. obtain reuses or creates an instance and always zeroes both
 * counters. recycle keeps at most two instances for later reuse.
 */
package com.netease.nrtc.stats;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public class EncodeStatInfo {
    public static final Queue<SoftReference<EncodeStatInfo>> pool = new ArrayDeque<>(2);

    public int encodeCount;
    public int dropCount;

    @CalledByNative
    @Keep
    public static EncodeStatInfo obtain() {
        synchronized (EncodeStatInfo.class) {
            SoftReference<EncodeStatInfo> ref = pool.poll();
            // ref is null when the pool is empty, and ref.get() is null when the garbage collector
            // has cleared it. Either way a new instance is made.
            EncodeStatInfo info = ref != null ? ref.get() : null;
            info = info != null ? info : new EncodeStatInfo();
            // Both counters are cleared even on a fresh instance, so every caller starts at 0/0.
            info.encodeCount = 0;
            info.dropCount = 0;
            return info;
        }
    }

    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (EncodeStatInfo.class) {
            // At most two instances are kept, and any further ones are dropped.
            if (pool.size() < 2) {
                pool.add(new SoftReference<>(this));
            }
        }
    }
}
