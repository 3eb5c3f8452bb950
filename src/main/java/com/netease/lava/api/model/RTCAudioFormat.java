/*
 * Holds one audio format as five int fields (type, channels, sample rate, bytes per sample,
 * samples per channel) and hands instances out through a shared static RTCMemoryPool. obtain and
 * release delegate to that pool. The nested RTCPoolImpl callback creates fresh instances and
 * zeroes a returned one through reset, so a pooled instance and a new one both start with every
 * field at 0. Every accessor and both static pool methods carry @Keep and @CalledByNative.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

public class RTCAudioFormat {
    private int type;
    private int channels;
    private int sampleRate;
    private int bytesPerSample;
    private int samplesPerChannel;

    /**
     * Pool callback for mPool; its private constructor means only this class can create it.
     */
    public static class RTCPoolImpl implements RTCMemoryPool.OnPoolCallback<RTCAudioFormat> {

        private RTCPoolImpl() {}

        @Override
        public RTCAudioFormat onObjectObtain() {
            return new RTCAudioFormat();
        }

        @Override
        public void onObjectBackToPool(RTCAudioFormat format) {
            format.reset();
        }
    }

    /**
     * One pool shared by every RTCAudioFormat, built with 3 and an RTCPoolImpl; being static
     * final, it is created once when the class initializes and never replaced.
     */
    private static final RTCMemoryPool<RTCAudioFormat> mPool = new RTCMemoryPool<>(3, new RTCPoolImpl());

    /**
     * Zeroes all five fields, which matches the state of a newly constructed instance, so an
     * object coming back from the pool cannot carry values from its last use.
     */
    public void reset() {
        this.type = 0;
        this.channels = 0;
        this.sampleRate = 0;
        this.bytesPerSample = 0;
        this.samplesPerChannel = 0;
    }

    @Override
    public String toString() {
        return "RTCAudioFormat{" +
                "type=" + type +
                ", channels=" + channels +
                ", sampleRate=" + sampleRate +
                ", bytesPerSample=" + bytesPerSample +
                ", samplesPerChannel=" + samplesPerChannel +
                '}';
    }

    @Keep
    @CalledByNative
    public static RTCAudioFormat obtain() {
        return mPool.obtain();
    }

    @Keep
    @CalledByNative
    public static void release(RTCAudioFormat object) {
        mPool.release(object);
    }

    @Keep
    @CalledByNative
    public int getBytesPerSample() {
        return bytesPerSample;
    }

    @Keep
    @CalledByNative
    public int getChannels() {
        return channels;
    }

    @Keep
    @CalledByNative
    public int getSampleRate() {
        return sampleRate;
    }

    @Keep
    @CalledByNative
    public int getSamplesPerChannel() {
        return samplesPerChannel;
    }

    @Keep
    @CalledByNative
    public int getType() {
        return type;
    }

    @Keep
    @CalledByNative
    public void setBytesPerSample(int bytesPerSample) {
        this.bytesPerSample = bytesPerSample;
    }

    @Keep
    @CalledByNative
    public void setChannels(int channels) {
        this.channels = channels;
    }

    @Keep
    @CalledByNative
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Keep
    @CalledByNative
    public void setSamplesPerChannel(int samplesPerChannel) {
        this.samplesPerChannel = samplesPerChannel;
    }

    @Keep
    @CalledByNative
    public void setType(int type) {
        this.type = type;
    }
}
