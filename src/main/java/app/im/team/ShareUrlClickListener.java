/*
 * Confirm action for sharing adapter.shareContent to a chosen destination. If roomInfo is set, the
 * content goes onto the ChatRoomActivity intent as share_url_item, along with the room's id and
 * name. Otherwise it is built into a team message and sent, and the target team's session is
 * opened. That message is an image message from imagePath when isImage is true, and otherwise a
 * custom message carrying a UrlItemShareAttachment. The adapter's activity is finished afterwards
 * on either path.
 */
package app.im.team;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.session.extension.UrlItemShareAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.ps.chatroom.activity.ChatRoomActivity;
import com.netease.ps.im.adapter.ContactAdapter;

import app.host.ApiSigning;
import app.im.AppState;
import app.im.response.NimTeamAdapter;
import app.im.response.RoomInfo;
import share.ShareContent;
import com.netease.ps.framework.view.OnViewClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ShareUrlClickListener extends OnViewClickListener {
    /**
     * Non-null means the content is shared into that chat room instead of a team.
     */
    public final NimTeamAdapter roomInfo;
    public final ContactAdapter adapter;
    public final int groupPosition;
    public final int childPosition;

    public ShareUrlClickListener(NimTeamAdapter nimTeamAdapter, ContactAdapter contactAdapter, int groupPosition, int childPosition) {
        super();
        this.roomInfo = nimTeamAdapter;
        this.adapter = contactAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onViewClick(View v) {
        IMMessage message;
        Intrinsics.checkNotNullParameter(v, "v");
        NimTeamAdapter nimTeamAdapter = this.roomInfo;
        if (nimTeamAdapter != null) {
            Context context = this.adapter.activity;
            RoomInfo room = nimTeamAdapter.roomInfo;
            String roomId = room.roomId;
            String roomName = room.name;
            String signKey = ApiSigning.getSignKey();
            String account = AppState.currentAccount;
            // This path doesn't null-check shareContent; it is put on the intent as it is.
            ShareContent shareContent = this.adapter.shareContent;
            int defaultState = ChatRoomActivity.DEFAULT_STATE;
            Intent intent = new Intent();
            intent.setClass(context, ChatRoomActivity.class);
            intent.putExtra("room_id", roomId);
            intent.putExtra("room_name", roomName);
            intent.putExtra("mode", 0);
            intent.putExtra("app_key", signKey);
            intent.putExtra("account", account);
            intent.putExtra("pwd", "");
            intent.putExtra("link", "");
            intent.putExtra("share_url_item", shareContent);
            intent.addFlags(536870912);
            context.startActivity(intent);
        } else {
            ShareContent shareContent2 = this.adapter.shareContent;
            // On the team path shareContent must be non-null, or checkNotNull throws
            // NullPointerException.
            Intrinsics.checkNotNull(shareContent2);
            if (shareContent2.isImage) {
                // The destination id comes from the group and child positions at click time.
                String id = this.adapter.groups.get(this.groupPosition).teams.get(this.childPosition).getId();
                SessionTypeEnum sessionTypeEnum = SessionTypeEnum.Team;
                ShareContent shareContent3 = this.adapter.shareContent;
                Intrinsics.checkNotNull(shareContent3);
                // imagePath is wrapped in a File and handed to createImageMessage as the image to
                // send.
                message = MessageBuilder.createImageMessage(id, sessionTypeEnum, new File(shareContent3.imagePath));
            } else {
                UrlItemShareAttachment urlItemShareAttachment = new UrlItemShareAttachment(this.adapter.shareContent);
                ContactAdapter contactAdapter = this.adapter;
                message = MessageBuilder.createCustomMessage(contactAdapter.groups.get(this.groupPosition).teams.get(this.childPosition).getId(), SessionTypeEnum.Team, urlItemShareAttachment);
            }
            // Both message kinds are sent the same way, and then the team's session opens.
            NIMClient.getService(MsgService.class).sendMessage(message, false);
            ContactAdapter contactAdapter2 = this.adapter;
            NimUIKit.startTeamSession(contactAdapter2.activity, contactAdapter2.groups.get(this.groupPosition).teams.get(this.childPosition).getId());
        }
        this.adapter.activity.finish();
    }
}
