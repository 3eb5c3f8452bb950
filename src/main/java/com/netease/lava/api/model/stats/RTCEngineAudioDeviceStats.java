/*
 * Audio device statistics record that native code gets from obtain, fills through the annotated
 * setters and hands back with recycle. At most two recycled instances are pooled, each behind a
 * SoftReference so the garbage collector can still reclaim them. Every access to the pool happens
 * inside a block synchronized on mPoolSync. obtain resets the fields and recycle does not, so
 * reused instances never carry values over.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

public class RTCEngineAudioDeviceStats {
    /**
     * Every field below is false or zero after reset and otherwise holds only what a setter last
     * wrote.
     */
    private boolean isRecord;
    private long timeSince;
    private int sampleRate;
    private long callbacks;
    private long samples;
    private float rate;
    private int rateInPercent;
    private int level;
    private int channels;
    private long delayMs;

    private long callbackIntervalTime;
    private long handlerTime;
    private long hwCallbacks;
    private int mixExpCnt;

    /**
     * Pool capacity: recycle discards any instance beyond two and leaves it to the garbage
     * collector.
     */
    private static final int MAX_CACHE_SIZE = 2;

    /**
     * Takes the oldest pooled reference, or allocates a new instance if the pool is empty or that
     * reference has been cleared. The instance is reset before it is returned in both cases.
     */
    @CalledByNative
    @Keep
    public static RTCEngineAudioDeviceStats obtain() {
        synchronized (mPoolSync) {
            RTCEngineAudioDeviceStats obj = null;
            if (mPool.size() > 0) {
                SoftReference<RTCEngineAudioDeviceStats> obj_ref = mPool.poll();
                // The referent can be null if the collector cleared it under memory pressure. The
                // emptied reference has already been removed by poll, so it is simply dropped.
                obj = obj_ref.get();
            }
            if (obj == null) {
                obj = new RTCEngineAudioDeviceStats();
            }

            // This reset is required because recycle hands instances back with their old values
            // still set.
            obj.reset();
            return obj;
        }
    }

    private void reset() {
        isRecord = false;
        timeSince = 0;
        sampleRate = 0;
        callbacks = 0;
        samples = 0;
        rate = 0.0f;
        rateInPercent = 0;
        level = 0;
        channels = 0;
        delayMs = 0;
        callbackIntervalTime = 0;
        handlerTime = 0;
        hwCallbacks = 0;
        mixExpCnt = 0;
    }

    /**
     * After this call the caller must stop using the object, because a later obtain may give the
     * same instance to another user. When the pool already holds two entries, the object is simply
     * not kept.
     */
    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (mPoolSync) {
            if (mPool.size() < MAX_CACHE_SIZE) {
                mPool.add(new SoftReference<RTCEngineAudioDeviceStats>(this));
            }
        }
    }

    /**
     * FIFO queue, so obtain reuses the instance that was recycled first.
     */
    private static Queue<SoftReference<RTCEngineAudioDeviceStats>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);
    private static final Object mPoolSync = new Object();

    @Override
    public String toString() {
        return "RTCEngineAudioDeviceStats{" +
                "isRecord=" + isRecord +
                ", timeSince=" + timeSince +
                ", sampleRate=" + sampleRate +
                ", callbacks=" + callbacks +
                ", samples=" + samples +
                ", rate=" + rate +
                ", rateInPercent=" + rateInPercent +
                ", level=" + level +
                ", channels=" + channels +
                ", delayMs=" + delayMs +
                ", callbackIntervalTime=" + callbackIntervalTime +
                ", handlerTime=" + handlerTime +
                ", hwCallbacks=" + hwCallbacks +
                ", mixExpCnt=" + mixExpCnt +
                '}';
    }

    /**
     * The constructor is private, so code outside this class can only get instances through
     * obtain.
     */
    private RTCEngineAudioDeviceStats() {
    }

    /**
     * The getters are plain reads and carry no native annotations; native code only writes through
     * the setters.
     */
    public long getCallbackIntervalTime() {
        return callbackIntervalTime;
    }

    public long getCallbacks() {
        return callbacks;
    }

    public int getChannels() {
        return channels;
    }

    public long getDelayMs() {
        return delayMs;
    }

    public long getHandlerTime() {
        return handlerTime;
    }

    public long getHwCallbacks() {
        return hwCallbacks;
    }

    public int getLevel() {
        return level;
    }

    public int getMixExpCnt() {
        return mixExpCnt;
    }

    public float getRate() {
        return rate;
    }

    public int getRateInPercent() {
        return rateInPercent;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public long getSamples() {
        return samples;
    }

    public long getTimeSince() {
        return timeSince;
    }

    public boolean isRecord() {
        return isRecord;
    }

    @CalledByNative
    @Keep
    public void setCallbackIntervalTime(long callbackIntervalTime) {
        this.callbackIntervalTime = callbackIntervalTime;
    }

    @CalledByNative
    @Keep
    public void setCallbacks(long callbacks) {
        this.callbacks = callbacks;
    }

    @CalledByNative
    @Keep
    public void setChannels(int channels) {
        this.channels = channels;
    }

    @CalledByNative
    @Keep
    public void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
    }

    @CalledByNative
    @Keep
    public void setHandlerTime(long handlerTime) {
        this.handlerTime = handlerTime;
    }

    @CalledByNative
    @Keep
    public void setHwCallbacks(long hwCallbacks) {
        this.hwCallbacks = hwCallbacks;
    }

    @CalledByNative
    @Keep
    public void setLevel(int level) {
        this.level = level;
    }

    @CalledByNative
    @Keep
    public void setMixExpCnt(int mixExpCnt) {
        this.mixExpCnt = mixExpCnt;
    }

    @CalledByNative
    @Keep
    public void setRate(float rate) {
        this.rate = rate;
    }

    @CalledByNative
    @Keep
    public void setRateInPercent(int rateInPercent) {
        this.rateInPercent = rateInPercent;
    }

    @CalledByNative
    @Keep
    public void setRecord(boolean record) {
        isRecord = record;
    }

    @CalledByNative
    @Keep
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @CalledByNative
    @Keep
    public void setSamples(long samples) {
        this.samples = samples;
    }

    @CalledByNative
    @Keep
    public void setTimeSince(long timeSince) {
        this.timeSince = timeSince;
    }
}
