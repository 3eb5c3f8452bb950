/*
 * Toggles a recommended user's checked state and reports the new state with the row's layout
 * position to the holder's action callback.
 */
package com.netease.uu.adapter;

import com.netease.uu.model.RecommendFollowUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecommendUserCheckListener extends Lambda<Unit> implements Function1<android.view.View, Unit> {
    public final RecommendUserAdapter.RecommendUserViewHolder holder;
    public final RecommendFollowUser user;

    public RecommendUserCheckListener(RecommendFollowUser recommendFollowUser, RecommendUserAdapter.RecommendUserViewHolder recommendUserViewHolder) {
        super(1);
        this.user = recommendFollowUser;
        this.holder = recommendUserViewHolder;
    }

    @Override
    public final Unit invoke(android.view.View obj) {
        RecommendFollowUser recommendFollowUser = this.user;
        // The model is flipped in place before the callback runs, so the callback sees the updated
        // value. For example, false becomes true and true is passed on.
        recommendFollowUser.setChecked(!recommendFollowUser.getChecked());
        RecommendUserAdapter.RecommendUserViewHolder recommendUserViewHolder = this.holder;
        // getLayoutPosition gives the row's position in the latest layout pass, which can differ
        // from the adapter position while updates are pending.
        recommendUserViewHolder.onAction.invoke(recommendUserViewHolder.getLayoutPosition(), this.user.getChecked());
        return Unit.INSTANCE;
    }
}
