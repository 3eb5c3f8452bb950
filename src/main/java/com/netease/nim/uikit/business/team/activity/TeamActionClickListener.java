/*
 * Three actions are chosen by kind. Kind 0 forwards to the advanced team screen's action handler.
 * Kind 1 sets a group being created to the private verify type. Any other kind sends a reply like
 * through the login requirement, with a listener bound to the reply holder.
 */
package com.netease.nim.uikit.business.team.activity;

import android.view.View;

import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.ps.im.fragment.CreateGroup2Fragment;
import com.netease.uu.holder.ReplyHolder;

import app.image.AccountManager;
import app.comment.ui.ReplyLikeListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class TeamActionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdvancedTeamInfoActivity.onTeamActionClick((AdvancedTeamInfoActivity) this.target, view);
                return;
            case 1:
                {
                    CreateGroup2Fragment fragment = (CreateGroup2Fragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Writes VerifyTypeEnum.Private into the view model's live data, so observers
                    // of groupVerifyType receive the new value.
                    fragment.getViewModel().groupVerifyType.setValue(VerifyTypeEnum.Private);
                    return;
                }
            default:
                {
                    ReplyHolder holder = (ReplyHolder) this.target;
                    // Throws NullPointerException when no holder was given, before any login
                    // check.
                    Objects.requireNonNull(holder);
                    AccountManager.getInstance().requireLogin(holder.itemView.getContext(), new ReplyLikeListener(holder));
                    return;
                }
        }
    }

    public TeamActionClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final int kind;
    public final Object target;
}
