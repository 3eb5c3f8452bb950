/*
 * Four actions are chosen by kind. Kind 0 forwards to the normal team screen's settings handler.
 * Kind 1 opens a team chat for the team item given at construction. Kind 2 asks before cancelling
 * a comment upload. Any other kind opens profile editing, but only when the profile shown belongs
 * to the current user.
 */
package com.netease.nim.uikit.business.team.activity;

import android.view.View;

import com.netease.nim.session.SessionHelper;
import com.netease.ps.im.adapter.IMTeamSearchAdapter;
import com.netease.sj.R;
import com.netease.uu.activity.EditProfileActivity;
import com.netease.uu.dialog.CommentCommonDialog;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.fragment.MyFragment;

import app.image.AccountManager;
import app.im.response.TeamInfo;
import app.dialog.CommentHintDismissListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class TeamSettingClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NormalTeamInfoActivity.onTeamSettingClick((NormalTeamInfoActivity) this.target, view);
                return;
            case 1:
                {
                    TeamInfo item = (TeamInfo) this.target;
                    Intrinsics.checkNotNullParameter(item, "$item");
                    // The team id comes from the item captured at construction, and the session
                    // starts from the clicked view's context.
                    SessionHelper.startTeamSession(view.getContext(), item.teamId);
                    return;
                }
            case 2:
                {
                    CommentCommonDialog commentDialog = (CommentCommonDialog) this.target;
                    Objects.requireNonNull(commentDialog);
                    UUAlertDialog dialog = new UUAlertDialog(commentDialog.getActivity());
                    // The dialog cannot be cancelled, so the user must pick one of its two
                    // buttons.
                    dialog.setCancelable(false);
                    dialog.setMessage(R.string.post_cancel_comment_upload_warning);
                    // Only the negative button, with the confirm-cancel text, gets the listener
                    // bound to the comment dialog; the positive cancel button has no listener.
                    dialog.setNegativeButton(R.string.cancel_edit_confirm, new CommentHintDismissListener(commentDialog));
                    dialog.setPositiveButton(R.string.cancel, null);
                    dialog.show();
                    return;
                }
            default:
                {
                    MyFragment fragment = (MyFragment) this.target;
                    int defaultState = MyFragment.DEFAULT_STATE;
                    Objects.requireNonNull(fragment);
                    // On another user's profile the click is ignored.
                    if (AccountManager.getInstance().isCurrentUserId(fragment.userId)) {
                        EditProfileActivity.start(view.getContext());
                    }
                    return;
                }
        }
    }

    public TeamSettingClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final int kind;
    public final Object target;
}
