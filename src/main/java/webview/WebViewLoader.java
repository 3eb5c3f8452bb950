package webview;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Loads a page ahead of time in the WebView pool's next WebView (WebViewManager), so its resources
 * are loaded and cached before a screen opens it.
 */
public final class WebViewLoader {
    private WebViewLoader() {
    }

    public static void loadUrl(@Nullable String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        WebViewManager manager = WebViewManager.instance;
        if (manager.pool.isEmpty()) {
            manager.preload();
        }
        // The pool stays empty below API 23, where pooled WebViews are not used.
        if (manager.pool.isEmpty()) {
            return;
        }
        WeakReference<WebViewManager.WebViewWrapper> top = manager.pool.peek();
        WebViewManager.WebViewWrapper wrapper = top.get();
        if (wrapper == null || wrapper.destroyed) {
            return;
        }
        wrapper.lastUrl = url;
        wrapper.webView.loadUrl(url);
    }
}
