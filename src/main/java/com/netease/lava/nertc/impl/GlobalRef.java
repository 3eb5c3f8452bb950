/*
 * Holds process-wide SDK state in static fields: fixed version and type strings, the context and
 * app key set by init, and volatile values whose writes become visible across threads.
 */
package com.netease.lava.nertc.impl;

import android.annotation.SuppressLint;
import android.content.Context;

public class GlobalRef {
    public static final String SDK_VERSION = "4.2.102";
    public static final String SDK_TYPE = "nrtc2";

    @SuppressLint("StaticFieldLeak")
    public static Context applicationContext;
    public static volatile String appKey;
    public static volatile int osType = 1;
    public static volatile boolean enableNegativeUid = false;
    public static volatile long channelId;
    public static volatile long localUid;

    public static void init(Context context, String key) {
        // Keeps the application context rather than the one passed, so an Activity given here is
        // not pinned by this static field.
        applicationContext = context.getApplicationContext();
        appKey = key;
    }
}
