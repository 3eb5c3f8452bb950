// Stand-in for the RTC SDK's per-user live-stream placement (cannot be had).
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveStreamUserTranscoding {

    public enum NERtcLiveStreamVideoScaleMode {
        kNERtcLsModeVideoScaleFit, kNERtcLsModeVideoScaleCropFill
    }

    public long uid;
    public boolean audioPush = true;
    public boolean videoPush = true;
    public int x;
    public int y;
    public int width;
    public int height;
    public int zOrder;
    public NERtcLiveStreamVideoScaleMode adaption = NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleFit;
}
