/*
 * Keeps one process-wide switch for release-build debug logging and, while it is on, captures the
 * device log into timestamped files in the feedback log directory. setEnable must be called before
 * startCollect, because startCollect launches the capture only when the flag is already set. The
 * capture runs on its own HandlerThread, which blocks while waiting for the logcat process.
 * stopCollect destroys that process and quits the thread, using the same lock as the launch step.
 */
package com.netease.uu.logger;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.Nullable;

import com.netease.ps.framework.utils.DebugUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class LogcatLogger {
    private static final String TAG = "ReleaseDebugLogger";

    private boolean enable;

    private Process process;
    private HandlerThread handlerThread;
    private File file;

    public static LogcatLogger getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Names each file logcat-<yyyy-MM-dd_HHmmss>.log; the logcat- prefix is what
     * getNewestLogcatFile filters on.
     */
    private File newLogFile() {
        return new File(FeedbackLogger.getInstance().getLogDir(),
            new SimpleDateFormat("'logcat-'yyyy-MM-dd_HHmmss'.log'", Locale.getDefault()).format(new Date()));
    }

    @SuppressLint("com.netease.uu.lint.checks.UULogDetector")
    public void debug(String tag, String msg) {
        if (isEnable()) Log.d(tag, msg);
    }

    @SuppressLint("com.netease.uu.lint.checks.UULogDetector")
    public void error(String tag, String msg) {
        if (isEnable()) Log.e(tag, msg);
    }

    /**
     * Returns null when the directory is missing, is not a directory, cannot be listed or holds no
     * logcat- files; otherwise returns the file modified most recently.
     */
    @Nullable
    public File getNewestLogcatFile() {
        File logDir = FeedbackLogger.getInstance().getLogDir();
        if (logDir != null && logDir.exists() && logDir.isDirectory()) {
            File[] files = logDir.listFiles((dir, name) -> name.startsWith("logcat-"));
            if (files != null && files.length > 0) {
                // newest first
                if (files.length > 1) Arrays.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
                return files[0];
            }
        }
        return null;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Passes the same flag to DebugUtils, EventLogger and FeedbackLogger so they all switch
     * together.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        DebugUtils.setLogEnable(enable);
        EventLogger.getInstance().setEnableRemoteDebug(enable);
        FeedbackLogger.getInstance().setEnableRemoteDebug(enable);
    }

    public void startCollect() {
        // A new file name is chosen on every call, even when collection is disabled.
        this.file = newLogFile();
        if (enable && file != null) {
            handlerThread = new HandlerThread("logcat_logger");
            handlerThread.start();
            // Captured so the posted task can tell whether stopCollect or a later startCollect has
            // replaced the thread before the task runs.
            final HandlerThread thread = handlerThread;
            new Handler(handlerThread.getLooper()).post(() -> {
                try {
                    Runtime runtime = Runtime.getRuntime();
                    Process p;
                    synchronized (LogcatLogger.this) {
                        // This check runs under the same lock as stopCollect, so a stop issued
                        // before this point makes the task return without starting logcat.
                        if (handlerThread != thread) return;
                        p = process = runtime.exec("/system/bin/logcat -v year -f " + file.getAbsolutePath());
                    }
                    // Blocks this thread until logcat exits, which happens when stopCollect
                    // destroys the process.
                    int exitValue = p.waitFor();
                    Log.d(TAG, "logcat collector exit with " + exitValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public synchronized void stopCollect() {
        if (file != null && process != null) {
            process.destroy();
            process = null;
            file = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    @SuppressLint("com.netease.uu.lint.checks.UULogDetector")
    public void warn(String tag, String msg) {
        if (isEnable()) Log.w(tag, msg);
    }

    /**
     * Holder is loaded on the first getInstance call, so the single instance is created lazily and
     * the JVM initializes it exactly once.
     */
    public static class Holder {
        public static final LogcatLogger INSTANCE = new LogcatLogger();

        private Holder() {}
    }
}
