// Stand-in for the IM SDK's FriendService: friends, black list and mutes kept by LocalIm.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.List;
import java.util.Map;

public interface FriendService {
    InvocationFuture<Void> addFriend(AddFriendData data);

    InvocationFuture<Void> deleteFriend(String account);

    /** With deleteAlias the friend's alias goes too; the stand-in keeps no aliases. */
    default InvocationFuture<Void> deleteFriend(String account, boolean deleteAlias) {
        return deleteFriend(account);
    }

    List<String> getFriendAccounts();

    boolean isMyFriend(String account);

    InvocationFuture<Void> addToBlackList(String account);

    InvocationFuture<Void> removeFromBlackList(String account);

    boolean isInBlackList(String account);

    InvocationFuture<Void> setMessageNotify(String account, boolean notice);

    boolean isNeedMessageNotify(String account);

    /** The friend with its alias, or null when account is no friend. */
    Friend getFriendByAccount(String account);

    InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields);

    /** Answers the friend request account sent: agreed, both are friends. */
    InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree);
}
