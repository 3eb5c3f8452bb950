/*
 * Opens the community attached to an interaction notification in the moments list. It reads the
 * community id and post id from the notification and picks a log source from the adapter's view
 * mode. It then records a community-entry click and starts the community activity from the
 * holder's activity.
 */
package com.netease.uu.community.adapter;

import android.view.View;

import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.SimpleCommunityInfo;
import com.netease.uu.model.comment.InteractionNotification;

import app.community.log.PostItemCommunityEntryClickLog;
import app.eventlog.EventLogger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class InteractionCommunityClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final InteractionNotification notification;
    public final MomentAdapter adapter;
    public final MomentAdapter.MomentViewHolder holder;

    public InteractionCommunityClickListener(InteractionNotification notification, MomentAdapter adapter, MomentAdapter.MomentViewHolder holder) {
        super(1);
        this.notification = notification;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(View view) {
        // The notification must carry community info and a post id; the checks throw before
        // anything is logged or opened.
        SimpleCommunityInfo simpleCommunityInfo = this.notification.communityInfo;
        Intrinsics.checkNotNull(simpleCommunityInfo);
        String coid = simpleCommunityInfo.getId();
        String postId = this.notification.subject.id;
        Intrinsics.checkNotNullExpressionValue(postId, "moment.subject.id");

        // The log source follows the tab the adapter is showing.
        PostItemCommunityEntryClickLog log;
        int viewMode = this.adapter.viewMode;
        // Mode 1 maps to interaction_tab and mode 2 to like_tab, while mode 0 and any other value
        // map to publish_tab; for example, a view mode of 5 logs publish_tab.
        if (viewMode != 0) {
            if (viewMode != 1) {
                if (viewMode != 2) {
                    log = new PostItemCommunityEntryClickLog("publish_tab", coid, postId);
                } else {
                    log = new PostItemCommunityEntryClickLog("like_tab", coid, postId);
                }
            } else {
                log = new PostItemCommunityEntryClickLog("interaction_tab", coid, postId);
            }
        } else {
            log = new PostItemCommunityEntryClickLog("publish_tab", coid, postId);
        }

        EventLogger.logEvent(log);
        UUActivity context = this.holder.activity;
        // The launch reads the same community info field again, so it opens the community that was
        // just logged.
        SimpleCommunityInfo simpleCommunityInfo2 = this.notification.communityInfo;
        Intrinsics.checkNotNull(simpleCommunityInfo2);
        String communityId = simpleCommunityInfo2.getId();
        CommunityActivity.start(context, communityId, null, null);
        return Unit.INSTANCE;
    }
}
