// Stand-in for the RTC SDK's video view (cannot be had): remembers the user it shows.
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoView implements com.netease.lava.api.IVideoRender {

    public com.netease.lava.nertc.impl.video.RtcVideoView mVideoView;

    private long uid;
    private boolean mirror;

    public void setUId(long a0) {
        uid = a0;
    }

    public long getUId() {
        return uid;
    }

    @Override
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setWatermarkConfig(com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig a0) {
    }

}
