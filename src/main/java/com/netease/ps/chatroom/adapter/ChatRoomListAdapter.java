/*
 * Adapter that draws ChatRoomInfo items in chat_room_item cells. convert casts each item, and
 * bindRoom sets the background, cover image, room name and online count.
 */
package com.netease.ps.chatroom.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;

import lib.core.chatroom.ui.helper.ChatRoomCoverLoader;

public class ChatRoomListAdapter extends BaseQuickAdapter {

    public ChatRoomListAdapter(RecyclerView view) {
        // Passes null as the initial data, so the list starts empty until items are supplied
        // through the base adapter.
        super(view, R.layout.chat_room_item, null);
    }

    public void bindRoom(BaseViewHolder holder, ChatRoomInfo room) {
        holder.getConvertView().setBackgroundResource(R.drawable.nim_list_item_bg_selecter);
        ImageView imageView = (ImageView) holder.getView(R.id.cover_image);
        ChatRoomCoverLoader.loadCover(room.getRoomId(), imageView, false);
        holder.setText(R.id.tv_name, room.getName());
        TextView onlineCount = holder.getView(R.id.tv_online_count);
        // Counts under 10000 are shown as plain numbers. Larger counts are divided by 10000, shown
        // with one decimal and given the 万 suffix, so 12345 becomes 1.2345 and then "1.2万".
        if (room.getOnlineUserCount() < 10000) {
            onlineCount.setText(String.valueOf(room.getOnlineUserCount()));
        } else if (room.getOnlineUserCount() >= 10000) {
            onlineCount.setText(String.format("%.1f", (float) room.getOnlineUserCount() / 10000) + "万");
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object room, int position, boolean isScrolling) {
        // Every item must be a ChatRoomInfo, or the cast throws ClassCastException.
        bindRoom(holder, (ChatRoomInfo) room);
    }
}
