/*
 * Runnable that performs one of two deferred actions chosen by kind, casting target and payload to
 * the types that kind expects.
 */
package webview;

import io.sentry.ITransaction;
import io.sentry.android.core.m_2;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    @Override
    public final void run() {
        // Kind 0 runs the payload as JavaScript in the wrapper's WebView unless the wrapper is
        // fullscreen, and hands the result to PerformanceTimingCallback. Any other kind passes the
        // payload, as an ITransaction, and true to the target's b method.
        switch (this.kind) {
            case 0:
                WebViewManager.WebViewWrapper webViewWrapper = (WebViewManager.WebViewWrapper) this.target;
                String timing = (String) this.payload;
                Intrinsics.checkNotNullParameter(webViewWrapper, "$webViewWrapper");
                Intrinsics.checkNotNullParameter(timing, "$timing");
                if (webViewWrapper.fullscreen == false) {
                    webViewWrapper.webView.evaluateJavascript(timing, PerformanceTimingCallback.INSTANCE);
                }
                return;
            default:
                ((m_2) this.target).b((ITransaction) this.payload, true);
                return;
        }
    }

    /**
     * A kind that does not match the given objects fails with ClassCastException when run, not at
     * construction.
     */
    public WebViewTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
