package app.metrics;

import android.os.Looper;

import org.jetbrains.annotations.ApiStatus;

/**
 * Internal class, not part of the public API.
 */
@ApiStatus.Internal
public final class MainThreadChecker {

    /**
     * True only on the thread that owns the main Looper. The check compares thread ids, not Thread
     * objects.
     */
    public static boolean isMainThread() {
        long id = Thread.currentThread().getId();
        return Looper.getMainLooper().getThread().getId() == id;
    }
}
