/*
 * Dismiss listener for the push-permission dialog shown when a post page opens. When the dialog
 * closes, it shows the default-profile prompt on the presenter's activity, but only if the flag
 * given at construction was true; with false, dismissal does nothing.
 */
package app.community.post;

import android.content.DialogInterface;

import com.netease.uu.dialog.ModifyUserInfoDialog;

public final class ConditionalDismissListener implements DialogInterface.OnDismissListener {
    public final boolean needsAccountCheck;
    public final PostDetailPresenter presenter;

    public ConditionalDismissListener(boolean needsAccountCheck, PostDetailPresenter postDetailPresenter) {
        this.needsAccountCheck = needsAccountCheck;
        this.presenter = postDetailPresenter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        boolean needsAccountCheck = this.needsAccountCheck;
        PostDetailPresenter postDetailPresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postDetailPresenter, "this$0");
        if (needsAccountCheck) {
            ModifyUserInfoDialog.showIfDefaultProfile(postDetailPresenter.activity);
        }
    }
}
