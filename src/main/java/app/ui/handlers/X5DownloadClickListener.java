/*
 * Click handler for the download button on the X5 kernel screen: it logs the click, then starts or
 * resumes the download when a network is connected, or else shows a no-network toast and closes
 * the activity.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.sj.R;
import com.netease.uu.activity.DownloadX5KernelActivity;
import com.netease.uu.model.log.x5.DownloadX5KernelDialogButtonClickLog;
import com.netease.uu.widget.UUToast;

import app.eventlog.EventLogger;
import listener.ViewClickListener;
import util.NetworkUtil;

public final class X5DownloadClickListener extends ViewClickListener {
    public final DownloadX5KernelActivity activity;

    public X5DownloadClickListener(DownloadX5KernelActivity downloadX5KernelActivity) {
        this.activity = downloadX5KernelActivity;
    }

    @Override
    public final void onViewClick(View v) {
        // Logged before the network check, so the click is recorded even when the screen then
        // closes.
        EventLogger.Holder.INSTANCE.log(DownloadX5KernelDialogButtonClickLog.Companion.download());
        if (!NetworkUtil.isNetworkConnected(this.activity)) {
            UUToast.display(R.string.network_unavailable_check);
            this.activity.finish();
        } else {
            DownloadX5KernelActivity.startOrResumeDownload(this.activity);
        }
    }
}
