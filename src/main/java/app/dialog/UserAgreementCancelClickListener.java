/*
 * Cancel-button handler for UserAgreementDialog that forwards the click to the supplied listener
 * and then cancels, rather than dismisses, the dialog.
 */
package app.dialog;

import android.view.View;

import listener.ViewClickListener;
import com.netease.uu.dialog.UserAgreementDialog;

public final class UserAgreementCancelClickListener extends ViewClickListener {
    public final UserAgreementDialog this$0;
    public final ViewClickListener $listener;

    public UserAgreementCancelClickListener(UserAgreementDialog userAgreementDialog, ViewClickListener listener) {
        this.this$0 = userAgreementDialog;
        this.$listener = listener;
    }

    @Override
    public void onViewClick(View view) {
        // Called without a null check, so the listener must be set. It runs before cancel, and
        // cancel also fires any cancel listener on the dialog.
        this.$listener.onClick(view);
        this.this$0.cancel();
    }
}
