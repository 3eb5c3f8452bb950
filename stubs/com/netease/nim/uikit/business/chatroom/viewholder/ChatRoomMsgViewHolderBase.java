// Stand-in for the IM UIKit's ChatRoomMsgViewHolderBase (the maker's UIKit library is not
// fetched): the content part of one chat-room message row; rows work as in a session's list.
package com.netease.nim.uikit.business.chatroom.viewholder;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public abstract class ChatRoomMsgViewHolderBase extends MsgViewHolderBase {
    public ChatRoomMsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** Lets listener classes hand a content tap to the holder. */
    public static void onViewClick(ChatRoomMsgViewHolderBase holder, android.view.View view) {
        holder.onItemClick();
    }
}
