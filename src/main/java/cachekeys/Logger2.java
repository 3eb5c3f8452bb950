package cachekeys;

import android.util.Log;

/**
 * Log of the inlined encryption helpers (crypto.RandomUtil, app.push2.ChatCrypto): what failed
 * goes to the Android log under the caller's tag.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
