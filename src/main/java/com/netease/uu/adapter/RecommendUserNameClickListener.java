/*
 * Click handler on a recommended user's name that opens that user's profile screen with the
 * "RECOMMEND_USER" source tag.
 */
package com.netease.uu.adapter;

import android.content.Context;

import com.netease.uu.community.activity.UserCenterActivity;
import com.netease.uu.model.RecommendFollowUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecommendUserNameClickListener extends Lambda<Unit> implements Function1<android.view.View, Unit> {
    public final RecommendUserAdapter.RecommendUserViewHolder holder;
    public final RecommendFollowUser user;

    public RecommendUserNameClickListener(RecommendUserAdapter.RecommendUserViewHolder recommendUserViewHolder, RecommendFollowUser recommendFollowUser) {
        super(1);
        this.holder = recommendUserViewHolder;
        this.user = recommendFollowUser;
    }

    @Override
    public final Unit invoke(android.view.View obj) {
        UserCenterActivity.Companion companion = UserCenterActivity.Companion;
        Context context = this.holder.binding.getRoot().getContext();
        // The user id comes from the item captured when the listener was built, not from the row's
        // current position.
        companion.open(context, this.user.getId(), "RECOMMEND_USER");
        return Unit.INSTANCE;
    }
}
