/*
 * Bundles four unrelated deferred actions into one Runnable. An int type picks the action, and
 * each case casts the two untyped arguments to the types it needs. Type 0 closes an activity and
 * opens a team chat session, and type 1 runs a JavaScript string in a web view unless it is
 * destroyed. Type 2 shows a toast, and any other type starts profiling for a transaction. Callers
 * must pass exactly the types their case casts to, or run throws ClassCastException.
 */
package app.im.coroutines;

import android.app.Activity;
import android.content.Context;
import android.os.Debug;
import android.os.SystemClock;

import com.netease.nim.session.SessionHelper;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.uu.widget.UUToast;

import io.sentry.ITransaction;
import io.sentry.ProfilingTransactionData;
import io.sentry.SentryLevel;

import java.io.File;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import webview.PerformanceTimingCallback;
import webview.WebViewManager;
import webview.WebViewTask;

/**
 * Runs one of several small actions, selected by {@link #type}, on its two arguments.
 */
public final class DeferredActionRunnable implements Runnable {
    /**
     * 0, 1 and 2 have fixed meanings; every other value falls through to the profiling case.
     */
    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    Context context = (Context) this.first;
                    Team team = (Team) this.second;
                    ((Activity) context).finish();
                    SessionHelper.startTeamSession(context, team.getId());
                    return;
                }
            case 1:
                {
                    WebViewManager.WebViewWrapper webViewWrapper = (WebViewManager.WebViewWrapper) this.first;
                    String paint = (String) this.second;
                    // Once the wrapper's destroyed flag is set, the script is dropped; otherwise
                    // the evaluation result goes to PerformanceTimingCallback.
                    if (!webViewWrapper.destroyed) {
                        webViewWrapper.webView.evaluateJavascript(paint, PerformanceTimingCallback.INSTANCE);
                    }
                    return;
                }
            case 2:
                UUToast.show((Context) this.first, (String) this.second);
                return;
            default:
                {
                    io.sentry.android.core.m_2 profiler = (io.sentry.android.core.m_2) this.first;
                    ITransaction transaction = (ITransaction) this.second;
                    // Throws NullPointerException when h is null, before any state is touched.
                    Objects.requireNonNull(profiler.h);
                    // Flag l makes the setup below run only on the first call; later calls reuse
                    // whatever a and c it left.
                    if (!profiler.l) {
                        profiler.l = true;
                        String profilingTracesDirPath = profiler.f.getProfilingTracesDirPath();
                        if (!profiler.f.isProfilingEnabled()) {
                            profiler.f.getLogger().log(SentryLevel.INFO, "Profiling is disabled in options.");
                        } else if (profilingTracesDirPath == null) {
                            profiler.f.getLogger()
                                    .log(SentryLevel.WARNING,
                                    "Disabling profiling because no profiling traces dir path is defined in options.");
                        } else {
                            int profilingTracesHz = profiler.f.getProfilingTracesHz();
                            if (profilingTracesHz <= 0) {
                                profiler.f.getLogger()
                                        .log(SentryLevel.WARNING, "Disabling profiling because trace rate is set to %d",
                                        profilingTracesHz);
                            } else {
                                // Sampling interval in microseconds, one second divided by the
                                // rate; 101 Hz gives 1000000 / 101 = 9900.
                                profiler.a = (int) TimeUnit.SECONDS.toMicros(1L) / profilingTracesHz;
                                profiler.c = new File(profilingTracesDirPath);
                            }
                        }
                    }
                    File tracesDir = profiler.c;
                    // Nothing is profiled unless setup produced a traces directory and a non-zero
                    // interval, and the directory is writable.
                    if (tracesDir != null && profiler.a != 0 && tracesDir.canWrite()) {
                        // Counter m counts transactions being profiled. Only the call that raises
                        // it to 1 starts a trace; later ones just record their own start times
                        // under their event id.
                        if (++profiler.m == 1) {
                            // Each tracing run gets a fresh randomly named .trace file, and t, q,
                            // r and s are cleared.
                            profiler.b = new File(profiler.c, UUID.randomUUID() + ".trace");
                            profiler.t.clear();
                            profiler.q.clear();
                            profiler.r.clear();
                            profiler.s.clear();
                            ca.i_2 frameCollector = profiler.o;
                            io.sentry.android.core.l_2 frameListener = new io.sentry.android.core.l_2(profiler);
                            String collectorId;
                            // When frameCollector.g is false, no listener is registered and n
                            // stays null.
                            if (!frameCollector.g) {
                                collectorId = null;
                            } else {
                                collectorId = UUID.randomUUID().toString();
                                frameCollector.f.put(collectorId, frameListener);
                                frameCollector.c();
                            }
                            profiler.n = collectorId;
                            // The submitted task runs on the executor obtained from f, and its
                            // handle is kept in d.
                            profiler.d = profiler.f.getExecutorService()
                                    .submit(new WebViewTask(profiler, transaction, 1));
                            // Wall-clock and CPU start times are taken just before tracing begins
                            // and stored against the transaction's event id.
                            profiler.j = SystemClock.elapsedRealtimeNanos();
                            profiler.k = android.os.Process.getElapsedCpuTime();
                            ProfilingTransactionData transactionData =
                                    new ProfilingTransactionData(transaction, profiler.j, profiler.k);
                            profiler.p.put(transaction.getEventId().toString(), transactionData);
                            // Samples method calls every a microseconds into the trace file, with
                            // a buffer of 3000000 bytes.
                            Debug.startMethodTracingSampling(profiler.b.getPath(), 3000000, profiler.a);
                        } else {
                            ProfilingTransactionData transactionData = new ProfilingTransactionData(transaction,
                                    SystemClock.elapsedRealtimeNanos(), android.os.Process.getElapsedCpuTime());
                            profiler.p.put(transaction.getEventId().toString(), transactionData);
                        }
                        profiler.f.getLogger()
                                .log(SentryLevel.DEBUG, "Transaction %s (%s) started. Transactions being profiled: %d",
                                transaction.getName(), transaction.getSpanContext().getTraceId().toString(),
                                profiler.m);
                    }
                    return;
                }
        }
    }

    public DeferredActionRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
