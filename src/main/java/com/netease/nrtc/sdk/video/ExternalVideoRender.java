/*
 * Base for app-supplied rendering: subclasses must implement onFrame and initialize, release just
 * delegates to the parent, and snapshot returns false, declining every snapshot request.
 */
package com.netease.nrtc.sdk.video;

import com.netease.nrtc.video.ISnapshooter;
import com.netease.nrtc.video.render.IExternalVideoRender;

/**
 * 用户外部视频渲染接口
 */
public abstract class ExternalVideoRender extends IExternalVideoRender {

    /**
     * @param frame 视频帧数据
     */
    @Override
    public abstract void onFrame(VideoFrame frame);

    @Override
    public abstract boolean initialize();

    @Override
    public void release() {
        super.release();
    }

    @Override
    public boolean snapshot(ISnapshooter shooter) {
        return false;
    }
}
