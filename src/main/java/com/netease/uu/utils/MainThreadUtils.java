/*
 * Routes Runnables onto the main thread through one shared Handler bound to the main Looper, so
 * every post and remove here acts on the same queue.
 */
package com.netease.uu.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MainThreadUtils {

    private static Handler sHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @AnyThread
    public static void post(long delay, Runnable action) {
        // Only swaps the argument order; the null check happens in the delegate.
        MainThreadUtils.post(action, delay);
    }

    @AnyThread
    public static void post(@Nullable Runnable action) {
        if (action == null)
            return;
        MainThreadUtils.post(action, 0);
    }

    @AnyThread
    public static void post(@Nullable Runnable action, long delay) {
        if (action == null)
            return;
        sHandler.postDelayed(action, delay);
    }

    @AnyThread
    public static void remove(@Nullable Runnable action) {
        if (action == null)
            return;
        sHandler.removeCallbacks(action);
    }

    /**
     * Do not use this method unless you know what you are doing
     */
    public static void removeAll() {
        // A null token clears every pending callback and message on the shared handler, including
        // ones posted by unrelated callers.
        sHandler.removeCallbacksAndMessages(null);
    }

    @AnyThread
    public static void run(@NonNull Runnable runnable) {
        // On the main thread the runnable runs synchronously before this returns; elsewhere it is
        // queued with zero delay and runs later.
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
