/*
 * On tapping a row of the room list, opens ChatRoomActivity for that room. The mode and
 * credentials are read from the fragment's fields at the moment of the tap, so a later change to
 * those fields affects the next tap. Long presses are ignored.
 */
package lib.core.chatroom.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.ps.chatroom.activity.ChatRoomActivity;
import com.netease.ps.chatroom.fragment.ChatRoomListFragment;

/**
 * A tap on a room of the list enters it, with the list's mode, app key, account, password and
 * link (independent mode enters as that account).
 */
public final class RoomItemTouchListener extends SimpleClickListener {
    public final ChatRoomListFragment fragment;

    public RoomItemTouchListener(ChatRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter's rows are the ChatRoomInfo list set by ChatRoomsResultRunnable; the
        // position comes from the click.
        ChatRoomInfo room = (ChatRoomInfo) fragment.adapter.getItem(position);
        // Only the room's id and name come from the row; every other extra is the same for all
        // rooms in the list.
        Intent intent = new Intent(view.getContext(), ChatRoomActivity.class)
                .putExtra(ChatRoomActivity.EXTRA_ROOM_ID, room.getRoomId())
                .putExtra(ChatRoomActivity.EXTRA_ROOM_NAME, room.getName())
                .putExtra(ChatRoomActivity.EXTRA_MODE, fragment.mode)
                .putExtra(ChatRoomActivity.EXTRA_APP_KEY, fragment.appKey)
                .putExtra(ChatRoomActivity.EXTRA_ACCOUNT, fragment.account)
                .putExtra(ChatRoomActivity.EXTRA_PWD, fragment.password)
                .putExtra(ChatRoomActivity.EXTRA_LINK, fragment.link);
        fragment.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
