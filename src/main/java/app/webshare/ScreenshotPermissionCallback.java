/*
 * Storage-permission listener that, once access is granted, captures the visible web page into a
 * bitmap and hands it to a WebViewReplyTask together with the file name. The view model's Boolean
 * live data serves as a busy flag. A capture starts only when the flag is not TRUE and the web
 * view exposes its extension. The flag is set to TRUE before drawing, so a second grant cannot
 * start an overlapping capture. Denial and cancel are only logged.
 */
package app.webshare;

import android.content.Context;
import android.graphics.Bitmap;

import com.netease.uu.web.viewmodel.X5ViewModel;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebView;

import app.eventlog.FeedbackLogger;

import app.jsbridge.WebViewReplyTask;

import kotlin.jvm.internal.Intrinsics;

import app.image.PermissionDialogs;

public final class ScreenshotPermissionCallback implements PermissionDialogs.PermissionDialogListener {
    public final String fileName;
    public final Context context;
    public final WebView view;
    public final X5ViewModel viewModel;

    public ScreenshotPermissionCallback(X5ViewModel viewModel, Context context, WebView view, String fileName) {
        this.viewModel = viewModel;
        this.context = context;
        this.view = view;
        this.fileName = fileName;
    }

    @Override
    public final void onPermissionGranted() {
        FeedbackLogger.Holder.INSTANCE.logInfo("WEBVIEW", "请求存储权限----Granted");
        Object value = this.viewModel.getLiveData().getValue();
        Boolean busy = Boolean.TRUE;
        // A null flag counts as not busy, because only an exact TRUE blocks the capture.
        if (!Intrinsics.areEqual(value, busy) && this.view.getX5WebViewExtension() != null) {
            this.viewModel.getLiveData().setValue(busy);
            // The bitmap matches the view's size. ARGB_8888 takes 4 bytes per pixel, so a 1080 by
            // 1920 view needs about 8.3 MB. A zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(this.view.getWidth(), this.view.getHeight(), Bitmap.Config.ARGB_8888);
            IX5WebViewExtension x5WebViewExtension = this.view.getX5WebViewExtension();
            // Checked again because the extension is fetched a second time rather than reused from
            // the test above.
            if (x5WebViewExtension != null) {
                // Draw the visible page area into the bitmap at its original scale
                x5WebViewExtension.snapshotVisible(bitmap, false, false, false, false, 1.0F, 1.0F,
                        new WebViewReplyTask(this.viewModel, this.context, bitmap, this.fileName));
            }
        }
    }

    @Override
    public final void onPermissionDenied() {
        FeedbackLogger.Holder.INSTANCE.logInfo("WEBVIEW", "请求存储权限----Denied");
    }

    @Override
    public final void onPermissionResult(int code) {
    }

    @Override
    public final void onCancel() {
        FeedbackLogger.Holder.INSTANCE.logInfo("WEBVIEW", "请求存储权限----Cancel");
    }
}
