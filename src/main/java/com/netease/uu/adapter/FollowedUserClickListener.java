/*
 * Opens the list of followed users from a user-list tail row once a user lookup succeeds. Only a
 * user with a non-null id triggers the view-all event log and the navigation; cancellation and
 * missing ids do nothing.
 */
package com.netease.uu.adapter;

import android.content.Context;

import app.eventlog.EventLogger;
import app.ui.callback.UserInfoCallback;
import com.netease.uu.activity.FansActivity;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.log.ViewAllFollowedUserLog;

public final class FollowedUserClickListener implements UserInfoCallback {
    public final FollowedUserTailAdapter.UserListTailHolder holder;

    @Override
    public final void onCancel() {
    }

    public FollowedUserClickListener(FollowedUserTailAdapter.UserListTailHolder userListTailHolder) {
        this.holder = userListTailHolder;
    }

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        // A null user or a user without an id leaves the callback with no log entry and no screen
        // change.
        String str = userInfo != null ? userInfo.id : null;
        if (str != null) {
            FollowedUserTailAdapter.UserListTailHolder userListTailHolder = this.holder;
            EventLogger.logEvent(new ViewAllFollowedUserLog());
            FansActivity.Companion companion = FansActivity.Companion;
            Context context = userListTailHolder.binding.getRoot().getContext();
            // The screen is started from the holder's root view context, with the user id and 0 as
            // the third argument.
            companion.open(context, str, 0);
        }
    }
}
