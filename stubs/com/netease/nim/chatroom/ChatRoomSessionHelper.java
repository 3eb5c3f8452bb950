// Stand-in for the IM UIKit demo's chat room helper (it registers chat room message view holders
// with the maker's UIKit, not fetched): the chat room stand-in parses custom messages with the
// parser SessionHelper.init registers, so init makes sure that one is registered, and registers
// the app's chat room cards for the shared team and link.
package com.netease.nim.chatroom;

import com.netease.nim.session.SessionHelper;
import com.netease.nim.session.extension.TeamShareAttachment;
import com.netease.nim.session.extension.UrlItemShareAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.ps.chatroom.viewholder.ChatRoomMsgViewHolderTeamShare;
import com.netease.ps.chatroom.viewholder.ChatRoomMsgViewHolderUrlItemShare;

public final class ChatRoomSessionHelper {
    private ChatRoomSessionHelper() {
    }

    public static void init() {
        SessionHelper.registerCustomAttachmentParser();
        NimUIKit.registerChatRoomMsgItemViewHolder(TeamShareAttachment.class, ChatRoomMsgViewHolderTeamShare.class);
        NimUIKit.registerChatRoomMsgItemViewHolder(UrlItemShareAttachment.class, ChatRoomMsgViewHolderUrlItemShare.class);
    }
}
