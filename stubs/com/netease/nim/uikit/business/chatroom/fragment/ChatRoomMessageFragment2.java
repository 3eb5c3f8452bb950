// Stand-in for the IM UIKit's ChatRoomMessageFragment2 (the maker's UIKit library is not
// fetched): the chat room's message list fragment, with only what the room's message tab calls.
package com.netease.nim.uikit.business.chatroom.fragment;

import androidx.fragment.app.Fragment;

public class ChatRoomMessageFragment2 extends Fragment {
    /**
     * Called when the user leaves the message tab. The stand-in holds no input panel or audio
     * player, so there is nothing to collapse or stop.
     */
    public void onLeave() {
    }
}
