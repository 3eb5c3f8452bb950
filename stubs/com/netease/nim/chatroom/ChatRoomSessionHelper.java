// Stand-in for the IM UIKit demo's chat room helper (it registers chat room message view holders
// with the maker's UIKit, not fetched): the chat room stand-in parses custom messages with the
// parser SessionHelper.init registers, so init makes sure that one is registered.
package com.netease.nim.chatroom;

import com.netease.nim.session.SessionHelper;

public final class ChatRoomSessionHelper {
    private ChatRoomSessionHelper() {
    }

    public static void init() {
        SessionHelper.registerCustomAttachmentParser();
    }
}
