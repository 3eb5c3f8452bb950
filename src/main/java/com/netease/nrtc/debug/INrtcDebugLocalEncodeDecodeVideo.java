/*
 * Contract for looping locally encoded video back into the engine as if it were received, through
 * prepare, per-frame feeding, key-frame requests and release.
 */
package com.netease.nrtc.debug;

import com.netease.nrtc.engine.impl.RtcEngineImpl;

public interface INrtcDebugLocalEncodeDecodeVideo {
    boolean onReceiveVideo(byte[] data, int frameType, int streamType, int singleStreamType);

    void prepare(RtcEngineImpl engine, boolean isMeeting, int model, int highCount, int lowCount);

    void release();

    boolean requestRemoteKeyFrame(int streamType);
}
