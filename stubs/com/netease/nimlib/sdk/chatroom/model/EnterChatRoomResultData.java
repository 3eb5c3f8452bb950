// Stand-in for the IM SDK's EnterChatRoomResultData (the maker's SDK is not fetched): the room
// entered and the entering account as a member of it.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class EnterChatRoomResultData implements Serializable {
    private final String roomId;
    private final ChatRoomInfo roomInfo;
    private final ChatRoomMember member;

    public EnterChatRoomResultData(String roomId, ChatRoomInfo roomInfo, ChatRoomMember member) {
        this.roomId = roomId;
        this.roomInfo = roomInfo;
        this.member = member;
    }

    public String getRoomId() { return roomId; }

    public ChatRoomInfo getRoomInfo() { return roomInfo; }

    public ChatRoomMember getMember() { return member; }
}
