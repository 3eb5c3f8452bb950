/*
 * Debug event that also carries a callback, so an observer can answer the sender through resp.
 */
package com.netease.nrtc.debug;

public abstract class NRtcDebugReq<T> extends NRtcDebugEvent {
    public final DebugReqCallback<T> callback;

    public NRtcDebugReq(DebugReqCallback<T> callback) {
        this.callback = callback;
    }

    public final void resp(T result) {
        DebugReqCallback<T> callback = this.callback;
        // If the request was built with a null callback, resp does nothing.
        if (callback != null) {
            callback.onResp(result);
        }
    }
}
