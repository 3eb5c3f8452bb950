// Stand-in for the IM SDK's EnterChatRoomData (the maker's SDK is not fetched): the room to enter.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class EnterChatRoomData implements Serializable {
    private final String roomId;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() { return roomId; }

    private ChatRoomIndependentCallback independentCallback;
    private String account;
    private String token;

    /** Independent mode: the room is entered as account/token, its addresses asked of callback. */
    public void setIndependentMode(ChatRoomIndependentCallback callback, String account, String token) {
        this.independentCallback = callback;
        this.account = account;
        this.token = token;
    }

    public String getAccount() { return account; }
}
