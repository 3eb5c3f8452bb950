/*
 * Renders a chat-room message that carries a team share attachment. bindContentView takes the team
 * id from the attachment and uses the locally queried team if there is one; otherwise it searches
 * for the team asynchronously. Both paths end in setTeam, which fills in the name and icon and
 * shows either the enter view or the join view. The join and enter fields are package-visible so
 * that JoinTeamCallback can swap them after a join succeeds.
 */
package com.netease.nim.chatroom.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.session.extension.TeamShareAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderBase;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import h.q.b.c.d.a;
import h.q.b.c.d.b_2;

public class ChatRoomMsgViewHolderTeamShare extends ChatRoomMsgViewHolderBase {

    private HeadImageView image;
    private TextView nickname;
    View join;
    View enter;

    public ChatRoomMsgViewHolderTeamShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_team_share_message_item;
    }

    @Override
    public void inflateContentView() {
        image = view.findViewById(R.id.img_head);
        nickname = view.findViewById(R.id.tv_nickname);
        join = view.findViewById(R.id.join);
        enter = view.findViewById(R.id.enter);
    }

    /**
     * A null team means the lookup failed: the name shows the get_failed text and both buttons are
     * hidden. Otherwise TeamDataCache membership decides which button shows, enter for a team
     * already joined and join for any other, so exactly one of them is visible. Listeners are set
     * again on every bind because the holder is reused for other messages.
     */
    private void setTeam(Team team) {
        if (team == null) {
            nickname.setText(R.string.get_failed);
            enter.setVisibility(View.GONE);
            join.setVisibility(View.GONE);
            return;
        }
        nickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        nickname.setText(team.getName());
        // The icon is loaded from the team provider's entry for this id, not from the team object
        // passed in.
        image.loadTeamIconByTeam(NimUIKit.getTeamProvider().getTeamById(team.getId()));
        if (TeamDataCache.getInstance().isMyTeam(team.getId())) {
            enter.setVisibility(View.VISIBLE);
            join.setVisibility(View.GONE);
        } else {
            enter.setVisibility(View.GONE);
            join.setVisibility(View.VISIBLE);
        }

        // The enter listener is built from the team alone, and the join listener gets this holder
        // as well.
        enter.setOnClickListener(new a(team));

        join.setOnClickListener(new b_2(this, team));

    }


    @Override
    public void bindContentView() {
        // If the attachment or the team id is missing, the method returns without touching any
        // view.
        if (message.getAttachment() == null) {
            return;
        }
        String teamId = ((TeamShareAttachment) message.getAttachment()).getTeamId();
        if (TextUtils.isEmpty(teamId)) {
            return;
        }
        // setTeam is called straight away only when this query gives a non-null team; a null
        // result falls through to the server search.
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        if (team == null) {
            // The message is captured so the callbacks can tell whether the holder has since been
            // rebound to another message. If it has, the result is dropped rather than drawn onto
            // the wrong row.
            final Object boundMessage = message;
            NIMClient.getService(TeamService.class).searchTeam(teamId).setCallback(new RequestCallback<Team>() {
                @Override
                public void onSuccess(Team param) {
                    if (message != boundMessage) {
                        return;
                    }
                    setTeam(param);
                }

                @Override
                public void onFailed(int code) {
                    // onFailed and onException both fall back to the same failed state as a null
                    // team.
                    if (message != boundMessage) {
                        return;
                    }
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

}
