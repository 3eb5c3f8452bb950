/*
 * Cancel-button handler for OperationWindowDialog that cancels the dialog on click; cancel rather
 * than dismiss is used, so any cancel listener on the dialog also runs.
 */
package app.dialog;

import android.view.View;

import listener.ViewClickListener;
import com.netease.uu.dialog.OperationWindowDialog;

public final class OperationWindowCancelClickListener extends ViewClickListener {
    public final OperationWindowDialog this$0;

    public OperationWindowCancelClickListener(OperationWindowDialog operationWindowDialog) {
        this.this$0 = operationWindowDialog;
    }

    @Override
    public void onViewClick(View view) {
        this.this$0.getImageView();
        this.this$0.cancel();
    }
}
