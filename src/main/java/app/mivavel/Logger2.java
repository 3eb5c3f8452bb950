package app.mivavel;

import android.util.Log;

/**
 * Log of the network-switch login helpers (requests, network switch, upload results): one
 * message a line to the Android debug log.
 */
final class Logger2 {
    private static final String TAG = "mivavel";

    private Logger2() {
    }

    static void log(String msg) {
        Log.d(TAG, msg);
    }
}
