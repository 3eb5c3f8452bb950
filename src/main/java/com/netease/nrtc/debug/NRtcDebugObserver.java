/*
 * Receiver that the bridge calls with each matching debug event.
 */
package com.netease.nrtc.debug;

public interface NRtcDebugObserver<T> {
    void onNRtcDebugEvent(T event);
}
