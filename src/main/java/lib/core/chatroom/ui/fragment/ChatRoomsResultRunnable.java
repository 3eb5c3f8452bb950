/*
 * Posted with the result of a room-list request. When the request succeeded, the fetched rooms
 * replace the adapter's data.
 */
package lib.core.chatroom.ui.fragment;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.ps.chatroom.fragment.ChatRoomListFragment;

import java.util.List;

/** The room list's answer on the UI thread: the rooms fetched replace the list's rows. */
public final class ChatRoomsResultRunnable implements Runnable {
    public final ChatRoomListFragment fragment;
    public final boolean success;
    public final List<ChatRoomInfo> chatRooms;

    public ChatRoomsResultRunnable(ChatRoomListFragment fragment, boolean success, List<ChatRoomInfo> chatRooms) {
        this.fragment = fragment;
        this.success = success;
        this.chatRooms = chatRooms;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // On failure nothing runs, so the list keeps its previous rows.
        if (success) {
            fragment.adapter.setNewData(chatRooms);
        }
    }
}
