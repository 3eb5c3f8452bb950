/*
 * Groups audio encoding settings (sample rate, maximum encode bitrate, encode mode, and stereo
 * flags for sending and receiving) into one object filled through setters and read through getters
 * marked @Keep and @CalledByNative. Every field defaults to 0 or false, so any value left unset
 * reaches readers as a zero.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.util.Locale;

@Keep
public class RTCAudioProfileParam {
    private int audioSamplerate = 0;
    private int audioEncodeMaxbitrate = 0;
    private boolean audioUseStereoSender = false;
    private boolean audioUseStereoReceiver = false;
    private int audioEncodeMode = 0;

    /**
     * Uses the fixed Locale.CHINA so the %d and %b output does not depend on the device's default
     * locale; fields print in the order sample rate, mode, bitrate, sender, receiver, so 48000, 1,
     * 64000, true, false gives
     * RTCAudioProfileParam:{audioSamplerate:48000,audioEncodeMode:1,audioEncodeMaxbitrate:64000,audioUseStereoSender:true,audioUseStereoReceiver:false}.
     */
    @Override
    public String toString() {
        return String.format(Locale.CHINA, "RTCAudioProfileParam:{audioSamplerate:%d," +
                        "audioEncodeMode:%d," +
                        "audioEncodeMaxbitrate:%d," +
                        "audioUseStereoSender:%b," +
                        "audioUseStereoReceiver:%b}",
                audioSamplerate, audioEncodeMode, audioEncodeMaxbitrate,
                audioUseStereoSender, audioUseStereoReceiver);
    }

    @Keep
    @CalledByNative
    public int getAudioEncodeMaxbitrate() {
        return audioEncodeMaxbitrate;
    }

    @Keep
    @CalledByNative
    public int getAudioEncodeMode() {
        return audioEncodeMode;
    }

    @Keep
    @CalledByNative
    public int getAudioSamplerate() {
        return audioSamplerate;
    }

    @Keep
    @CalledByNative
    public boolean isAudioUseStereoReceiver() {
        return audioUseStereoReceiver;
    }

    @Keep
    @CalledByNative
    public boolean isAudioUseStereoSender() {
        return audioUseStereoSender;
    }

    public void setAudioEncodeMaxbitrate(int audioEncodeMaxbitrate) {
        this.audioEncodeMaxbitrate = audioEncodeMaxbitrate;
    }

    public void setAudioEncodeMode(int audioEncodeMode) {
        this.audioEncodeMode = audioEncodeMode;
    }

    public void setAudioSamplerate(int audioSamplerate) {
        this.audioSamplerate = audioSamplerate;
    }

    public void setAudioUseStereoReceiver(boolean audioUseStereoReceiver) {
        this.audioUseStereoReceiver = audioUseStereoReceiver;
    }

    public void setAudioUseStereoSender(boolean audioUseStereoSender) {
        this.audioUseStereoSender = audioUseStereoSender;
    }
}
