/*
 * Handles a tap on a community row in search results. It logs a list-item click event tagged with
 * the "search" source and the community id, then opens that community's screen from the row's
 * context.
 */
package com.netease.uu.community.adapter;

import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.community.model.CommunityInfo;

import app.eventlog.EventLogger;

import app.community.log.CommunityListItemClickLog;

public final class CategoryCommunityClickListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {

    public final CommunityInfo info;
    public final SearchCommunityAdapter.CategoryCommunityHolder holder;

    public CategoryCommunityClickListener(CommunityInfo communityInfo, SearchCommunityAdapter.CategoryCommunityHolder categoryCommunityHolder) {
        super(1);
        this.info = communityInfo;
        this.holder = categoryCommunityHolder;
    }

    @Override
    public final kotlin.Unit invoke(android.view.View obj) {
        // The id is checked for null before logging, so a community without an id throws here,
        // before any event is sent or any screen is opened.
        String coid = this.info.getCommunityId();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coid, "coid");
        EventLogger.logEvent(new CommunityListItemClickLog("search", coid));
        SearchCommunityAdapter.CategoryCommunityHolder holder = this.holder;
        CommunityActivity.start(holder.itemView.getContext(), this.info.getCommunityId(), null, null);
        return kotlin.Unit.INSTANCE;
    }
}
