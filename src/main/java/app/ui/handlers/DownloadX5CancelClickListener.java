/*
 * Cancel-button handler for the kernel download dialog: each click records a cancel event through
 * the shared event logger, then finishes the hosting activity, which closes the dialog screen.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.DownloadX5KernelActivity;
import com.netease.uu.model.log.x5.DownloadX5KernelDialogButtonClickLog;
import listener.ViewClickListener;
import app.eventlog.EventLogger;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadX5CancelClickListener extends ViewClickListener {
    public final DownloadX5KernelActivity activity;

    public DownloadX5CancelClickListener(DownloadX5KernelActivity downloadX5KernelActivity) {
        this.activity = downloadX5KernelActivity;
    }

    @Override
    public final void onViewClick(View view) {
        // A null view throws here, before any event is logged or the activity is finished.
        Intrinsics.checkNotNullParameter(view, "v");
        EventLogger.InstanceHolder.instance.log(DownloadX5KernelDialogButtonClickLog.Companion.cancel());
        this.activity.finish();
    }
}
