package lib.core.chatroom.ui.fragment;

import com.netease.nim.uikit.common.ui.ptr2.PullToRefreshLayout;
import com.netease.ps.chatroom.fragment.ChatRoomListFragment;

/** Pulling the room list down asks for the rooms again; pulling up is off. */
public final class RefreshListener implements PullToRefreshLayout.OnRefreshListener {
    public final ChatRoomListFragment fragment;

    public RefreshListener(ChatRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh() {
        fragment.loadChatRooms();
    }

    @Override
    public void onPullUpToRefresh() {
    }
}
