/*
 * Disabled variant of the local video loopback. prepare and release do nothing, and onReceiveVideo
 * and requestRemoteKeyFrame return false where the active variant returns true.
 */
package com.netease.nrtc.debug;

import com.netease.nrtc.engine.impl.RtcEngineImpl;

public class NrtcDebugLocalEncodeDecodeVideoNop implements INrtcDebugLocalEncodeDecodeVideo {
    @Override // com.netease.nrtc.debug.INrtcDebugLocalEncodeDecodeVideo
    public boolean onReceiveVideo(byte[] data, int frameType, int streamType, int singleStreamType) {
        // Returns false for every frame, because nothing was set up to receive it.
        return false;
    }

    @Override // com.netease.nrtc.debug.INrtcDebugLocalEncodeDecodeVideo
    public void prepare(RtcEngineImpl engine, boolean isMeeting, int model, int highCount, int lowCount) {
    }

    @Override // com.netease.nrtc.debug.INrtcDebugLocalEncodeDecodeVideo
    public void release() {
    }

    @Override // com.netease.nrtc.debug.INrtcDebugLocalEncodeDecodeVideo
    public boolean requestRemoteKeyFrame(int streamType) {
        return false;
    }
}
