package tabtype;

import com.netease.nim.uikit.R;
import com.netease.ps.chatroom.fragment.tab.ChatRoomTabFragment;
import com.netease.ps.chatroom.fragment.tab.MessageTabFragment;

/**
 * The chat room's tabs, in pager order: the fragment class of each page, its title and the layout
 * the page inflates the first time it becomes current.
 */
public enum TabType2 {
    CHAT_ROOM_MESSAGE(MessageTabFragment.class, R.string.chat_room_message_tab_title, R.layout.chat_room_message_tab);

    public final Class<? extends ChatRoomTabFragment> clazz;
    public final int titleId;
    public final int layoutId;

    TabType2(Class<? extends ChatRoomTabFragment> clazz, int titleId, int layoutId) {
        this.clazz = clazz;
        this.titleId = titleId;
        this.layoutId = layoutId;
    }
}
