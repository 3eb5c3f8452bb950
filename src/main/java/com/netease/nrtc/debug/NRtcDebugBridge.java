/*
 * Event bus for debug events: observers register per event class, fired events reach them, and
 * clear drops every registration.
 */
package com.netease.nrtc.debug;

import com.netease.yunxin.base.annotation.Keep;

@Keep
public interface NRtcDebugBridge {
    void clear();

    @Keep
    <T extends NRtcDebugEvent> void fireEvent(T event);

    <T extends NRtcDebugEvent> void observe(Class<T> cls, NRtcDebugObserver<T> observer);
}
