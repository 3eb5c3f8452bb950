/*
 * Dismiss listener used after a comment is posted. When the push-permission dialog closes, it
 * always shows the default-profile prompt on the presenter's activity, unlike
 * ConditionalDismissListener, which depends on a flag.
 */
package app.community.post;

import android.content.DialogInterface;

import com.netease.uu.dialog.ModifyUserInfoDialog;

public final class ReshowDialogOnDismissListener implements DialogInterface.OnDismissListener {
    public final PostDetailPresenter presenter;

    public ReshowDialogOnDismissListener(PostDetailPresenter postDetailPresenter) {
        this.presenter = postDetailPresenter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PostDetailPresenter postDetailPresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postDetailPresenter, "this$0");
        ModifyUserInfoDialog.showIfDefaultProfile(postDetailPresenter.activity);
    }
}
