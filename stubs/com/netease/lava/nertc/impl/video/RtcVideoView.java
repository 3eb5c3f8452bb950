// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.impl.video;

public class RtcVideoView {

    public boolean mIsInited;

    public void setReportFpsInterval(int a0) {
    }

    public void init(com.netease.lava.webrtc.EglBase.Context a0, com.netease.lava.nertc.impl.NERtcImpl.NERtcRendererEvents a1) {
    }

    public void release() {
    }

    public Object clearImage() {
        return null;
    }
}
