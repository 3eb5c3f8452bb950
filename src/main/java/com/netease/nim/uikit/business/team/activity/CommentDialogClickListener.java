/*
 * One click listener serves three screens; the kind given to the constructor picks the branch and
 * how the untyped target is cast. Kind 0 forwards to the normal team info screen's handler. Kind 1
 * closes the comment dialog's input panel and keyboard and marks the dialog as editing. Any other
 * kind opens the fans list for the profile's user with list type 0. Both fields are final, so an
 * instance runs the same branch on every click.
 */
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.view.View;

import com.netease.uu.activity.FansActivity;
import com.netease.uu.dialog.CommentCommonDialog;
import com.netease.uu.fragment.MyFragment;
import com.netease.uu.kpswitch.widget.KPSwitchPanelRelativeLayout;

import keyboard.KeyboardUtils;
import util.DataChecks;

public final class CommentDialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // A target whose class does not match the kind throws ClassCastException on click, so
        // every constructor call must pair the two correctly.
        switch (this.kind) {
            case 0:
                NormalTeamInfoActivity.onTeamInfoViewClick((NormalTeamInfoActivity) this.target, view);
                return;
            case 1:
                {
                    CommentCommonDialog commentDialog = (CommentCommonDialog) this.target;
                    // When the dialog is already editing, the upload progress is reset to 0
                    // without animation and the send button is shown again before the panel
                    // closes.
                    if (commentDialog.isEditing()) {
                        commentDialog.binding.lavUploadProgress.setProgressCompat(0, false);
                        commentDialog.binding.tvSendReply.setVisibility(View.VISIBLE);
                    }
                    KPSwitchPanelRelativeLayout panel = commentDialog.binding.panelRoot;
                    Activity activity = (Activity) panel.getContext();
                    View currentFocus = activity.getCurrentFocus();
                    // The keyboard is hidden and focus cleared only when some view in the activity
                    // has focus; otherwise this step is skipped.
                    if (currentFocus != null) {
                        KeyboardUtils.hideKeyboard(activity.getCurrentFocus());
                        currentFocus.clearFocus();
                    }
                    // The panel is hidden before the keyboard for the edit text is hidden.
                    panel.setVisibility(View.GONE);
                    KeyboardUtils.hideKeyboard(commentDialog.binding.etReplyInput);
                    commentDialog.setEditing(true);
                    return;
                }
            default:
                {
                    MyFragment fragment = (MyFragment) this.target;
                    if (DataChecks.isNotEmpty(fragment.userId)) {
                        FansActivity.start(view.getContext(), fragment.userId, 0);
                    }
                    return;
                }
        }
    }

    public CommentDialogClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final int kind;
    public final Object target;
}
