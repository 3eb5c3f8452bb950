/*
 * Close action for the kernel download loading screen, used as a one-argument function that takes
 * the clicked view. It stops the download, finishes the activity and then logs a close-click
 * event.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.DownloadX5KernelActivity;
import com.netease.uu.model.log.x5.DownloadX5KernelLoadingCloseClickLog;
import com.tencent.smtt.sdk.TbsDownloader;
import app.eventlog.EventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadX5KernelLoadingCloseHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final DownloadX5KernelActivity activity;

    public DownloadX5KernelLoadingCloseHandler(DownloadX5KernelActivity downloadX5KernelActivity) {
        // The arity passed to Lambda is 1, matching the single View argument that invoke takes.
        super(1);
        this.activity = downloadX5KernelActivity;
    }

    @Override
    public final Unit invoke(View view) {
        TbsDownloader.stopDownload();
        this.activity.finish();
        EventLogger.InstanceHolder.instance.log(new DownloadX5KernelLoadingCloseClickLog());
        return Unit.INSTANCE;
    }
}
