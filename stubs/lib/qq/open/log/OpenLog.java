// Stand-in for the QQ connect SDK's log (not served): the SDK writes its own log files; here the
// lines go to the Android log under the given tag.
package lib.qq.open.log;

import android.util.Log;

public final class OpenLog {
    private OpenLog() {
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
