/*
 * Observer that dispatches on type. Type 0 handles being kicked out of a chat room: it toasts the
 * reason and leaves the room. Any other type records a stick-top session change in StickTopCache,
 * with false as the flag, and then refreshes the recent contacts fragment.
 */
package app.chat.listener;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.cache.StickTopCache;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.ps.chatroom.activity.ChatRoomActivity;
import com.netease.ps.im.fragment.RecentContactsFragment;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Objects;

public final class EventObserver implements Observer, Serializable {
    public final int type;
    public final Object target;

    public EventObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public final void onEvent(Object event) {
        // The target and event casts must match type, or onEvent throws ClassCastException.
        switch (this.type) {
            case 0:
                ChatRoomActivity chatRoomActivity = (ChatRoomActivity) this.target;
                ChatRoomKickOutEvent chatRoomKickOutEvent = (ChatRoomKickOutEvent) event;
                Objects.requireNonNull(chatRoomActivity);
                ToastHelper.showToast(chatRoomActivity, "被踢出聊天室，原因:" + chatRoomKickOutEvent.getReason());
                chatRoomActivity.leaveRoom();
                return;
            default:
                RecentContactsFragment recentContactsFragment = (RecentContactsFragment) this.target;
                StickTopSessionInfo stickTopSessionInfo = (StickTopSessionInfo) event;
                // This throws on a null fragment before the cache is touched, so a null target
                // changes no state.
                Intrinsics.checkNotNullParameter(recentContactsFragment, "this$0");
                StickTopCache.recordStickTop(stickTopSessionInfo, false);
                recentContactsFragment.refreshMessages(false);
                return;
        }
    }
}
