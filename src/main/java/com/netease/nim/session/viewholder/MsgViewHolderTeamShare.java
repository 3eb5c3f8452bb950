/*
 * Renders a shared-team card in a chat list and lets the reader open or join that team.
 * bindContentView reads the team id from the attachment, looks the team up locally and falls back
 * to a remote search; setTeam then fills in the name, member count and icon, and shows either the
 * enter or the join button depending on membership. Enter clicks go through ActionClickListener
 * action 0 to openTeamSession, and join clicks go through TeamOrTitleClickListener action 0 to
 * applyToJoinTeam. That method sends the join request and swaps the buttons on success. The views
 * must be found in inflateContentView before any bind.
 */
package com.netease.nim.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.session.extension.TeamShareAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import error.ErrorMessages;

/**
 * 群分享消息展示
 */

public class MsgViewHolderTeamShare extends MsgViewHolderBase {

    /**
     * View references found once in inflateContentView and reused for every message this recycled
     * holder is bound to.
     */
    private View itemRoot;
    private HeadImageView image;
    private TextView nickname;
    private View enter;
    private View join;
    private TextView teamMemberNumber;

    public MsgViewHolderTeamShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_team_share_message_item;
    }

    @Override
    public void inflateContentView() {
        itemRoot = view.findViewById(R.id.view_msg_root);
        image = (HeadImageView) view.findViewById(R.id.img_head);
        nickname = (TextView) view.findViewById(R.id.tv_nickname);
        join = view.findViewById(R.id.join);
        enter = view.findViewById(R.id.enter);
        teamMemberNumber = (TextView) view.findViewById(R.id.tv_group_member_num);
    }

    @Override
    public void bindContentView() {
        // A missing attachment or an empty team id returns without touching the views, so they
        // keep whatever the previous bind left.
        if (message.getAttachment() == null) {
            return;
        }

        TeamShareAttachment attachment = (TeamShareAttachment) message.getAttachment();
        String teamId = attachment.getTeamId();
        if (TextUtils.isEmpty(teamId)) {
            return;
        }

        // queryTeamBlock is a synchronous local lookup; null means the team is not known locally,
        // so a remote searchTeam is issued instead.
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        if (team == null) {
            // Captures the message bound right now; holders are recycled, so each callback checks
            // that this message is still bound before touching the views, which keeps a late reply
            // from filling another row.
            final Object boundMessage = message;
            NIMClient.getService(TeamService.class).searchTeam(teamId)
                    .setCallback(new RequestCallback<Team>() {
                        @Override
                        public void onSuccess(Team team) {
                            if (message == boundMessage) {
                                setTeam(team);
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            if (message == boundMessage) {
                                setTeam(null);
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {
                            if (message == boundMessage) {
                                setTeam(null);
                            }
                        }
                    });
        } else {
            setTeam(team);
        }

        // Runs right after a local hit, or once the remote request has only been started, so the
        // background is set before any async result arrives.
        setMsgItemBackground(itemRoot);
    }

    private void setTeam(Team team) {
        // A failed lookup shows the get-failed text and hides both buttons, so no click can act on
        // an unknown team.
        if (team == null) {
            nickname.setText(R.string.get_failed);
            teamMemberNumber.setText("");
            image.setImageDrawable(null);
            enter.setVisibility(View.GONE);
            join.setVisibility(View.GONE);
            return;
        }

        teamMemberNumber.setText(String.valueOf(team.getMemberCount()));

        nickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        nickname.setText(team.getName());

        image.loadTeamIconByTeam(NimUIKit.getTeamProvider().getTeamById(team.getId()));

        // Membership decides which single button is visible: members see enter, everyone else sees
        // join.
        if (TeamDataCache.getInstance().isMyTeam(team.getId())) {
            enter.setVisibility(View.VISIBLE);
            join.setVisibility(View.GONE);
        } else {
            enter.setVisibility(View.GONE);
            join.setVisibility(View.VISIBLE);
        }

        // The listeners are replaced on every setTeam call, so they always carry the team most
        // recently shown.
        enter.setOnClickListener(new ActionClickListener(team, 0));
        join.setOnClickListener(new TeamOrTitleClickListener(this, team, 0));
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_right_white_bg;
    }

    public static void openTeamSession(Team team, View v) {
        NimUIKit.startTeamSession(v.getContext(), team.getId());
    }

    public static void applyToJoinTeam(MsgViewHolderTeamShare share, Team team, View v) {
        share.joinTeam(team, v);
    }

    /**
     * On success the card switches from join to enter; a failure shows a toast with the message
     * for the returned code, and an exception shows a generic unknown-error text.
     */
    private void joinTeam(Team team, final View v) {
        NIMClient.getService(TeamService.class).applyJoinTeam(team.getId(), null).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                enter.setVisibility(View.VISIBLE);
                join.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(int code) {
                ToastHelper.showToast(v.getContext(), ErrorMessages.getErrorMessage(v.getContext(), code));
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(v.getContext(), R.string.unknown_error);
            }
        });
    }

}
