// Stand-in for the IM SDK's ChatRoomService (the maker's SDK is not fetched): only leaving a room.
package com.netease.nimlib.sdk.chatroom;

public interface ChatRoomService {
    void exitChatRoom(String roomId);
}
