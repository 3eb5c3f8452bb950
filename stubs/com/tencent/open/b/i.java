// Stand-in for the QQ connect SDK's request reporter (obfuscated as com.tencent.open.b.i in the
// SDK, not served): the SDK sends each open API call's timing and result code to its servers;
// here they are written to the log.
package com.tencent.open.b;

import android.os.SystemClock;
import android.util.Log;

public class i {
    private static final i INSTANCE = new i();

    public static i b() {
        return INSTANCE;
    }

    /** One finished request: url, start (elapsed realtime), bytes sent and received, result code. */
    public void d(String url, long startTime, long requestSize, long responseSize, int code) {
        Log.i("openSDK_LOG.Report", url + " took " + (SystemClock.elapsedRealtime() - startTime)
                + " ms, sent " + requestSize + ", got " + responseSize + ", code " + code);
    }
}
