package lib.core.chatroom.ui.helper;

import android.widget.ImageView;

import com.netease.sj.R;

/**
 * Puts a chat room's cover into a list cell. Rooms carry no cover picture of their own, so every
 * room shows the default cover; a blurred cover is drawn dimmed.
 */
public final class ChatRoomCoverLoader {
    private ChatRoomCoverLoader() {
    }

    public static void loadCover(String roomId, ImageView imageView, boolean blur) {
        imageView.setImageResource(R.drawable.img_cover_default);
        imageView.setImageAlpha(blur ? 128 : 255);
    }
}
