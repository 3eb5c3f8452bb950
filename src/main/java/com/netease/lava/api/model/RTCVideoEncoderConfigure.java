/*
 * Mutable set of video encoder settings: Java code fills it through the setters and native code
 * reads it through the annotated getters. No setter checks its value, so any int is stored exactly
 * as given.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.util.Locale;

@Keep
public class RTCVideoEncoderConfigure {
    /**
     * Width, height and profile stay 0 until their setters are called.
     */
    private int width;
    private int height;
    /**
     * Defaults when no setter runs: 30 fps, minimum frame rate and both bitrates 0, degradation 3,
     * simulcast on, and subPrefer 0.
     */
    private int framerate = 30;
    private int minFrameRate = 0;
    private int bitrate = 0;
    private int minBitrate = 0;
    private int degradation = 3;
    private boolean simulcast = true;
    private int subPrefer = 0;
    private int profile;

    @CalledByNative
    @Keep
    public int getBitrate() {
        return bitrate;
    }

    @CalledByNative
    @Keep
    public int getDegradation() {
        return degradation;
    }

    @CalledByNative
    @Keep
    public int getFramerate() {
        return framerate;
    }

    @CalledByNative
    @Keep
    public int getHeight() {
        return height;
    }

    @CalledByNative
    @Keep
    public int getMinBitrate() {
        return minBitrate;
    }

    @CalledByNative
    @Keep
    public int getMinFrameRate() {
        return minFrameRate;
    }

    public int getProfile() {
        return profile;
    }

    @CalledByNative
    @Keep
    public int getSubPrefer() {
        return subPrefer;
    }

    @CalledByNative
    @Keep
    public int getWidth() {
        return width;
    }

    @CalledByNative
    @Keep
    public boolean isSimulcast() {
        return simulcast;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setDegradation(int degradation) {
        this.degradation = degradation;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMinBitrate(int minBitrate) {
        this.minBitrate = minBitrate;
    }

    public void setMinFrameRate(int minFrameRate) {
        this.minFrameRate = minFrameRate;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public void setSimulcast(boolean simulcast) {
        this.simulcast = simulcast;
    }

    public void setSubPrefer(int subPrefer) {
        this.subPrefer = subPrefer;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Passing a fixed locale makes the formatted numbers independent of the device's default
     * locale. The profile value is not part of this string.
     */
    @Override
    public String toString() {
        return String.format(Locale.CHINA, "RTCVideoEncoderConfigure{width:%d,height:%d,framerate:%d,minFrameRate:%d,bitrate:%d,minBitrate:%d,degradation:%d,simulcast:%b,subPrefer:%d}",
                width, height, framerate, minFrameRate, bitrate, minBitrate, degradation, simulcast, subPrefer);
    }
}
