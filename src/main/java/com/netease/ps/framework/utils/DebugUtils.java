package com.netease.ps.framework.utils;

import android.util.Log;

/**
 * 调试日志：framework 的诊断信息，以 debug 级别输出。
 */
public class DebugUtils {
    private static final String TAG = "Framework";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
