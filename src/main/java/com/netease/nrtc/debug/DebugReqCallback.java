/*
 * Callback that receives the typed result a debug request answers with.
 */
package com.netease.nrtc.debug;

import com.netease.yunxin.base.annotation.Keep;

@Keep
public interface DebugReqCallback<T> {
    @Keep
    void onResp(T t);
}
