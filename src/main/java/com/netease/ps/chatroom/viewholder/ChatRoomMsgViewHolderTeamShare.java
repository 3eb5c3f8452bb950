/*
 * Draws a chat room message that shares a team. It reads the team id from the TeamShareAttachment
 * and first looks the team up in the local TeamService store. If the team is not found locally, it
 * searches for it asynchronously. setTeam is the single method that fills in the name, icon and
 * the enter or join button, both for a local hit and for the async result. View holders are
 * rebound to other messages, so each async callback compares the current message with the one
 * captured when the request was made and drops stale results.
 */
package com.netease.ps.chatroom.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.session.extension.TeamShareAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderBase;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public class ChatRoomMsgViewHolderTeamShare extends ChatRoomMsgViewHolderBase {

    private View viewMsgRoot;
    private HeadImageView image;
    private TextView nickname;
    private View join;
    private View enter;

    public ChatRoomMsgViewHolderTeamShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_team_share_message_item;
    }

    @Override
    public void inflateContentView() {
        viewMsgRoot = view.findViewById(R.id.view_msg_root);
        image = view.findViewById(R.id.img_head);
        nickname = view.findViewById(R.id.tv_nickname);
        join = view.findViewById(R.id.join);
        enter = view.findViewById(R.id.enter);
    }

    @Override
    public void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }
        String teamId = ((TeamShareAttachment) message.getAttachment()).getTeamId();
        if (TextUtils.isEmpty(teamId)) {
            return;
        }
        setMsgItemBackground(viewMsgRoot);
        // queryTeamBlock answers from local data. Only a null result triggers the asynchronous
        // searchTeam request.
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        if (team == null) {
            // Remembers which message this request belongs to, because the holder may be rebound
            // before the callback arrives.
            final Object boundMessage = message;
            NIMClient.getService(TeamService.class).searchTeam(teamId)
                    .setCallback(new RequestCallback() {
                        @Override
                        public void onSuccess(Object param) {
                            // If the holder now shows another message, applying this team would
                            // put it on the wrong item, so the result is ignored.
                            if (message != boundMessage) {
                                return;
                            }
                            Team team1 = (Team) param;
                            setTeam(team1);
                        }

                        @Override
                        public void onFailed(int code) {
                            if (message != boundMessage) {
                                return;
                            }
                            // A failed search goes through setTeam(null), which shows the
                            // get_failed text and hides both buttons.
                            setTeam(null);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            if (message != boundMessage) {
                                return;
                            }
                            setTeam(null);
                        }
                    });
        } else {
            setTeam(team);
        }

    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_right_white_bg;
    }


    private void setTeam(Team team) {
        if (team == null) {
            nickname.setText(R.string.get_failed);
            image.setImageDrawable(null);
            enter.setVisibility(View.GONE);
            join.setVisibility(View.GONE);
            return;
        }

        nickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        nickname.setText(team.getName());
        // The icon is loaded from the UIKit team provider's entry for this id, not from the Team
        // object passed in.
        image.loadTeamIconByTeam(NimUIKit.getTeamProvider().getTeamById(team.getId()));

        // Exactly one of the two buttons is shown: enter if the cached data lists the team as one
        // of the user's own teams, join otherwise.
        if (TeamDataCache.getInstance().isMyTeam(team.getId())) {
            enter.setVisibility(View.VISIBLE);
            join.setVisibility(View.GONE);
        } else {
            enter.setVisibility(View.GONE);
            join.setVisibility(View.VISIBLE);
        }

        // The listeners are set again on every bind, so they capture the team of the message
        // currently shown.
        enter.setOnClickListener(view -> NimUIKit.startTeamSession(view.getContext(), team.getId()));

        join.setOnClickListener(view -> joinTeam(team, view));
    }

    public void joinTeam(Team team, View view) {
        NIMClient.getService(TeamService.class).applyJoinTeam(team.getId(), null)
                .setCallback(new RequestCallback<Team>() {
                    @Override
                    public void onSuccess(Team param) {
                        // On success the buttons are switched to the member state directly,
                        // without rebinding the item.
                        enter.setVisibility(View.VISIBLE);
                        join.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Three specific failure codes each map to their own string resource. Any
                        // other code is shown raw in the toast text.
                        if (code == 808) {
                            ToastHelper.showToast(view.getContext(), R.string.team_apply_to_join_send_success);
                        } else if (code == 809) {
                            ToastHelper.showToast(view.getContext(), R.string.has_exist_in_team);
                        } else if (code == 806) {
                            ToastHelper.showToast(view.getContext(), R.string.team_num_limit);
                        } else {
                            ToastHelper.showToast(view.getContext(), "failed, error code =" + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastHelper.showToast(view.getContext(), R.string.unknown_error);
                    }
                });
    }


}
