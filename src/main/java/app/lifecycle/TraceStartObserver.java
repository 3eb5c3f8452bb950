/*
 * Watches process lifecycle events and reacts only to ON_START. When AppState holds a trace URL
 * whose host passes shouldTrace, it starts a new thread with a task built from the parsed URL and
 * the original string. Other events, a null URL or a rejected host do nothing.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import java.net.MalformedURLException;
import java.net.URL;

public final class TraceStartObserver implements LifecycleEventObserver {
    public static final TraceStartObserver instance = new TraceStartObserver();

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        String url;
        Intrinsics.checkNotNullParameter(event, "event");
        try {
            if (event == Lifecycle.Event.ON_START && (url = AppState.instance.getTraceInfo().url) != null) {
                URL parsedUrl = new URL(url);
                String host = parsedUrl.getHost();
                Intrinsics.checkNotNullExpressionValue(host, "url.host");
                if (AppState.instance.shouldTrace(host)) {
                    new Thread(new com.netease.nimlib.net.trace.b_2(parsedUrl, url, 1)).start();
                }
            }
        } catch (MalformedURLException e) {
            // A malformed stored URL propagates out of onStateChanged unchecked instead of being
            // ignored.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
