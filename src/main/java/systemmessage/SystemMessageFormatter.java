/*
 * Builds the text shown for a NIM system message. Team and super-team variants of the same event
 * share one string, with the team named by teamName. Friend messages take their text from the
 * AddFriendNotify event, and any other type shows the message's own content.
 */
package systemmessage;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.sj.R;
import com.netease.uu.utils.ContextUtilsKt;

/**
 * The text of a system message row, without the sender's name (the row puts it in front): what
 * the sender did, and for team messages which team.
 */
public final class SystemMessageFormatter {
    public static String getMessageText(SystemMessage message) {
        Context context = ContextUtilsKt.getContext();
        // Resolved before the switch for every message type, though only the team cases use it.
        String team = teamName(message.getTargetId());
        switch (message.getType()) {
            case ApplyJoinTeam:
            case SuperTeamApply:
                // Unlike the other team strings, this one takes no argument: the team name is
                // appended after a space.
                return context.getString(R.string.team_apply_to_join) + " " + team;
            case TeamInvite:
            case SuperTeamInvite:
                return context.getString(R.string.system_msg_team_invite, team);
            case DeclineTeamInvite:
            case SuperTeamInviteReject:
                return context.getString(R.string.system_msg_decline_team_invite, team);
            case RejectTeamApply:
            case SuperTeamApplyReject:
                return context.getString(R.string.system_msg_reject_team_apply, team);
            case AddFriend:
                return friendText(context, message);
            default:
                // A null content gives an empty string, so the row never receives null.
                return message.getContent() == null ? "" : message.getContent();
        }
    }

    private static String friendText(Context context, SystemMessage message) {
        Object attach = message.getAttachObject();
        // A friend message whose attachment is null or of another type shows no text.
        if (!(attach instanceof AddFriendNotify)) {
            return "";
        }
        switch (((AddFriendNotify) attach).getEvent()) {
            case RECV_ADD_FRIEND_DIRECT:
                return context.getString(R.string.system_msg_add_friend_direct);
            case RECV_AGREE_ADD_FRIEND:
                return context.getString(R.string.system_msg_agree_add_friend);
            case RECV_REJECT_ADD_FRIEND:
                return context.getString(R.string.system_msg_reject_add_friend);
            // Any event other than the three above gets the friend-request text.
            default:
                return context.getString(R.string.system_msg_add_friend_request);
        }
    }

    /** The team's name when the team is known, else its id. */
    private static String teamName(String teamId) {
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        // A known team whose name is null also falls back to the id.
        return team == null || team.getName() == null ? teamId : team.getName();
    }
}
