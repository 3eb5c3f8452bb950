// Stand-in for the IM SDK's MemberQueryType (the maker's SDK is not fetched): which members of a
// chat room a query lists.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    /** The members in the room now. */
    ONLINE_NORMAL
}
