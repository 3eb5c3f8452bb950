/*
 * Three actions are picked by kind, with the target cast to match on each click. Kind 0 forwards
 * to the advanced team screen's size handler. Kind 1 opens a group size picker seeded with the
 * view model's current number. Any other kind runs a post holder's action behind the login
 * requirement, first posting an event for one list type when nobody is signed in.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.view.View;

import com.netease.ps.im.dialog.IMGroupSizeSelectDialog;
import com.netease.ps.im.fragment.CreateGroup1Fragment;
import com.netease.uu.community.holder.CommonPostHolder;
import com.netease.uu.model.Post;

import app.image.AccountManager;
import app.chat.CreateGroupLambda;
import app.post.ui.CommonPostCallback;
import events.PostEvent;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class GroupSizeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdvancedTeamInfoActivity.onTeamSizeClick((AdvancedTeamInfoActivity) this.target, view);
                return;
            case 1:
                {
                    CreateGroup1Fragment fragment = (CreateGroup1Fragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Integer value = fragment.getViewModel().getGroupSelectNumber().getValue();
                    // With no value yet in the live data, the picker is not shown at all.
                    if (value != null) {
                        Context context = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        int intValue = value.intValue();
                        IMGroupSizeSelectDialog dialog = new IMGroupSizeSelectDialog(context, intValue);
                        // The confirm callback is set before show(), so a size chosen in the
                        // dialog goes back to this fragment.
                        dialog.onSelectConfirmClick = new CreateGroupLambda(fragment);
                        dialog.show();
                    }
                    return;
                }
            default:
                {
                    CommonPostHolder holder = (CommonPostHolder) this.target;
                    int defaultType = CommonPostHolder.DEFAULT_TYPE;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    // Only for list type 7 with no signed-in user is a PostEvent carrying the
                    // post's id posted on the default EventBus, before the login requirement
                    // below.
                    if (holder.listType == 7 && AccountManager.getInstance().getUserInfo() == null) {
                        EventBus eventBus = EventBus.getDefault();
                        Post post = holder.post;
                        // Throws if the holder has no post, but only in this list-type-7,
                        // signed-out case.
                        Intrinsics.checkNotNull(post);
                        String postId = post.postId;
                        eventBus.post(new PostEvent(postId));
                    }
                    // This runs for every list type; the callback is built around the holder that
                    // was clicked.
                    AccountManager.getInstance().requireLogin(holder.itemView.getContext(), new CommonPostCallback(holder));
                    return;
                }
        }
    }

    public GroupSizeClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final int kind;
    public final Object target;
}
