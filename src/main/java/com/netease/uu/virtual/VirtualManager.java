/*
 * Static hooks for crash handling, exception upload, event logging, breadcrumbs, log printing and
 * stopping boost; every body here does nothing, and initCrashHandler returns null. @Keep keeps
 * code shrinking from removing or renaming them.
 */
package com.netease.uu.virtual;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import java.util.List;

public class VirtualManager {
    @Keep
    public static Thread.UncaughtExceptionHandler initCrashHandler(Context ctx, String str) {
        return null;
    }

    @Keep
    public static void uploadCatchedException(Throwable th) {
    }

    @Keep
    public static void logEvent(Bundle bundle) {
    }

    @Keep
    public static void addBreadcrumb(String str) {
    }

    @Keep
    public static void printLog(int i, String str) {
    }

    @Keep
    public static void stopBoost(List<String> list) {
    }
}
