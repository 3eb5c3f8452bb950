// Stand-in for the IM SDK's chat-room MemberType (the maker's SDK is not fetched).
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
    UNKNOWN, GUEST, LIMITED, NORMAL, CREATOR, ADMIN, ANONYMOUS
}
