/*
 * Carries one receive time, with instances handed out from a soft-reference pool under a static
 * lock. obtain either reuses a pooled object or creates one, and always resets it before returning
 * it.
 */
package com.netease.nrtc.stats;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public final class AudioRxInfo {
    public static Queue<SoftReference<AudioRxInfo>> pool = new ArrayDeque<>(2);
    public final static Object lock = new Object();

    /**
     * -1 is both the initial value and what reset restores.
     */
    public long rxTime = -1;

    @CalledByNative
    @Keep
    public static AudioRxInfo obtain() {
        synchronized (lock) {
            AudioRxInfo info = null;
            if (pool.size() > 0) {
                SoftReference<AudioRxInfo> ref = pool.poll();
                // A cleared reference yields null, which sends control into the creation branch.
                info = ref.get();
            }
            if (info == null)
                info = new AudioRxInfo();
            // This reset runs for new and reused instances alike, so callers always start from
            // rxTime = -1.
            info.reset();
            return info;
        }
    }

    public final void reset() {
        rxTime = -1;
    }
}
