/*
 * Click listener for dialog views that runs an optional delegate and then, by default, dismisses
 * the dialog. The dialog is not dismissed when dismissOnClick is false or when
 * DialogUtil.isActivityValid rejects the dialog.
 */
package app.ui.callback;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.Nullable;

import listener.ViewClickListener;
import util.DialogUtil;

public final class DialogClickListener extends ViewClickListener {

    public Dialog dialog;
    @Nullable
    public ViewClickListener clickListener;
    public boolean dismissOnClick;

    public DialogClickListener(Dialog dialog, @Nullable ViewClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
        // The two-argument form always dismisses the dialog on click.
        this.dismissOnClick = true;
    }

    public DialogClickListener(Dialog dialog, @Nullable ViewClickListener clickListener, boolean dismissOnClick) {
        this.dialog = dialog;
        this.clickListener = clickListener;
        this.dismissOnClick = dismissOnClick;
    }

    @Override
    public final void onViewClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        // The delegate runs before dismissal, so it runs while the dialog is still shown.
        if (dismissOnClick && DialogUtil.isActivityValid(dialog)) {
            dialog.dismiss();
        }
    }
}
