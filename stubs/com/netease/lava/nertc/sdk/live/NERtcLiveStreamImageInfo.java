// Stand-in for the RTC SDK's live-stream background image (cannot be had).
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveStreamImageInfo {
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
}
