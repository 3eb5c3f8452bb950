/*
 * Static logging front end over a native logging library: the class loads its native libraries on
 * first use, and init picks a log directory and passes level, path and file prefix to native code.
 * Every v/d/i/w/e/test call funnels through output. output fills in a missing module or tag, trims
 * long tags on older Android versions, and splits the message at line breaks and into pieces of at
 * most 4000 characters. Each piece goes to a LogHelper that forwards it to the native method for
 * that level. The module name adopted by logFirst is static state shared by every overload that
 * takes no module argument.
 */
package com.netease.yunxin.kit.alog;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public final class ALog {


    /**
     * Per-level sink. Each HELPER_ constant implements it by calling one native method, so output
     * can split messages without knowing the level.
     */
    public interface LogHelper {
        void output(String tag, int type, String module, int tid, String msg);
    }

    // log level
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_NONE = 6;

    /**
     * Sent with every piece to tell plain log calls (NORMAL) apart from the Api variants (API).
     */
    public static final int LOG_TYPE_NORMAL = 0;
    public static final int LOG_TYPE_API = 1;

    /**
     * LEVEL_ALL is an alias for LEVEL_VERBOSE, the lowest value. The level constants run from
     * VERBOSE 0 to ERROR 4, then NONE 6.
     */
    public static final int LEVEL_ALL = LEVEL_VERBOSE;

    // log tag
    private static final String INIT_TAG = "INIT_ALOG";
    /**
     * Tag used for the error logged when output receives a null message.
     */
    private static final String FATAL_TAG = "FATAL_ALOG";

    /**
     * MAX_LOG_LENGTH caps each piece in characters. MAX_TAG_LENGTH is the tag cap applied only on
     * API level 23 and below.
     */
    private static final int MAX_LOG_LENGTH = 4000;
    private static final int MAX_TAG_LENGTH = 23;

    static {
        // Runs at class load, so the first reference to ALog needs both native libraries.
        // c++_shared is loaded first, before yx_alog. A missing library makes class initialisation
        // fail with UnsatisfiedLinkError.
        System.loadLibrary("c++_shared");
        System.loadLibrary("yx_alog");
    }

    // 模块名称
    private static String moduleName = "";

    public static void init(Context context, int level) {
        init(context, level, "Log");
    }

    /**
     * Uses <external files dir>/ne_log when external storage is mounted, otherwise <internal files
     * dir>/ne_log. It then calls the native init and records the chosen path at info level under
     * INIT_TAG.
     */
    public static void init(Context context, int level, String logPrefix) {
        String path;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = context.getExternalFilesDir("ne_log").getAbsolutePath();
        } else {
            File appCacheFolder = new File(context.getFilesDir(), "ne_log");
            path = appCacheFolder.getAbsolutePath();
        }
        ALog.init(level, path, logPrefix);
        ALog.i(INIT_TAG, moduleName, "Default log path is " + path);
    }

    public static native void init(int level, String path, String logPrefix);

    public static native void release();

    /**
     * Writes the module's BasicInfo as one JSON info line under INIT_TAG; a null argument is
     * logged as an error and otherwise ignored. When syncName is true and the shared module name
     * is still empty, the info's name becomes the module for all later calls that take no module
     * argument. Once a non-empty name has been adopted, later BasicInfo names do not replace it.
     */
    public static void logFirst(BasicInfo basicInfo) {
        if (basicInfo == null) {
            eApi(INIT_TAG, moduleName, "LogFirst_null");
            return;
        }
        if (basicInfo.syncName && TextUtils.isEmpty(moduleName)) {
            moduleName = basicInfo.name;
        }

        ALog.i(INIT_TAG, moduleName, basicInfo.formatToJson());
    }

    public static native void flush(boolean isSyncFlush);

    /**
     * One-argument forms pass a null tag, so output derives the tag from the calling file's name.
     * These forms use the shared module name.
     */
    public static void v(String message) {
        ALog.output(HELPER_V, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), message);
    }

    /**
     * Api forms taking a ParameterMap return silently when the map is null, so output's
     * null-message error is never reached. Otherwise the map's toValue() string is the message and
     * apiName is the tag.
     */
    public static void vApi(String apiName, ParameterMap message) {
        if (message == null) {
            return;
        }
        ALog.output(HELPER_V, apiName, LOG_TYPE_API, moduleName, Process.myTid(), message.toValue());
    }

    public static void d(String message) {
        ALog.output(HELPER_D, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), message);
    }

    public static void dApi(String apiName, ParameterMap message) {
        if (message == null) {
            return;
        }
        ALog.output(HELPER_D, apiName, LOG_TYPE_API, moduleName, Process.myTid(), message.toValue());
    }

    public static void i(String message) {
        ALog.output(HELPER_I, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), message);
    }

    public static void iApi(String apiName, ParameterMap message) {
        if (message == null) {
            return;
        }
        ALog.output(HELPER_I, apiName, LOG_TYPE_API, moduleName, Process.myTid(), message.toValue());
    }

    public static void w(String message) {
        ALog.output(HELPER_W, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), message);
    }

    public static void wApi(String apiName, ParameterMap message) {
        if (message == null) {
            return;
        }
        ALog.output(HELPER_W, apiName, LOG_TYPE_API, moduleName, Process.myTid(), message.toValue());
    }

    public static void e(String message) {
        ALog.output(HELPER_E, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), message);
    }

    public static void eApi(String apiName, ParameterMap message) {
        if (message == null) {
            return;
        }
        ALog.output(HELPER_E, apiName, LOG_TYPE_API, moduleName, Process.myTid(), message.toValue());
    }

    /**
     * Three-string forms log under an explicit module instead of the shared one. output turns a
     * null module into an empty string.
     */
    public static void v(String tag, String module, String message) {
        ALog.output(HELPER_V, tag, LOG_TYPE_NORMAL, module, Process.myTid(), message);
    }

    public static void vApi(String tag, String module, String message) {
        ALog.output(HELPER_V, tag, LOG_TYPE_API, module, Process.myTid(), message);
    }

    public static void d(String tag, String module, String message) {
        ALog.output(HELPER_D, tag, LOG_TYPE_NORMAL, module, Process.myTid(), message);
    }

    public static void dApi(String tag, String module, String message) {
        ALog.output(HELPER_D, tag, LOG_TYPE_API, module, Process.myTid(), message);
    }

    public static void i(String tag, String module, String message) {
        ALog.output(HELPER_I, tag, LOG_TYPE_NORMAL, module, Process.myTid(), message);
    }

    public static void iApi(String tag, String module, String message) {
        ALog.output(HELPER_I, tag, LOG_TYPE_API, module, Process.myTid(), message);
    }

    public static void w(String tag, String module, String message) {
        ALog.output(HELPER_W, tag, LOG_TYPE_NORMAL, module, Process.myTid(), message);
    }

    public static void wApi(String tag, String module, String message) {
        ALog.output(HELPER_W, tag, LOG_TYPE_API, module, Process.myTid(), message);
    }

    public static void e(String tag, String module, String message) {
        ALog.output(HELPER_E, tag, LOG_TYPE_NORMAL, module, Process.myTid(), message);
    }

    public static void eApi(String tag, String module, String message) {
        ALog.output(HELPER_E, tag, LOG_TYPE_API, module, Process.myTid(), message);
    }

    /**
     * Two-string forms take an explicit tag and use the shared module name.
     */
    public static void v(String tag, String message) {
        ALog.output(HELPER_V, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), message);
    }

    public static void vApi(String tag, String message) {
        ALog.output(HELPER_V, tag, LOG_TYPE_API, moduleName, Process.myTid(), message);
    }

    public static void d(String tag, String message) {
        ALog.output(HELPER_D, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), message);
    }

    public static void dApi(String tag, String message) {
        ALog.output(HELPER_D, tag, LOG_TYPE_API, moduleName, Process.myTid(), message);
    }

    public static void i(String tag, String message) {
        ALog.output(HELPER_I, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), message);
    }

    public static void iApi(String tag, String message) {
        ALog.output(HELPER_I, tag, LOG_TYPE_API, moduleName, Process.myTid(), message);
    }

    public static void w(String tag, String message) {
        ALog.output(HELPER_W, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), message);
    }

    public static void wApi(String tag, String message) {
        ALog.output(HELPER_W, tag, LOG_TYPE_API, moduleName, Process.myTid(), message);
    }

    public static void e(String tag, String message) {
        ALog.output(HELPER_E, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), message);
    }

    public static void eApi(String tag, String message) {
        ALog.output(HELPER_E, tag, LOG_TYPE_API, moduleName, Process.myTid(), message);
    }

    /**
     * The stack trace follows a newline, so output logs each line of the trace as its own piece.
     */
    public static void e(String tag, String message, Throwable throwable) {
        ALog.output(HELPER_E, tag, LOG_TYPE_NORMAL,
                moduleName, Process.myTid(), message + "\n" + Log.getStackTraceString(throwable));
    }

    public static void w(String tag, String message, Throwable throwable) {
        ALog.output(HELPER_W, tag, LOG_TYPE_NORMAL,
                moduleName, Process.myTid(), message + "\n" + Log.getStackTraceString(throwable));
    }


    /**
     * Routes to the native test sink rather than a level sink, using the normal log type.
     */
    public static void test(String tag, String module, String message) {
        ALog.output(HELPER_TEST, tag, LOG_TYPE_NORMAL, module, Process.myTid(), message);
    }

    /**
     * Walks the stack of a fresh Throwable. Frame 0 is getTag, 1 is output, 2 is the public ALog
     * method, and 3 is its caller. The caller's file name up to the first dot becomes the tag, so
     * MainActivity.java gives MainActivity. This depth holds only when output is reached through
     * exactly one public ALog method.
     */
    private static String getTag() {
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        if (trace.length <= 1) {
            return "";
        }
        String className = trace[3].getFileName();
        String[] classes = className.split("\\.");
        return classes[0];
    }

    /**
     * Each helper binds one native level method; output receives the helper rather than a level
     * number.
     */
    private static final LogHelper HELPER_V = new LogHelper() {
        @Override
        public void output(String tag, int type, String moduleName, int tid, String msg) {
            ALog.verbose(tag, type, moduleName, tid, msg);
        }
    };

    private static final LogHelper HELPER_D = new LogHelper() {
        @Override
        public void output(String tag, int type, String moduleName, int tid, String msg) {
            ALog.debug(tag, type, moduleName, tid, msg);
        }
    };

    private static final LogHelper HELPER_I = new LogHelper() {
        @Override
        public void output(String tag, int type, String moduleName, int tid, String msg) {
            ALog.info(tag, type, moduleName, tid, msg);
        }
    };

    private static final LogHelper HELPER_W = new LogHelper() {
        @Override
        public void output(String tag, int type, String moduleName, int tid, String msg) {
            ALog.warn(tag, type, moduleName, tid, msg);
        }
    };

    private static final LogHelper HELPER_E = new LogHelper() {
        @Override
        public void output(String tag, int type, String moduleName, int tid, String msg) {
            ALog.error(tag, type, moduleName, tid, msg);
        }
    };

    private static final LogHelper HELPER_TEST = new LogHelper() {
        @Override
        public void output(String tag, int type, String moduleName, int tid, String msg) {
            ALog.test(tag, type, moduleName, tid, msg);
        }
    };

    /**
     * A null message is reported through e with a fixed non-null text, so that nested call passes
     * this same check and cannot recurse further.
     */
    private static void output(LogHelper logHelper, String tag, int type, String moduleName, int tid, String msg) {
        if (logHelper == null) {
            return;
        }

        if (msg == null) {
            e(FATAL_TAG, "log content is null");
            return;
        }

        if (moduleName == null) {
            moduleName = "";
        }
        if (TextUtils.isEmpty(tag)) {
            tag = getTag();
        }

        // Tags longer than 23 characters are cut only on API level 23 and below; later versions
        // keep them whole.
        if (tag.length() > MAX_TAG_LENGTH && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            tag = tag.substring(0, MAX_TAG_LENGTH);
        }

        // split the message at line breaks and into chunks of at most MAX_LOG_LENGTH
        int msgLength = msg.length();
        // count is the index of the next unsent character. Each outer pass finds the next line
        // break (or the end), sends that line in pieces of at most 4000 characters, then skips the
        // break. "ab\ncd" sends "ab" then "cd", and the break itself is never sent. A
        // 9000-character line sends 0-4000, 4000-8000 and 8000-9000. An empty message sends
        // nothing. Two breaks in a row send an empty piece, but a trailing break adds none.
        int count = 0;
        while (count < msgLength) {
            int index = msg.indexOf('\n', count);
            if (index == -1) {
                index = msgLength;
            }
            do {
                // numBytes is an end index in characters, not a byte count. It is the line's end
                // or count plus 4000, whichever comes first.
                int numBytes = Math.min(index, count + MAX_LOG_LENGTH);

                logHelper.output(tag, type, moduleName, tid, msg.substring(count, numBytes));

                count = numBytes;
            } while (count < index);
            // Steps over the '\n' at index. After the last line this moves count to or past
            // msgLength, which ends the loop.
            count++;
        }
    }


    /**
     * Native sinks, one per level plus test. Each receives a piece that output has already split
     * and whose tag it has already trimmed.
     */
    private static native void verbose(String tag, int type, String moduleName, int tid, String msg);

    private static native void debug(String tag, int type, String moduleName, int tid, String msg);

    private static native void info(String tag, int type, String moduleName, int tid, String msg);

    private static native void warn(String tag, int type, String moduleName, int tid, String msg);

    private static native void error(String tag, int type, String moduleName, int tid, String msg);

    private static native void test(String tag, int type, String moduleName, int tid, String msg);
}
