/*
 * Click listener that finishes the web activity; the exit confirmation dialog uses it for its exit
 * button.
 */
package app.web;

import android.view.View;

import com.netease.uu.web.activity.X5WebViewActivity;

import listener.ViewClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener extends ViewClickListener {
    public final X5WebViewActivity activity;

    public FinishClickListener(X5WebViewActivity x5WebViewActivity) {
        this.activity = x5WebViewActivity;
    }

    @Override
    public void onViewClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Finishing is the only effect; the view is checked for null but otherwise ignored.
        this.activity.finish();
    }
}
