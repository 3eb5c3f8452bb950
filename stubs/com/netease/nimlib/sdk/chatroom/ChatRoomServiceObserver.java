// Stand-in for the IM SDK's ChatRoomServiceObserver (the maker's SDK is not fetched): tells when
// the signed-in account is put out of a room.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;

public interface ChatRoomServiceObserver {
    void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register);

    /** Messages said in the rooms the signed-in account is in. */
    void observeReceiveMessage(Observer<java.util.List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage>> observer, boolean register);
}
