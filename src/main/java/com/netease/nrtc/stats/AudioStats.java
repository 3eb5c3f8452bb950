/*
 * A stats object that native code can return to a soft-reference pool holding at most two entries.
 * toString ignores state and returns fixed zero values.
 */
package com.netease.nrtc.stats;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public final class AudioStats {
    public static Queue<SoftReference<AudioStats>> pool = new ArrayDeque<>(2);
    public final static Object lock = new Object();

    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (lock) {
            // With two entries already pooled, the instance is not added.
            if (pool.size() < 2)
                pool.add(new SoftReference<AudioStats>(this));
        }
    }

    @Override
    public String toString() {
        // The text is constant whatever the instance holds.
        String msg = "AudioStats{captureInterval=0, playbackInterval=0, maxSentEnergy=0, maxCapturedEnergy=0, maxPlayoutEnergy=0}";
        return msg;
    }
}
