// Stand-in for the RTC engine SDK's log (cannot be had): writes to android.util.Log at or above the
// level set by setTraceFilter.
package com.netease.lava.api;

import android.util.Log;

public class Trace {

    private static volatile int minLevel = Log.INFO;

    public static void CreateTrace() {
    }

    public static void ReturnTrace() {
    }

    /** SDK log levels 0..5 (off..verbose) as android.util.Log priorities. */
    public static int LavaLevelToTraceLevel(int level) {
        switch (level) {
            case 0: return Log.ASSERT + 1;
            case 1: return Log.ERROR;
            case 2: return Log.WARN;
            case 3: return Log.INFO;
            case 4: return Log.DEBUG;
            default: return Log.VERBOSE;
        }
    }

    public static void setTraceFilter(int level) {
        minLevel = level;
    }

    public static void setTraceFile(String path, boolean append) {
    }

    public static void d(String tag, String msg) {
        if (minLevel <= Log.DEBUG) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (minLevel <= Log.INFO) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (minLevel <= Log.WARN) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (minLevel <= Log.ERROR) Log.e(tag, msg);
    }
}
