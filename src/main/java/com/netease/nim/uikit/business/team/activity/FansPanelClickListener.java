/*
 * One click listener runs one of five actions chosen by kind, casting the untyped target on each
 * click. Kind 0 forwards to the nickname screen's handler. Kind 1 runs a bottom dialog's action
 * listener and then dismisses the dialog. Kind 2 marks an image preview as confirmed and closes
 * it. Kind 3 closes a web page and reports how long it was visited. Any other kind opens the fans
 * list with list type 1.
 */
package com.netease.nim.uikit.business.team.activity;

import android.view.View;

import com.netease.uu.activity.ChosenImagePreviewActivity;
import com.netease.uu.activity.FansActivity;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.fragment.MyFragment;

import app.popup.BottomActionDialog;
import util.DataChecks;
import kotlin.jvm.internal.Intrinsics;

public final class FansPanelClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdvancedTeamNicknameActivity.onNicknameViewClick((AdvancedTeamNicknameActivity) this.target, view);
                return;
            case 1:
                {
                    BottomActionDialog dialog = (BottomActionDialog) this.target;
                    int index = BottomActionDialog.CLASS_INIT;
                    // Throws if the target is null, before the dialog's listener is touched.
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // The listener gets the clicked view first; the dialog is dismissed only after
                    // it returns, so if the listener throws, the dialog stays open.
                    dialog.actionListener.onClick(view);
                    dialog.dismiss();
                    return;
                }
            case 2:
                {
                    ChosenImagePreviewActivity activity = (ChosenImagePreviewActivity) this.target;
                    ChosenImagePreviewActivity.ChosenImagePreviewCompanion companion = ChosenImagePreviewActivity.COMPANION;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The flag is set before finish(), so it is already true when finishing
                    // begins.
                    activity.confirmed = true;
                    activity.finish();
                    return;
                }
            case 3:
                {
                    WebViewActivity activity = (WebViewActivity) this.target;
                    WebViewActivity.Launcher launcher = WebViewActivity.launcher;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    // finish() only requests the close and does not end this method, so the visit
                    // duration is still reported.
                    activity.getObserver().reportVisitDuration();
                    return;
                }
            default:
                {
                    MyFragment fragment = (MyFragment) this.target;
                    // When the user id fails the check, no screen opens and the click does
                    // nothing.
                    if (DataChecks.isNotEmpty(fragment.userId)) {
                        // List type 1 here, where the comment listener uses 0 for the same
                        // fragment's user.
                        FansActivity.start(view.getContext(), fragment.userId, 1);
                    }
                    return;
                }
        }
    }

    public FansPanelClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final int kind;
    public final Object target;
}
