/*
 * Carries a channel count, a sample rate, an int opMode and a reset flag as one request object,
 * written through plain setters and read through getters marked @Keep and @CalledByNative.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

/**
 * 本地去拿音频数据时使用的格式参数
 */
@Keep
public class RTCAudioFrameRequestFormat {
    private int channels;
    private int sampleRate;
    private int opMode;
    /**
     * Starts false; the int fields start at 0 until their setters run.
     */
    private boolean reset = false;

    /**
     * Prints channels, sampleRate and reset; opMode is not part of the text.
     */
    @Override
    public String toString() {
        return "RTCAudioFrameRequestFormat{" +
                "channels=" + channels +
                ", sampleRate=" + sampleRate +
                ", reset=" + reset +
                '}';
    }

    @Keep
    @CalledByNative
    public int getChannels() {
        return channels;
    }

    @Keep
    @CalledByNative
    public int getOpMode() {
        return opMode;
    }

    @Keep
    @CalledByNative
    public int getSampleRate() {
        return sampleRate;
    }

    @Keep
    @CalledByNative
    public boolean isReset() {
        return reset;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}
