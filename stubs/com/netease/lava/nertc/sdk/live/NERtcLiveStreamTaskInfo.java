// Stand-in for the RTC SDK's live-stream task description (cannot be had): the fields
// LiveTaskHelper turns into a request.
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveStreamTaskInfo {

    public enum NERtcLiveStreamMode {
        kNERtcLsModeVideo, kNERtcLsModeAudio
    }

    public String taskId;
    public String url;
    public boolean serverRecordEnabled;
    public NERtcLiveStreamMode liveMode = NERtcLiveStreamMode.kNERtcLsModeVideo;
    public NERtcLiveStreamLayout layout;
    public NERtcLiveConfig config;
    public String extraInfo;
}
