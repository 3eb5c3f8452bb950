/*
 * Click action, a one-argument Kotlin function taking the clicked view, that asks the user to
 * confirm leaving the web activity. The message is built by inserting the localized feature name
 * into the exit message template. Only the exit button finishes the activity, through
 * FinishClickListener.
 */
package app.web;

import android.view.View;

import com.netease.sj.R;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.web.activity.X5WebViewActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import java.util.Arrays;

import kotlin.Unit;

public final class ExitConfirmDialog extends Lambda<Unit> implements Function1<View, Unit> {
    public final X5WebViewActivity activity;

    public ExitConfirmDialog(X5WebViewActivity x5WebViewActivity) {
        super(1);
        this.activity = x5WebViewActivity;
    }

    @Override
    public Unit invoke(View view) {
        onClick(view);
        return Unit.INSTANCE;
    }

    public void onClick(View view) {
        String string = this.activity.getString(R.string.pubg_change_clothes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pubg_change_clothes)");
        X5WebViewActivity x5WebViewActivity = this.activity;
        UUAlertDialog uUAlertDialog = new UUAlertDialog(x5WebViewActivity);
        String message = x5WebViewActivity.getString(R.string.x5_webview_exit_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.x5_webview_exit_message)");
        // The template's placeholder receives the feature-name string as its single argument;
        // String.format ignores the argument if the template has no placeholder.
        String format = String.format(message, Arrays.copyOf(new Object[]{string}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        uUAlertDialog.setMessage(format);
        uUAlertDialog.setPositiveButton(R.string.exit, new FinishClickListener(x5WebViewActivity));
        // Cancel has no listener, so it leaves the activity open.
        uUAlertDialog.setNegativeButton(R.string.cancel, null);
        uUAlertDialog.show();
    }
}
