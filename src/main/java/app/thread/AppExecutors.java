/*
 * Shared executors: a single background thread that runs submitted tasks in submission order, and
 * a Handler that posts to the main looper.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {

    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

}
