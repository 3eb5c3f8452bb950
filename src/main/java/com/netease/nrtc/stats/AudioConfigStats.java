/*
 * A stats object that native code returns to a soft-reference pool capped at two entries. Its
 * toString always reports fixed all-zero values.
 */
package com.netease.nrtc.stats;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public final class AudioConfigStats {
    public static Queue<SoftReference<AudioConfigStats>> pool = new ArrayDeque<>(2);
    public final static Object lock = new Object();

    @CalledByNative
    @Keep
    public void recycle() {
        // The pool is capped at two: a third recycled instance is not added and is left to the
        // garbage collector.
        synchronized (lock) {
            if (pool.size() < 2) {
                pool.add(new SoftReference<>(this));
            }
        }
    }

    @Override
    public String toString() {
        // The text is fixed and reflects no instance state.
        String msg = "AudioConfigStats{apmAecDelay=0, apmAecNonlinear=0.0, apmAecType=0, jitterType=0, apmAecCompressLevel=0, apmNsType=0, apmNsLevel=0, apmAgcType=0}";
        return msg;
     }
}
