/*
 * Click handler for a search-result row. It sends a friend request for the row's user through the
 * IM SDK's FriendService, with VERIFY_REQUEST and an empty message, and hands the outcome to
 * AddFriendRequestCallback.
 */
package com.netease.ps.im.adapter;

import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddFriendLambda extends Lambda implements Function1 {
    public final SearchPersonAdapter.SearchPersonViewHolder holder;
    public final String userId;

    @Override
    public final Object invoke(Object arg) {
        View it = (View) arg;
        SearchPersonAdapter.SearchPersonViewHolder
                searchPersonViewHolder = holder;
        String account = userId;
        // Throws NullPointerException before any request is sent if the holder given at
        // construction is null. Otherwise the holder plays no part in the request.
        Objects.requireNonNull(searchPersonViewHolder);
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, VerifyType.VERIFY_REQUEST, ""))
                .setCallback(new AddFriendRequestCallback());
        return Unit.INSTANCE;
    }

    public AddFriendLambda(SearchPersonAdapter.SearchPersonViewHolder holder, String userId) {
        super(1);
        this.holder = holder;
        this.userId = userId;
    }
}
