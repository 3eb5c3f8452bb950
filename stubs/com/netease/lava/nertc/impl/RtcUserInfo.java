// Stand-in for the RTC SDK's per-user state kept by NERtcImpl (cannot be had): only the members NERtcImpl uses.
package com.netease.lava.nertc.impl;

public class RtcUserInfo {

    public static class VideoInfo {

        public int toRenderFps;

        public boolean isVideoMuted;

        public int renderFps;


        public android.media.projection.MediaProjection.Callback screenCallback;

        public android.content.Intent screenIntent;

        public com.netease.lava.nertc.sdk.video.NERtcScreenConfig screenConfig;

        public int maxProfile;

        public boolean isVideoStarted;


        public int subProfile;

        public boolean isVideoSubscribed;

        public java.lang.String sourceId;

        public com.netease.lava.nertc.sdk.video.NERtcVideoConfig videoConfig;

        public int pubProfile;

        public int videoType;

        public com.netease.lava.api.IVideoRender videoRender;

    }

    public java.util.HashMap<String, VideoInfo> videoMap = new java.util.HashMap<>();

    public void clear() {
    }

    public long userId;

    public boolean aslEnable;

    public boolean isAudioStarted;

    public boolean isAudioMuted;


    public int upStatus;

    public int downStatus;

    public boolean isSpeakerphoneOn;

    public boolean isVideoPreview;

    public boolean isExternalVideoStart;

    public boolean isAudioSubscribed;
}
