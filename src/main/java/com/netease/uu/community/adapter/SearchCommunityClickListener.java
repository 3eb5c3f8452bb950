/*
 * Forwards a tap on a search result row to the adapter's item-click callback, passing that row's
 * community.
 */
package com.netease.uu.community.adapter;

import com.netease.uu.community.model.CommunityInfo;

public final class SearchCommunityClickListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {

    public final CommunityInfo info;
    public final SearchCommunityAdapter adapter;

    public SearchCommunityClickListener(SearchCommunityAdapter searchCommunityAdapter, CommunityInfo communityInfo) {
        super(1);
        this.adapter = searchCommunityAdapter;
        this.info = communityInfo;
    }

    @Override
    public final kotlin.Unit invoke(android.view.View obj) {
        // The callback is read at tap time, not when the listener is built, so a callback set
        // later still applies. When none is set, the tap is ignored.
        kotlin.jvm.functions.Function1<CommunityInfo, kotlin.Unit> onItemClick = this.adapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(this.info);
        }
        return kotlin.Unit.INSTANCE;
    }
}
