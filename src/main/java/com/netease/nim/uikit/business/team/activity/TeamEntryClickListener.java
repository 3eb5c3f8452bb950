/*
 * The kind picks among three actions. Kind 0 forwards to the advanced team screen's entry handler.
 * Kind 1 opens the all-community link from the recent contacts fragment. Any other kind likes a
 * post comment behind the login requirement.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.ps.im.fragment.RecentContactsFragment;
import com.netease.uu.holder.PostsCommentHolder;

import app.image.AccountManager;
import app.comment.ui.CommentLikeListener;
import app.imgroup.AppLinkRouter;
import kotlin.jvm.internal.Intrinsics;

public final class TeamEntryClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdvancedTeamInfoActivity.onTeamEntryClick((AdvancedTeamInfoActivity) this.target, view);
                return;
            case 1:
                {
                    Fragment fragment = (RecentContactsFragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Context context = fragment.getContext();
                    // getContext() is null once the fragment is detached, and the click is then
                    // ignored.
                    if (context != null) {
                        AppLinkRouter.handleNullableUrl(context, "uu-community://open_all_community");
                    }
                    return;
                }
            default:
                {
                    PostsCommentHolder holder = (PostsCommentHolder) this.target;
                    // A holder without a comment ignores the click, so no login prompt appears.
                    if (holder.comment != null) {
                        AccountManager.getInstance().requireLogin(holder.context, new CommentLikeListener(holder));
                    }
                    return;
                }
        }
    }

    public TeamEntryClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final int kind;
    public final Object target;
}
