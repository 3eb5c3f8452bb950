/*
 * Handles one of two clicks, picked by action: applying to join a team, or choosing a user title.
 * Action 0 expects owner to be a MsgViewHolderTeamShare and data to be a Team, and forwards them
 * to applyToJoinTeam. Any other action expects a SelectUserTitleDialog and a UserTitleWithStatus,
 * and queues a UserTitleRequest for that title's id with a callback bound to the dialog.
 */
package com.netease.nim.session.viewholder;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.uu.dialog.SelectUserTitleDialog;
import com.netease.uu.model.UserTitle;
import com.netease.uu.model.UserTitleWithStatus;

import network.RequestDispatcher;

import app.community.request.UserTitleRequest;

import app.dialog.UserTitleSelectCallback;

public final class TeamOrTitleClickListener implements View.OnClickListener{

    public final int action;
    public final Object owner;
    public final Object data;

    public TeamOrTitleClickListener(final Object owner, final Object data, final int action) {
        this.action = action;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(final View view) {
        
        if (this.action == 0) {
            MsgViewHolderTeamShare.applyToJoinTeam((MsgViewHolderTeamShare) this.owner, (Team) this.data, view);
        } else {
            SelectUserTitleDialog dialog = (SelectUserTitleDialog) this.owner;
            UserTitleWithStatus titleWithStatus = (UserTitleWithStatus) this.data;
            Context context = dialog.getContext();
            UserTitle userTitle = titleWithStatus.getUserTitle();
            String id = userTitle.getId();
            RequestDispatcher.getInstance(context).add(new UserTitleRequest(id, new UserTitleSelectCallback(dialog)));
        }
        
    }
}
