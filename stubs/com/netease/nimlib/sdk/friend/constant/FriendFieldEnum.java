// Stand-in for the IM SDK's FriendFieldEnum: the friend fields that can be updated (the alias only).
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    ALIAS
}
