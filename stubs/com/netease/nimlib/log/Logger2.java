// Stand-in for the IM SDK's log writer: its push log goes to logcat.
package com.netease.nimlib.log;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void logPush(String message) {
        Log.i("NimPush", message);
    }
}
