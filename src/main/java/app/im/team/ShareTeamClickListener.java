/*
 * Confirm action for sharing the adapter's selectedTeam, taking one of two paths. With a room
 * (roomInfo non-null), it opens ChatRoomActivity for that room and passes the shared team's id as
 * share_team_id. Otherwise it sends a team-share custom message to the team at
 * groupPosition/childPosition and opens that team's session. On both paths adapter.activity is
 * finished afterwards, so the picker closes after the hand-off.
 */
package app.im.team;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.session.extension.TeamShareAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.chatroom.activity.ChatRoomActivity;
import com.netease.ps.im.adapter.ContactAdapter;

import app.host.ApiSigning;
import app.im.AppState;
import app.im.response.NimTeamAdapter;
import app.im.response.RoomInfo;
import com.netease.ps.framework.view.OnViewClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ShareTeamClickListener extends OnViewClickListener {
    /**
     * Null selects the team-message path; non-null selects the chat-room path.
     */
    public final NimTeamAdapter roomInfo;
    public final ContactAdapter adapter;
    /**
     * Positions are resolved against adapter.groups when the confirm button is clicked, so the
     * destination is whichever team sits at those indices at that moment.
     */
    public final int groupPosition;
    public final int childPosition;

    public ShareTeamClickListener(NimTeamAdapter nimTeamAdapter, ContactAdapter contactAdapter, int groupPosition, int childPosition) {
        super();
        this.roomInfo = nimTeamAdapter;
        this.adapter = contactAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onViewClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        NimTeamAdapter nimTeamAdapter = this.roomInfo;
        if (nimTeamAdapter != null) {
            Context context = this.adapter.activity;
            RoomInfo room = nimTeamAdapter.roomInfo;
            String roomId = room.roomId;
            String roomName = room.name;
            String signKey = ApiSigning.getSignKey();
            String account = AppState.currentAccount;
            Team team = this.adapter.selectedTeam;
            // selectedTeam must be set; otherwise checkNotNull throws NullPointerException.
            Intrinsics.checkNotNull(team);
            String id = team.getId();
            int defaultState = ChatRoomActivity.DEFAULT_STATE;
            Intent intent = new Intent();
            intent.setClass(context, ChatRoomActivity.class);
            intent.putExtra("room_id", roomId);
            intent.putExtra("room_name", roomName);
            // The intent passes mode 0 with empty pwd and link, the signing key as app_key, and
            // the current account.
            intent.putExtra("mode", 0);
            intent.putExtra("app_key", signKey);
            intent.putExtra("account", account);
            intent.putExtra("pwd", "");
            intent.putExtra("link", "");
            intent.putExtra("share_team_id", id);
            intent.addFlags(536870912);
            context.startActivity(intent);
        } else {
            Team team2 = this.adapter.selectedTeam;
            Intrinsics.checkNotNull(team2);
            String id = team2.getId();
            TeamShareAttachment teamShareAttachment = new TeamShareAttachment(id);
            // The message is addressed to the tapped team, while the attachment names the shared
            // team; the message is sent before the session opens.
            IMMessage message = MessageBuilder.createCustomMessage(this.adapter.groups.get(this.groupPosition).teams.get(this.childPosition).getId(), SessionTypeEnum.Team, teamShareAttachment);
            NIMClient.getService(MsgService.class).sendMessage(message, false);
            ContactAdapter contactAdapter2 = this.adapter;
            NimUIKit.startTeamSession(contactAdapter2.activity, contactAdapter2.groups.get(this.groupPosition).teams.get(this.childPosition).getId());
        }
        // Runs on both paths after the navigation call.
        this.adapter.activity.finish();
    }
}
