/*
 * Once onUserInfo fires, it opens the team chat for the stored team's teamId from the stored
 * view's context. The delivered UserInfo is ignored, and cancelling does nothing.
 */
package com.netease.ps.im.adapter;

import android.view.View;

import com.netease.nim.session.SessionHelper;
import com.netease.uu.model.UserInfo;

import app.ui.callback.UserInfoCallback;

import app.im.response.TeamInfo;

public final class TeamSessionStarter implements UserInfoCallback {
    public final View view;
    public final TeamInfo item;

    public TeamSessionStarter(View view, TeamInfo item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onCancel() {}

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        SessionHelper.startTeamSession(view.getContext(), item.teamId);
    }
}
