/*
 * Button handler for UUAlertDialog that dismisses the dialog and then passes the click on to the
 * optional listener given at construction.
 */
package app.dialog;

import android.view.View;

import listener.ViewClickListener;
import com.netease.uu.dialog.UUAlertDialog;

public final class UUAlertClickListener extends ViewClickListener {
    public final UUAlertDialog this$0;
    public final ViewClickListener $listener;

    public UUAlertClickListener(UUAlertDialog uUAlertDialog, ViewClickListener listener) {
        this.this$0 = uUAlertDialog;
        this.$listener = listener;
    }

    @Override
    public void onViewClick(View view) {
        // Dismiss comes first, so the forwarded listener runs after the dialog has been told to
        // close; with a null listener the click only closes the dialog.
        this.this$0.dismiss();
        ViewClickListener listener = this.$listener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
