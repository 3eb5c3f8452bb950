/*
 * Handles a tap on a followed user's avatar. It logs the user id and nickname, then opens that
 * user's center page through the activity launcher, using the context of the row binding's root
 * view.
 */
package com.netease.uu.community.adapter;

import android.content.Context;
import android.view.View;

import com.netease.uu.community.activity.UserCenterActivity;
import com.netease.uu.community.model.FollowedHeader;
import com.netease.uu.model.log.FollowedUserAvatarClickLog;

import app.eventlog.EventLogger;
import listener.ViewClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class FollowedUserAvatarClickListener extends ViewClickListener {
    public final FollowedHeader.FollowedInfo info;
    public final FollowedListAdapter.FollowedUserItemHolder holder;

    public FollowedUserAvatarClickListener(FollowedHeader.FollowedInfo info, FollowedListAdapter.FollowedUserItemHolder holder) {
        this.info = info;
        this.holder = holder;
    }

    @Override
    public final void onViewClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // The log entry and the page launch both use the user id from the bound info, so they
        // always refer to the same user.
        EventLogger.logEvent(new FollowedUserAvatarClickLog(this.info.getUserId(), this.info.getNickname()));
        UserCenterActivity.Launcher launcher = UserCenterActivity.launcher;
        Context context = this.holder.binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        launcher.launch(context, this.info.getUserId());
    }
}
