/*
 * Click handler that shares a team with one contact by sending a custom message that carries only
 * the team id. It then opens the chat with that contact and finishes the current activity.
 */
package app.chat;

import android.app.Activity;
import android.view.View;

import listener.ViewClickListener;
import com.netease.nim.session.SessionHelper;
import com.netease.nim.session.extension.TeamShareAttachment;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import kotlin.jvm.internal.Intrinsics;

public final class TeamShareClickListener extends ViewClickListener {
    public final IContact contact;
    public final Activity activity;
    public final Team team;

    public TeamShareClickListener(Team team, IContact iContact, Activity activity) {
        this.team = team;
        this.contact = iContact;
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Only the team id goes into TeamShareAttachment, and the session type is P2P because the
        // message goes to the contact, not into the team.
        IMMessage createCustomMessage = MessageBuilder.createCustomMessage(contact.getContactId(), SessionTypeEnum.P2P, new TeamShareAttachment(this.team.getId()));
        NIMClient.getService(MsgService.class).sendMessage(createCustomMessage, false);
        SessionHelper.startP2PSession(this.activity, contact.getContactId());
        // finish runs right after the session is started, without waiting for the send result.
        this.activity.finish();
    }
}
