/*
 * Holds one shared manager that builds configured WebViews and keeps a small pool of preloaded
 * ones. createWebView wraps a new WebView and applies the settings. It routes WebViewClient and
 * WebChromeClient callbacks to whatever listeners the wrapper holds at the moment of each call, so
 * listeners can be set or swapped after creation. preload fills the pool from the application
 * context. The pool holds weak references, and preload prunes entries whose wrapper has been
 * collected.
 */
package webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.Stack;

import app.image.AppContextKt;

/**
 * Creates the app's WebViews (JavaScript, DOM storage, multiple windows, no mixed content) and
 * keeps up to two preloaded ones so a page opens without the WebView start-up cost. Page events go
 * to the wrapper's PageListener, window and fullscreen events to its WindowHost; both are set by
 * the fragment showing the WebView.
 */
public final class WebViewManager {
    public static final WebViewManager instance = new WebViewManager();

    /**
     * preload adds nothing once the pool holds this many live entries.
     */
    private static final int POOL_MAX_SIZE = 2;
    // Request code of the file chooser; WebViewActivity hands its result back to the wrapper.
    public static final int REQUEST_SELECT_FILE = 10002;

    /**
     * Weak references: once nothing else references a wrapper it can be collected, its entry then
     * reads null, and the next preload removes it.
     */
    public final Stack<WeakReference<WebViewWrapper>> pool = new Stack<>();

    private WebViewManager() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewWrapper createWebView(Context context) {
        // MutableContextWrapper lets the base context be swapped later; onShowFileChooser reads
        // that base and launches the chooser only when it is an Activity.
        final WebViewWrapper wrapper = new WebViewWrapper(new WebView(new MutableContextWrapper(context)));
        WebView webView = wrapper.webView;
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // An https page may not load http resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Removes JavaScript interfaces that some platform versions add by default, so pages
        // cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        // Third-party cookies are accepted, so pages embedded from other hosts keep their cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Listeners are read at call time, so a pooled WebView created with none starts
                // reporting once the showing fragment sets one.
                if (wrapper.pageListener != null) {
                    wrapper.pageListener.onPageStarted(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (wrapper.pageListener != null) {
                    wrapper.pageListener.onPageFinished(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false without a listener lets the WebView load the URL itself.
                return wrapper.pageListener != null && wrapper.pageListener.shouldOverrideUrl(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (wrapper.pageListener != null) {
                    wrapper.pageListener.onReceivedTitle(view, title);
                }
            }

            // The page talks to the app through alert(json): without a listener the alert is
            // swallowed.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (wrapper.pageListener == null) {
                    // confirm() completes the page's pending alert, so its script continues.
                    result.confirm();
                    return true;
                }
                return wrapper.pageListener.onJsAlert(view, url, message, result);
            }

            // Only windows the user asked for (a tap) are opened.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Returning false refuses the window, so nothing opens when there is no
                // WindowHost.
                return isUserGesture && wrapper.windowListener != null
                        && wrapper.windowListener.onCreateWindow(view, resultMsg);
            }

            @Override
            public void onCloseWindow(WebView window) {
                if (wrapper.windowListener != null) {
                    // The wrapper's own WebView is reported, not the window passed in.
                    wrapper.windowListener.onCloseWindow(wrapper.webView);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The flag is set before the host is told, so it tracks fullscreen even when no
                // host is set.
                wrapper.fullscreen = true;
                if (wrapper.windowListener != null) {
                    wrapper.windowListener.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                wrapper.fullscreen = false;
                if (wrapper.windowListener != null) {
                    wrapper.windowListener.onHideCustomView();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true claims the request; the stored callback is the one the chooser's
                // result is later handed to.
                wrapper.filePathCallback = filePathCallback;
                Context base = ((MutableContextWrapper) wrapper.webView.getContext()).getBaseContext();
                if (fileChooserParams != null && base instanceof Activity) {
                    Intent intent = fileChooserParams.createIntent();
                    ((Activity) base).startActivityForResult(intent, REQUEST_SELECT_FILE);
                }
                return true;
            }
        });
        return wrapper;
    }

    /**
     * Tops the pool up by one WebView, on API 23 and above, while it holds fewer than two.
     */
    public void preload() {
        // Walks from the top down, so removing an index leaves the lower entries that have not
        // been visited yet in place.
        for (int i = pool.size() - 1; i >= 0; i--) {
            if (pool.get(i).get() == null) {
                pool.remove(i);
            }
        }
        // Adds at most one WebView per call: with one live entry, one call brings the pool to two
        // and the next call adds nothing.
        if (Build.VERSION.SDK_INT >= 23 && pool.size() < POOL_MAX_SIZE) {
            try {
                // Built on the application context, so a pooled view holds no activity. A failure
                // to create one is logged and leaves the pool unchanged.
                pool.push(new WeakReference<>(createWebView(AppContextKt.getAppContext())));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A WebView with the state the screen showing it keeps about it.
     */
    public static final class WebViewWrapper {
        public final WebView webView;
        /**
         * Null leaves each event to the WebView's default handling, except alerts, which are
         * confirmed.
         */
        public PageListener pageListener;
        public WindowHost windowListener;
        public ValueCallback<Uri[]> filePathCallback;
        public ValueCallback<String> pendingCallback;
        /**
         * Set by WebViewLoader when it preloads a page in this WebView.
         */
        public String lastUrl;
        // Resource loading acceleration is on for this WebView.
        public boolean ready;
        /**
         * WebViewLoader skips a wrapper marked destroyed.
         */
        public boolean destroyed;
        /**
         * True between onShowCustomView and onHideCustomView.
         */
        public boolean fullscreen;

        public WebViewWrapper(WebView webView) {
            this.webView = webView;
        }
    }

    /** Page events of a WebView. */
    public interface PageListener {
        void onPageStarted(WebView view, String url);

        void onPageFinished(WebView view, String url);

        void onReceivedTitle(WebView view, String title);

        boolean onJsAlert(WebView view, String url, String message, JsResult result);

        boolean shouldOverrideUrl(WebView view, String url);
    }

    /** New windows and fullscreen video of a WebView. */
    public interface WindowHost {
        boolean onCreateWindow(WebView view, Message resultMsg);

        void onCloseWindow(WebView view);

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();
    }
}
