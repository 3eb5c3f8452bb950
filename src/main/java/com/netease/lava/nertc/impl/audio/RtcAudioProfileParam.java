/*
 * Mutable holder for audio profile settings, with plain getters and setters that accept any value.
 * toString prints only encode mode, sample rate, max bitrate and the two stereo flags. Source,
 * stream type, mode type and isDefault are left out of that text.
 */
package com.netease.lava.nertc.impl.audio;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * 音频属性
 */
public class RtcAudioProfileParam {

    /**
     * Holds a code, not a rate in Hz: toString prints 48000 for 2 and 16000 for every other value,
     * including the default 0.
     */
    private int audioEncodeSamplerate = 0;
    private int audioEncodeMaxbitrate = 0;
    private boolean audioUseStereoSender = false;
    private boolean audioUseStereoReceiver = false;
    /**
     * toString prints 0 as voip and any other value as music.
     */
    private int audioEncodeMode = 0;
    /**
     * Source, stream type and mode type start at -1, while the numeric encode fields start at 0.
     */
    private int audioSource = -1;
    private int audioStreamType = -1;
    private int audioModeType = -1;
    private boolean isDefault = false;

    @NonNull
    @Override
    public String toString() {
        String encodeSamplerate = "16000";
        if (audioEncodeSamplerate == 2) {
            encodeSamplerate = "48000";
        }

        String encodeMode = "music";
        if (audioEncodeMode == 0) {
            encodeMode = "voip";
        }

        // A fixed Locale keeps the %d output independent of the device locale. For example, code
        // 2, mode 0, bitrate 64000, sender false and receiver true give "{encodeMode:
        // voip,encodeSamplerate: 48000,encodeMaxbitrate: 64000,stereoSender: false,stereoReceiver:
        // true}".
        return String.format(Locale.CHINA,
                "{encodeMode: %s,encodeSamplerate: %s,encodeMaxbitrate: %d,stereoSender: %b,stereoReceiver: %b}",
                encodeMode,
                encodeSamplerate,
                audioEncodeMaxbitrate,
                audioUseStereoSender,
                audioUseStereoReceiver);
    }

    public int getAudioEncodeMaxbitrate() {
        return audioEncodeMaxbitrate;
    }

    /**
     * No range check is made, so zero or negative values are stored and printed as they are.
     */
    public void setAudioEncodeMaxbitrate(int audioEncodeMaxbitrate) {
        this.audioEncodeMaxbitrate = audioEncodeMaxbitrate;
    }

    public int getAudioEncodeMode() {
        return audioEncodeMode;
    }

    public void setAudioEncodeMode(int audioEncodeMode) {
        this.audioEncodeMode = audioEncodeMode;
    }

    public int getAudioEncodeSamplerate() {
        return audioEncodeSamplerate;
    }

    public void setAudioEncodeSamplerate(int audioEncodeSamplerate) {
        // Expects the sample-rate code that toString decodes, not a rate in Hz. Passing 48000
        // would print as 16000.
        this.audioEncodeSamplerate = audioEncodeSamplerate;
    }

    public boolean isAudioUseStereoReceiver() {
        return audioUseStereoReceiver;
    }

    public void setAudioUseStereoReceiver(boolean audioUseStereoReceiver) {
        this.audioUseStereoReceiver = audioUseStereoReceiver;
    }

    public boolean isAudioUseStereoSender() {
        return audioUseStereoSender;
    }

    public void setAudioUseStereoSender(boolean audioUseStereoSender) {
        this.audioUseStereoSender = audioUseStereoSender;
    }

    public int getAudioModeType() {
        return audioModeType;
    }

    public void setAudioModeType(int audioModeType) {
        this.audioModeType = audioModeType;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }

    public int getAudioStreamType() {
        return audioStreamType;
    }

    public void setAudioStreamType(int audioStreamType) {
        this.audioStreamType = audioStreamType;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
