// Stand-in for the Oppo push SDK's logger (not served) that its statistics event app/push/PushEventPayload
// names: errors go to logcat.
package common;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void error(String message) {
        Log.e("PushLogger", String.valueOf(message));
    }
}
