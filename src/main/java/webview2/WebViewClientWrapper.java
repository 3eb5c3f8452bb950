/*
 * A WebViewClient that passes each callback it overrides to a wrapped client and returns that
 * client's answer. Both onReceivedError variants add one step after forwarding: a host lookup
 * failure enables direct connection for that host through AppState and reloads the WebView. The
 * delegate always sees the error before that reload starts. The RequiresApi marks tell lint that
 * those callbacks exist only from the given API levels.
 */
package webview2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.lifecycle.AppState;

public final class WebViewClientWrapper extends WebViewClient {
    /**
     * Public and set once in the constructor; every forwarded call and its return value go through
     * this client.
     */
    public final WebViewClient delegate;

    public WebViewClientWrapper(@NonNull WebViewClient client) {
        delegate = client;
    }

    @SuppressWarnings({"deprecation", "RedundantSuppression"})
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Legacy URL form; a true result from the delegate means it has taken the navigation, and
        // the WebView does not load the URL itself.
        return delegate.shouldOverrideUrlLoading(view, url);
    }

    @RequiresApi(Build.VERSION_CODES.N)
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, @NonNull WebResourceRequest request) {
        // Request form used from API 24; both forms are forwarded, so the delegate decides which
        // one it handles.
        return delegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return delegate.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public final void onUnhandledKeyEvent(@NonNull WebView view, @NonNull KeyEvent event) {
        delegate.onUnhandledKeyEvent(view, event);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        delegate.onPageFinished(view, url);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        delegate.onLoadResource(view, url);
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        delegate.onPageCommitVisible(view, url);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A null response from the delegate lets the WebView fetch the resource normally; a
        // non-null one is served in its place.
        return delegate.shouldInterceptRequest(view, url);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, @NonNull WebResourceRequest request) {
        return delegate.shouldInterceptRequest(view, request);
    }

    @SuppressWarnings({"deprecation", "RedundantSuppression"})
    @Override
    public final void onTooManyRedirects(WebView view, @NonNull Message cancelMsg, Message continueMsg) {
        // The delegate is responsible for sending either cancelMsg or continueMsg; the wrapper
        // sends neither.
        delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @SuppressWarnings({"deprecation", "RedundantSuppression"})
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Forwarding comes first so the delegate handles the error before any reload is started.
        delegate.onReceivedError(view, errorCode, description, failingUrl);

        // The empty check keeps Uri.parse from seeing an empty or null URL. This legacy form
        // reloads without a main-frame check, and direct connection is enabled even when view is
        // null.
        if (!TextUtils.isEmpty(failingUrl)
                && handleDnsError(errorCode, Uri.parse(failingUrl))
                && view != null) {
            view.reload();
        }
    }

    @RequiresApi(api = VERSION_CODES.M)
    @Override
    public final void onReceivedError(WebView view, @NonNull WebResourceRequest request, @NonNull WebResourceError error) {
        delegate.onReceivedError(view, request, error);

        // handleDnsError runs before the main-frame test, so a failed lookup for a subresource
        // host, such as an image server, still enables direct connection for that host but causes
        // no reload.
        if (handleDnsError(error.getErrorCode(), request.getUrl())
                && request.isForMainFrame()
                && view != null) {
            view.reload();
        }
    }

    // DNS 解析失败时对该 host 开启直连，返回 true 表示需要重新加载
    public final boolean handleDnsError(int errorCode, Uri uri) {
        // A null uri returns false without touching AppState; any other error code also returns
        // false.
        if (uri != null) {
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                // uri.getHost() is passed as is, so a URI without a host part passes null.
                AppState.INSTANCE.enableDirectConnection(uri.getHost());
                String msg = "WebView dns错误，尝试开启直连:" + uri;
                // The message is built on every lookup failure but logged only when AppState.debug
                // is set.
                if (AppState.debug) {
                    Log.i("WebViewClientWrapper", msg);
                }
                return true;
            }
        }
        return false;
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        delegate.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public final void onFormResubmission(WebView view, @NonNull Message dontResend, Message resend) {
        // As with redirects, the delegate must send dontResend or resend; nothing is sent here.
        delegate.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        delegate.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public final void onReceivedSslError(WebView view, @NonNull SslErrorHandler handler, SslError error) {
        // The SSL decision is left wholly to the delegate through the handler, with nothing added
        // here.
        delegate.onReceivedSslError(view, handler, error);
    }

    @Override
    public final void onReceivedClientCertRequest(WebView view, @NonNull ClientCertRequest request) {
        delegate.onReceivedClientCertRequest(view, request);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view,
                                                @NonNull HttpAuthHandler handler,
                                                String host,
                                                String realm) {
        // The delegate answers the handler, either proceeding with credentials or cancelling.
        delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        delegate.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public final void onReceivedLoginRequest(WebView view,
                                             String realm,
                                             String account,
                                             String args) {
        delegate.onReceivedLoginRequest(view, realm, account, args);
    }


    @RequiresApi(api = VERSION_CODES.O)
    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The delegate's result is returned unchanged, so whether the loss of the render process
        // counts as handled is decided there.
        return delegate.onRenderProcessGone(view, detail);
    }

    @RequiresApi(api = VERSION_CODES.O_MR1)
    @Override
    public final void onSafeBrowsingHit(final WebView view,
                                        final WebResourceRequest request,
                                        final int threatType,
                                        @NonNull final SafeBrowsingResponse callback) {
        // The delegate must answer callback to decide how the flagged request proceeds.
        delegate.onSafeBrowsingHit(view, request, threatType, callback);
    }
}
