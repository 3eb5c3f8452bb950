// Stand-in for the IM SDK's ChatRoomMessage (the maker's SDK is not fetched): a message sent in a
// chat room; its session id is the room id.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatRoomMessage extends IMMessage {
}
