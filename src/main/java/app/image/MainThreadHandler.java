package app.image;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread through one process-wide Handler; a posted task can be cancelled
 * until it has run.
 */
public final class MainThreadHandler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Schedules the task instead of running it now, so a later cancel(task) can still skip it.
     */
    public static void runWithSkippable(Runnable runnable) {
        handler.post(runnable);
    }

    public static void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
