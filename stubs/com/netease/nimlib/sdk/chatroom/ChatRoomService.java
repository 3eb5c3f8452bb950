// Stand-in for the IM SDK's ChatRoomService (the maker's SDK is not fetched): entering and leaving
// a room and sending into it.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

public interface ChatRoomService {
    AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount);

    void exitChatRoom(String roomId);

    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    /** The room's messages sent at or before startTime, newest first, at most limit. */
    InvocationFuture<java.util.List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit);

    /** The room's members of the asked kind, at most limit. */
    InvocationFuture<java.util.List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember>> fetchRoomMembers(String roomId, com.netease.nimlib.sdk.chatroom.constant.MemberQueryType type, long time, int limit);
}
