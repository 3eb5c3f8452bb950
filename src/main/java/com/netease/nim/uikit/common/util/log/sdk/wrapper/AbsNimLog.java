package com.netease.nim.uikit.common.util.log.sdk.wrapper;

import android.util.Log;

/**
 * The IM kit's log: info and error lines under a caller's tag, written to the platform log.
 */
public abstract class AbsNimLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
