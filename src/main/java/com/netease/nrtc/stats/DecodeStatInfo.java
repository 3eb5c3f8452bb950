/*
 * Hands out and takes back fieldless instances through a two-entry soft-reference pool,
 * synchronized on the class object. obtain falls back to a new instance when the pool is empty or
 * the reference has been cleared.
 */
package com.netease.nrtc.stats;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public class DecodeStatInfo {
    public static final Queue<SoftReference<DecodeStatInfo>> pool = new ArrayDeque<>(2);

    @CalledByNative
    @Keep
    public static DecodeStatInfo obtain() {
        synchronized (DecodeStatInfo.class) {
            // ArrayDeque.poll returns null on an empty queue, which the null check on the next
            // line handles.
            SoftReference<DecodeStatInfo> ref = pool.poll();
            DecodeStatInfo info = ref != null ? ref.get() : null;
            info = info != null ? info : new DecodeStatInfo();
            return info;
        }
    }

    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (DecodeStatInfo.class) {
            // Recycling beyond two pooled entries does nothing.
            if (pool.size() < 2) {
                pool.add(new SoftReference<>(this));
            }
        }
    }
}
