/*
 * Bridge variant that accepts registrations and events but stores nothing, so a fired event never
 * reaches any observer.
 */
package com.netease.nrtc.debug;

public class NRtcDebugBridgeNop implements NRtcDebugBridge {
    @Override // com.netease.nrtc.debug.NRtcDebugBridge
    public void clear() {
    }

    @Override // com.netease.nrtc.debug.NRtcDebugBridge
    public <T extends NRtcDebugEvent> void fireEvent(T event) {
    }

    @Override // com.netease.nrtc.debug.NRtcDebugBridge
    public <T extends NRtcDebugEvent> void observe(Class<T> cls, NRtcDebugObserver<T> observer) {
    }
}
