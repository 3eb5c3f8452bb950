package com.netease.ps.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * Avatar view of chat-room members and the room creator. Members of a room carry their avatar url
 * with them, so the url is loaded directly; the room id only names whose room it is.
 */
public class ChatRoomImageView extends HeadImageView {
    public ChatRoomImageView(Context context) {
        super(context);
    }

    public ChatRoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAvatar(String roomId, String url) {
        loadAvatar(url);
    }
}
