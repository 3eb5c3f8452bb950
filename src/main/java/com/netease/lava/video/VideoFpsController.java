/*
 * Measures the incoming video frame rate and decides frame by frame whether to drop a frame so the
 * output approaches a target rate. updateIncomingFrame records each arrival in a newest-first
 * timestamp history and recomputes the incoming rate. dropFrame combines that rate with the target
 * and with counters kept between calls to spread drops or keeps evenly. The expected order for
 * each frame is updateIncomingFrame and then dropFrame. Only the target rate is atomic; the other
 * fields are plain.
 */
package com.netease.lava.video;

import com.netease.lava.api.Trace;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public class VideoFpsController {
    private static final String TAG = "VideoFpsController";

    // Used for frame rate measurement
    private static final int kFrameRateCountHistorySize = 90;
    /**
     * Timestamps older than this many milliseconds before now are left out of the rate.
     */
    private static final int kFrameRateHistoryWindowMs = 2000;

    // Used to drop frames
    private int mOvershootModifier;
    /**
     * Consecutive drops so far in the mostly-drop pattern; mKeepCount counts consecutive keeps in
     * the mostly-keep pattern, and mOvershootModifier carries a remainder correction into the next
     * drop interval.
     */
    private int mDropCount;
    private int mKeepCount;
    private AtomicInteger mTargetFrameRate;

    private float mIncomingFrameRate;

    /**
     * Arrival times in elapsed-realtime milliseconds, with index 0 the newest; zero marks an
     * unused slot.
     */
    private long[] mIncomingFrameTimes;

    /**
     * Counts timestamps from index 1 onward while they are nonzero and inside the window, then
     * divides by the time back to the oldest one counted. Example: frames every 100 ms from 0 to
     * 1000 and now at 1000 count indices 1 to 10, so num is 10, diff is 1000 and the rate is 10
     * fps.
     */
    private void processIncomingFrame(long nowMs) {
        int num = 0;
        int index;
        for (index = 1; index < kFrameRateCountHistorySize - 1; index++) {
            if (mIncomingFrameTimes[index] <= 0 ||
                    nowMs - mIncomingFrameTimes[index] > kFrameRateHistoryWindowMs) {
                break;
            }
            num++;
        }
        if (index > 1) {
            long diff = nowMs - mIncomingFrameTimes[index-1];
            // If the oldest counted timestamp equals now, the rate falls back to 1.
            mIncomingFrameRate = 1.0f;
            if (diff > 0) {
                mIncomingFrameRate = num * 1000.0f / diff;
            }
        } else {
            // No recent frame after index 0 means num is 0, so the rate becomes 0 and dropFrame
            // keeps every frame.
            mIncomingFrameRate = num;
        }
    }

    private void reset() {
        mOvershootModifier = 0;
        mDropCount = 0;
        mKeepCount = 0;
        mTargetFrameRate = new AtomicInteger(30);
        mIncomingFrameRate = 0;
        mIncomingFrameTimes = new long[kFrameRateCountHistorySize];
    }

    public VideoFpsController() {
        reset();
    }

    public boolean dropFrame() {
        if (mIncomingFrameRate <= 0) {
            return false;
        }
        // Rounds the measured rate to the nearest integer.
        int inputRate = (int)(mIncomingFrameRate + 0.5f);
        int targetRate  = mTargetFrameRate.get();
        if (targetRate <= 0) {
            return true;
        } else if (inputRate > targetRate) {
            int dropInterval = inputRate - targetRate + mOvershootModifier;
            if (dropInterval < 0) {
                dropInterval = 0;
                mOvershootModifier = 0;
            }
            // Fewer than half the frames must go, so keep keepFrameInterval frames and drop one.
            // Example: input 30 and target 20 give dropInterval 10 and a keep interval of 3. After
            // the first drop, mKeepCount restarts at 1, so the pattern is keep two, drop one,
            // which gives 20 fps.
            if (dropInterval != 0 && dropInterval * 2 < inputRate) {
                // A nonzero mDropCount is left over from the mostly-drop branch; one more drop
                // clears it.
                if (mDropCount != 0) {
                    mDropCount = 0;
                    return true;
                }
                int keepFrameInterval = inputRate / dropInterval;
                if (mKeepCount < keepFrameInterval) {
                    mKeepCount++;
                    return false;
                }
                // A negative modifier shortens the next dropInterval by a third of the remainder.
                mOvershootModifier = -(inputRate % dropInterval) / 3;
                mKeepCount = 1;
                return true;
            } else {
                // At least half the frames must go, so drop dropFrameInterval frames and keep one.
                // Example: input 30 and target 10 give dropInterval 20 and a drop interval of 2,
                // so two drops and one keep give 10 fps.
                mKeepCount = 0;
                int dropFrameInterval = dropInterval / targetRate;
                if (mDropCount < dropFrameInterval) {
                    mDropCount++;
                    return true;
                }
                mOvershootModifier = dropInterval % targetRate;
                mDropCount = 0;
                return false;
            }
        } else {
            return false;
        }
    }

    public int inputFrameRate() {
        // Re-evaluating against the current time lets the rate fall once frames stop arriving.
        processIncomingFrame(SystemClock.elapsedRealtime());
        return (int) (mIncomingFrameRate + 0.5f);
    }

    public int outputFrameRate() {
        processIncomingFrame(SystemClock.elapsedRealtime());
        return Math.min(mTargetFrameRate.get(), (int)(mIncomingFrameRate + 0.5f));
    }

    public int targetFrameRate() {
        return mTargetFrameRate.get();
    }

    public void setTargetFrameRate(int frameRate) {
        Trace.i(TAG, "set target frame rate:" + frameRate);
        // Values of zero or less are ignored and the previous target stays.
        if (frameRate > 0) {
            mTargetFrameRate.set(frameRate);
        }
    }

    public void updateIncomingFrame() {
        long now = SystemClock.elapsedRealtime();
        // Shifts the history one slot older and discards the oldest; this is skipped while slot 0
        // is still empty.
        if (mIncomingFrameTimes[0] != 0) {
            System.arraycopy(mIncomingFrameTimes, 0,
                    mIncomingFrameTimes, 1, kFrameRateCountHistorySize - 1);
        }
        mIncomingFrameTimes[0] = now;
        processIncomingFrame(now);
    }
}
