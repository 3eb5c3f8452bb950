/*
 * Web view client that drives the activity's top progress bar and reports load failures and SSL
 * errors back to the activity. A page start launches a slow simulated progress animation and
 * stores it on the activity. A page finish cancels it, fills the bar and hands off to
 * FadeOutListener, which fades the bar and resets it to zero for the next load. Only errors on the
 * main page URL mark the activity as failed.
 */
package app.web;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.animation.DecelerateInterpolator;

import com.netease.uu.common.databinding.ActivityWebviewX5Binding;
import com.netease.uu.web.activity.X5WebViewActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class CustomWebViewClient extends WebViewClient {
    public final X5WebViewActivity activity;

    public CustomWebViewClient(X5WebViewActivity x5WebViewActivity) {
        this.activity = x5WebViewActivity;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "url");
        super.onPageStarted(webView, str, bitmap);
        X5WebViewActivity x5WebViewActivity = this.activity;
        // A still-running animation from an earlier load is cancelled first, so it does not keep
        // pushing the bar's progress against the new one.
        Animator progressAnimator = x5WebViewActivity.progressAnimator;
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        ActivityWebviewX5Binding binding = x5WebViewActivity.binding;
        Intrinsics.checkNotNull(binding);
        // Alpha is restored to 1 because a previous finish faded the bar to 0.
        binding.progressBar.setAlpha(1.0f);
        ActivityWebviewX5Binding binding2 = x5WebViewActivity.binding;
        Intrinsics.checkNotNull(binding2);
        // The bar animates toward 0.99, not 1, over 5 s with a decelerate factor of 2. It
        // therefore slows sharply near the end and reaches full only when the page finishes.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(binding2.progressBar, "progress", 0.99f);
        ofFloat.setInterpolator(new DecelerateInterpolator(2.0f));
        ofFloat.setDuration(5000);
        ofFloat.start();
        // Stored so that the next page start or finish can cancel it.
        x5WebViewActivity.progressAnimator = ofFloat;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "url");
        super.onPageFinished(webView, str);
        X5WebViewActivity x5WebViewActivity = this.activity;
        Animator progressAnimator = x5WebViewActivity.progressAnimator;
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        ActivityWebviewX5Binding binding = x5WebViewActivity.binding;
        Intrinsics.checkNotNull(binding);
        binding.progressBar.setAlpha(1.0f);
        ActivityWebviewX5Binding binding2 = x5WebViewActivity.binding;
        Intrinsics.checkNotNull(binding2);
        // From wherever the start animation stopped, the bar fills to 1.0 in 20 ms, and the end of
        // that animation triggers the fade and reset.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(binding2.progressBar, "progress", 1.0f);
        ofFloat.setDuration(20);
        ofFloat.addListener(new FadeOutListener(x5WebViewActivity));
        ofFloat.start();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(sslErrorHandler, "handler");
        Intrinsics.checkNotNullParameter(sslError, "error");
        X5WebViewActivity x5WebViewActivity = this.activity;
        Context context = webView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // The activity decides: true continues loading despite the certificate error, otherwise
        // the engine's default handling applies.
        if (X5WebViewActivity.handleSslError(x5WebViewActivity, context, sslError)) {
            sslErrorHandler.proceed();
        } else {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        Uri uri;
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        String str = null;
        // A request with no URL leaves str null.
        if (!(webResourceRequest == null || (uri = webResourceRequest.getUrl()) == null)) {
            str = uri.toString();
        }
        // The exact string comparison with pageUrl means failed sub-resources such as images or
        // scripts do not flag the page as failed.
        if (Intrinsics.areEqual(str, this.activity.pageUrl)) {
            X5WebViewActivity.setLoadingFailed(this.activity, true);
        }
    }
}
