// Stand-in for Sentry's obfuscated Android transaction profiler, whose onTransactionStart R8 merged into
// app.im.coroutines.DeferredActionRunnable: its state fields as that code reads and writes them.
package io.sentry.android.core;

import android.util.Log;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import io.sentry.ITransaction;
import io.sentry.ProfilingTransactionData;
import io.sentry.SentryLevel;

public class m_2 {
    public Object h = new Object();
    public boolean l;
    public Options f = new Options();
    public int a;
    public File b;
    public File c;
    public int m;
    public final ArrayDeque<Object> t = new ArrayDeque<>();
    public final ArrayDeque<Object> q = new ArrayDeque<>();
    public final ArrayDeque<Object> r = new ArrayDeque<>();
    public final ArrayDeque<Object> s = new ArrayDeque<>();
    public ca.i_2 o = new ca.i_2();
    public String n;
    public Future<?> d;
    public long j;
    public long k;
    public final Map<String, ProfilingTransactionData> p = new HashMap<>();

    /**
     * Ends profiling of a transaction (isTimeout: it ran past the time limit). The method trace stops when the last
     * profiled transaction ends.
     */
    public synchronized void b(ITransaction transaction, boolean isTimeout) {
        if (p.remove(String.valueOf(transaction.getEventId())) == null || m <= 0) {
            return;
        }
        if (--m == 0) {
            android.os.Debug.stopMethodTracing();
            if (d != null) {
                d.cancel(true);
                d = null;
            }
            if (n != null) {
                o.f.remove(n);
                n = null;
            }
        }
    }

    /** The profiling options the profiler reads. */
    public static class Options {
        public boolean profilingEnabled;
        public String profilingTracesDirPath;
        public int profilingTracesHz = 101;
        private final Logger logger = new Logger();
        private final Executor executor = new Executor();

        public boolean isProfilingEnabled() {
            return profilingEnabled;
        }

        public String getProfilingTracesDirPath() {
            return profilingTracesDirPath;
        }

        public int getProfilingTracesHz() {
            return profilingTracesHz;
        }

        public Logger getLogger() {
            return logger;
        }

        public Executor getExecutorService() {
            return executor;
        }
    }

    /** Writes to the Android log. */
    public static class Logger {
        public void log(SentryLevel level, String message, Object... args) {
            Log.println(level == SentryLevel.DEBUG ? Log.DEBUG : level == SentryLevel.INFO ? Log.INFO : Log.WARN,
                    "Sentry", String.format(message, args));
        }
    }

    /** Runs submitted work on one background thread. */
    public static class Executor {
        private ExecutorService service;

        public synchronized Future<?> submit(Runnable runnable) {
            if (service == null) {
                service = Executors.newSingleThreadExecutor();
            }
            return service.submit(runnable);
        }
    }
}
