/*
 * Retry action for the web activity's failure state: it clears the failed flag, then reloads the
 * web view.
 */
package app.web;

import android.view.View;

import com.netease.uu.common.databinding.ActivityWebviewX5Binding;
import com.netease.uu.web.activity.X5WebViewActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class RetryLoadAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final X5WebViewActivity activity;

    public RetryLoadAction(X5WebViewActivity x5WebViewActivity) {
        super(1);
        this.activity = x5WebViewActivity;
    }

    @Override
    public Unit invoke(View view) {
        onClick(view);
        return Unit.INSTANCE;
    }

    public void onClick(View view) {
        // Clearing the flag before the reload lets onReceivedError in CustomWebViewClient set it
        // again if the main page fails once more.
        X5WebViewActivity.setLoadingFailed(this.activity, false);
        ActivityWebviewX5Binding binding = this.activity.binding;
        Intrinsics.checkNotNull(binding);
        binding.webviewX5.reload();
    }
}
