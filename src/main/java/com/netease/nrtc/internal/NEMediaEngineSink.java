/*
 * Callback that NEMediaEngine.logout invokes, with its state lock held, when logout is requested
 * while not logged in.
 */
package com.netease.nrtc.internal;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

@Keep
public interface NEMediaEngineSink {
    @CalledByNative
    @Keep
    void onNotLoggedIn();
}
