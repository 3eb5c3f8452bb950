/*
 * Opens a community page from a list item. It first maps the holder's source to a code and logs a
 * list-item click tagged all, search or followed with the community id. It then starts the
 * community activity with the item view's context and the same id. Logging always comes before the
 * launch.
 */
package com.netease.uu.community.adapter;

import android.content.Context;

import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.community.model.CommunityInfo;

import app.community.log.CommunityListItemClickLog;
import app.eventlog.EventLogger;
import state.LoadStateMapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CommunityEntryClickAction extends Lambda implements Function0 {
    public final CategoryCommunityAdapter.CategoryCommunityHolder holder;
    public final CommunityInfo info;

    public CommunityEntryClickAction(CategoryCommunityAdapter.CategoryCommunityHolder categoryCommunityHolder, CommunityInfo communityInfo) {
        super(0);
        this.holder = categoryCommunityHolder;
        this.info = communityInfo;
    }

    @Override
    public final Object invoke() {
        // Log the click together with the list the community was opened from.
        int mapped = LoadStateMapper.map(this.holder.getFrom());
        // Codes 0, 1 and 2 map to the all, search and followed tags; any other code logs nothing,
        // but the activity still opens.
        if (mapped != 0) {
            if (mapped != 1) {
                if (mapped == 2) {
                    String coid = info.getCommunityId();
                    Intrinsics.checkNotNullParameter(coid, "coid");
                    EventLogger.logEvent(new CommunityListItemClickLog("followed", coid));
                }
            } else {
                String coid2 = info.getCommunityId();
                Intrinsics.checkNotNullParameter(coid2, "coid");
                EventLogger.logEvent(new CommunityListItemClickLog("search", coid2));
            }
        } else {
            String coid3 = info.getCommunityId();
            Intrinsics.checkNotNullParameter(coid3, "coid");
            EventLogger.logEvent(new CommunityListItemClickLog("all", coid3));
        }

        // The two trailing start arguments are passed as null.
        Context context = this.holder.itemView.getContext();
        String communityId = this.info.getCommunityId();
        CommunityActivity.start(context, communityId, null, null);

        return Unit.INSTANCE;
    }
}
