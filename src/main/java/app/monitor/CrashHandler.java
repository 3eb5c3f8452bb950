/*
 * Handles uncaught exceptions in three steps before passing control back. In release builds it
 * keeps a persisted list of crash times, and if enough recent crashes fall inside the window set
 * by the server's reinstall config, it clears all of the app's user data. It then writes the stack
 * trace through FeedbackLogger on the crashing thread. Last, it hands the exception to the handler
 * that was installed before this one.
 */
package app.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.netease.uu.model.ReinstallConfig;
import com.netease.uu.model.response.SetupResponse;

import app.eventlog.FeedbackLogger;
import app.eventlog.LogWriter;
import app.image.AppContextKt;
import app.image.AppPrefs;
import app.image.BuildUtil;
import json.JsonConverter;

import kotlin.jvm.internal.Intrinsics;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The handler that was installed before this one, or null. It is called last so that normal
     * crash handling still happens.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable e) {
        Intrinsics.checkNotNullParameter(thread, "t");
        Intrinsics.checkNotNullParameter(e, "e");
        Context appContext = AppContextKt.getAppContext();
        if (BuildUtil.isRelease()) {
            Long now = Long.valueOf(SystemClock.elapsedRealtime());
            List<Long> crashTimeList = AppPrefs.getCrashTimeList();
            // When no crash times are stored, the window check is skipped and the list starts with
            // only this crash.
            if (crashTimeList == null) {
                crashTimeList = new ArrayList<>();
            } else {
                AppPrefs.ensureSetupLoaded();
                SetupResponse setupResponse = AppPrefs.setup;
                ReinstallConfig reinstallConfig = setupResponse == null ? null : setupResponse.reinstallConfig;
                // Clear the app data once too many crashes happened within the configured time window
                boolean shouldClearData = false;
                // The check runs only when the config is enabled, has a nonzero window and has a
                // limit of at least 2.
                if (reinstallConfig != null && reinstallConfig.enable && reinstallConfig.timeThreshold != 0 && reinstallConfig.crashCountLimit >= 2) {
                    Iterator<Long> it = crashTimeList.iterator();
                    int recentCrashes = 0;
                    while (it.hasNext()) {
                        // Times are elapsedRealtime values. An entry later than now, as happens
                        // after a reboot resets that clock, is neither counted nor removed.
                        long elapsed = now.longValue() - it.next().longValue();
                        if (elapsed >= 0) {
                            if (elapsed < reinstallConfig.timeThreshold) {
                                recentCrashes++;
                                // Example: limit 3, window 60000 ms, stored ages 10000, 20000 and
                                // 90000 ms. Two crashes are counted, the 90000 entry is dropped
                                // and nothing is cleared. Once now is added, one more crash within
                                // the window reaches the limit.
                                if (recentCrashes >= reinstallConfig.crashCountLimit) {
                                    shouldClearData = true;
                                    break;
                                }
                            } else {
                                it.remove();
                            }
                        }
                    }
                }
                if (shouldClearData) {
                    ActivityManager activityManager = (ActivityManager) appContext.getSystemService("activity");
                    if (activityManager != null) {
                        activityManager.clearApplicationUserData();
                    }
                }
            }
            // The current crash is added only after the check, so it counts toward the next
            // crash's check.
            crashTimeList.add(now);
            // commit writes synchronously, so the list is saved before the process dies.
            AppPrefs.getPrefs().edit().putString("crash_time_list", new JsonConverter().toJson(crashTimeList)).commit();
        }
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter));
        LogWriter logWriter = FeedbackLogger.InstanceHolder.instance;
        String stackTrace = stringWriter.toString();
        Objects.requireNonNull(logWriter);
        // Debug builds also print the trace to logcat, using the logger thread's name as the tag.
        if (!BuildUtil.isRelease()) {
            Log.d(logWriter.thread.getName(), stackTrace);
        }
        Handler handler = logWriter.handler;
        // Calls handleMessage directly instead of sending the message, so the trace is handled on
        // this thread and does not wait for the logger's looper.
        handler.handleMessage(handler.obtainMessage(0, stackTrace));
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, e);
        }
    }
}
