// Stand-in for the RTC SDK's frame converter (cannot be had): without the native converter only the
// frame's description (size, rotation, time) is carried over; pixel data stays as it is.
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.webrtc.VideoFrame;

public class VideoFrameUtils {

    public static NERtcVideoFrame getNeRTCVideoFrame(VideoFrame frame, boolean textureWithI420, NERtcVideoFrame out) {
        if (frame == null || out == null) return null;
        out.rotation = frame.getRotation();
        out.timeStamp = frame.getTimestampNs();
        return out;
    }

    public static VideoFrame getWebRtcVideoFrame(NERtcVideoFrame rtcFrame, VideoFrame original) {
        return original;
    }
}
