/*
 * Click handler that cancels the given share dialog and then passes the click on to the chained
 * listener, but only when that listener is set.
 */
package app.dialog2;

import android.view.View;

import listener.ViewClickListener;

import com.netease.ps.im.dialog.ShareAlertDialog;

public final class CancelClickListener extends ViewClickListener {
    public final ShareAlertDialog dialog;
    public final ViewClickListener listener = null;
    public CancelClickListener(ShareAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View v) {
        dialog.cancel();
        if (listener != null)
            listener.onClick(v);
    }
}
