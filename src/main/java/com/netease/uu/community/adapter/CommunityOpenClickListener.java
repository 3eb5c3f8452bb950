/*
 * Click handler that opens the community page for a bound list item. It ignores the clicked view,
 * takes the context from the holder's item view and, unlike the entry click action, logs nothing
 * before starting the activity.
 */
package com.netease.uu.community.adapter;

import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.community.model.CommunityInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CommunityOpenClickListener extends Lambda<Unit> implements Function1<android.view.View, Unit> {
    public final CategoryCommunityAdapter.CategoryCommunityHolder holder;
    public final CommunityInfo info;

    public CommunityOpenClickListener(CategoryCommunityAdapter.CategoryCommunityHolder holder, CommunityInfo info) {
        super(1);
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final Unit invoke(android.view.View view) {
        CommunityActivity.start(this.holder.itemView.getContext(), this.info.getCommunityId(), null, null);
        return Unit.INSTANCE;
    }
}
