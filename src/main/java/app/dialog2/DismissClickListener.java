/*
 * Click handler that dismisses the given share dialog first and then passes the same view to the
 * supplied listener's onClick. A null listener is allowed and is simply skipped.
 */
package app.dialog2;

import android.view.View;

import listener.ViewClickListener;

import com.netease.ps.im.dialog.ShareAlertDialog;

public final class DismissClickListener extends ViewClickListener {
    public final ShareAlertDialog dialog;
    public final ViewClickListener listener;
    public DismissClickListener(ShareAlertDialog dialog, ViewClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onViewClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
