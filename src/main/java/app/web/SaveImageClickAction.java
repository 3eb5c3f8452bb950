/*
 * Click action for saving the web page's image. When the activity has a file name, it logs the
 * click and, unless the view model's flag is already TRUE, asks for storage write permission. The
 * permission callback receives the view model, activity, web view and file name.
 */
package app.web;

import android.view.View;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivityWebviewX5Binding;
import com.netease.uu.model.log.community.PubgChangeClothesSaveClickLog;
import com.netease.uu.web.activity.X5WebViewActivity;
import com.netease.uu.web.viewmodel.X5ViewModel;
import com.tencent.smtt.sdk.WebView;

import app.eventlog.EventLogger;

import app.image.PermissionDialogs;

import app.webshare.ScreenshotPermissionCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SaveImageClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final X5WebViewActivity activity;

    public SaveImageClickAction(X5WebViewActivity x5WebViewActivity) {
        super(1);
        this.activity = x5WebViewActivity;
    }

    @Override
    public Unit invoke(View view) {
        onClick(view);
        return Unit.INSTANCE;
    }

    public void onClick(View view) {
        String fileName = this.activity.fileName;
        // With no file name there is nothing to save, so the click does nothing and is not logged.
        if (fileName != null) {
            EventLogger.InstanceHolder.INSTANCE.log(new PubgChangeClothesSaveClickLog());
            X5ViewModel viewModel = this.activity.viewModel;
            if (viewModel == null) {
                // This mirrors Kotlin lateinit access: an unset view model throws rather than
                // being skipped.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            ActivityWebviewX5Binding binding = this.activity.binding;
            Intrinsics.checkNotNull(binding);
            WebView webView = binding.webviewX5;
            Intrinsics.checkNotNullExpressionValue(webView, "binding.webviewX5");
            // The click is logged before this check, so a click while the flag is TRUE is counted
            // but starts nothing.
            if (!Intrinsics.areEqual(viewModel.getLiveData().getValue(), Boolean.TRUE)) {
                PermissionDialogs.showPermissionRationale(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", new ScreenshotPermissionCallback(viewModel, this.activity, webView, fileName), R.string.gallery_permission_request);
            }
        }
    }
}
