/*
 * Adapts three callback interfaces onto the engine's logging and message handling. The three
 * shared instances are identical and differ only in the interface callers use them through, since
 * every instance implements all three methods.
 */
package com.netease.lava.impl;

import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.webrtc.Loggable;
import com.netease.lava.webrtc.Logging;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.u.e;
import com.netease.yunxin.nos.sdk.NosComponent;

public final class LavaLogBridge implements Loggable, NosComponent.LogCallback, e.a_2 {
    public static final LavaLogBridge LOGGABLE = new LavaLogBridge();
    public static final LavaLogBridge LOG_CALLBACK = new LavaLogBridge();
    public static final LavaLogBridge TRANSFORMER = new LavaLogBridge();

    @Override
    public final void log(int level, String tag, String message) {
        PluginManager.log(level, tag, message);
    }

    @Override
    public final void onLogMessage(String message, Logging.Severity severity, String tag) {
        LavaRtcEngineImpl.routeWebrtcLog(message, severity, tag);
    }

    @Override
    public final Object transform(Object obj) {
        return com.netease.nimlib.d.c.j.e.j((IMMessageImpl) obj);
    }
}
