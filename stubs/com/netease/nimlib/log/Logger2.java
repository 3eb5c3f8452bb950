// Stand-in for the IM SDK's log writer: its push log goes to logcat.
package com.netease.nimlib.log;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void info(String message) {
        Log.i("Nim", message);
    }

    public static void log(String message) {
        Log.i("Nim", message);
    }

    public static void logPush(String message) {
        Log.i("NimPush", message);
    }
}
