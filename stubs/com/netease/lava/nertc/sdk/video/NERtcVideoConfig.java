// Stand-in for the RTC SDK's local video settings (cannot be had): the fields NERtcImpl reads.
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoConfig extends NERtcEncodeConfig {
    public int width;
    public int height;
    public boolean frontCamera = true;
    public int videoCropMode;
    public int colorFormat;
}
