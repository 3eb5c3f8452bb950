/*
 * Continuation run once onUserInfo delivers a UserInfo, which it ignores. It asks the adapter to
 * join or open the chosen team using the row's binding, and cancelling does nothing.
 */
package com.netease.ps.im.adapter;

import com.netease.uu.model.UserInfo;

import app.ui.callback.UserInfoCallback;

import app.im.response.TeamInfo;

public final class IMTeamSearchSelectCallback implements UserInfoCallback {
    public final IMTeamSearchAdapter adapter;
    public final TeamInfo team;
    public final IMTeamSearchAdapter.IMTeamSelectViewHolder holder;

    @Override
    public final void onCancel() {}

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        adapter.joinOrOpenTeam(team, holder.binding);
    }

    public IMTeamSearchSelectCallback(IMTeamSearchAdapter adapter, TeamInfo team,
            IMTeamSearchAdapter.IMTeamSelectViewHolder holder) {
        this.adapter = adapter;
        this.team = team;
        this.holder = holder;
    }
}
