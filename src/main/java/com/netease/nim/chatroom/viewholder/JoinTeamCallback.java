/*
 * Receives the result of a team join request started from a team-share row. On success it makes
 * the holder's enter view visible and hides its join view. Failures and exceptions show a toast
 * using the context of the view passed in.
 */
package com.netease.nim.chatroom.viewholder;

import android.view.View;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.Team;

public class JoinTeamCallback implements RequestCallback<Team> {

    public final ChatRoomMsgViewHolderTeamShare holder;
    public final View view;

    public JoinTeamCallback(ChatRoomMsgViewHolderTeamShare holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onSuccess(Team param) {
        holder.enter.setVisibility(View.VISIBLE);
        holder.join.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(int code) {
        // 808: application sent, 809: already in team, 806: team count limit
        if (code == 808) {
            ToastHelper.showToast(view.getContext(), R.string.team_apply_to_join_send_success);
        } else if (code == 809) {
            ToastHelper.showToast(view.getContext(), R.string.has_exist_in_team);
        } else if (code == 806) {
            ToastHelper.showToast(view.getContext(), R.string.team_num_limit);
        } else {
            // Any other code is shown raw, so a failure with code 803 shows "failed, error code
            // =803".
            ToastHelper.showToast(view.getContext(), "failed, error code =" + code);
        }
    }

    @Override
    public void onException(Throwable exception) {
        // An exception gives only the generic unknown-error text, with no detail.
        ToastHelper.showToast(view.getContext(), R.string.unknown_error);
    }
}
