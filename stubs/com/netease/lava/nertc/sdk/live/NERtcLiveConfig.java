// Stand-in for the RTC SDK's live-stream audio settings (cannot be had).
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveConfig {

    public enum NERtcLiveStreamAudioSampleRate {
        kNERtcLiveStreamAudioSampleRate32000(32000), kNERtcLiveStreamAudioSampleRate44100(44100),
        kNERtcLiveStreamAudioSampleRate48000(48000);

        private final int rate;

        NERtcLiveStreamAudioSampleRate(int rate) {
            this.rate = rate;
        }

        public int sampleRate() {
            return rate;
        }
    }

    public enum NERtcLiveStreamAudioCodecProfile {
        kNERtcLiveStreamAudioCodecProfileLCAAC(0), kNERtcLiveStreamAudioCodecProfileHEAAC(1);

        private final int profile;

        NERtcLiveStreamAudioCodecProfile(int profile) {
            this.profile = profile;
        }

        public int codecProfile() {
            return profile;
        }
    }

    public boolean singleVideoPassThrough;
    public int audioBitrate;
    public NERtcLiveStreamAudioSampleRate sampleRate;
    public int channels;
    public NERtcLiveStreamAudioCodecProfile audioCodecProfile;
}
