package com.netease.ps.framework.utils;

import android.util.Log;

/**
 * 调试日志：framework 的诊断信息，以 debug 级别输出。
 */
public class DebugUtils {
    private static final String TAG = "Framework";
    private static volatile boolean logEnable = true;

    /** Turns the framework's debug log on or off (off in release builds). */
    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void log(String msg) {
        if (logEnable) {
            Log.d(TAG, msg);
        }
    }
}
