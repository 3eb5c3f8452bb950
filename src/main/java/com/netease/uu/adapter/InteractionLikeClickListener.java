/*
 * Handles a click on a like interaction. Type-1 messages log a like-click event with the post's
 * gid and community id. The holder's detail opener then runs with true for every message type.
 */
package com.netease.uu.adapter;

import android.view.View;

import listener.ViewClickListener;
import app.eventlog.EventLogger;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.log.community.InteractiveLikeItemClick;
import json.JsonConverter;

public final class InteractionLikeClickListener extends ViewClickListener {
    public final InteractionMessageAdapter.InteractionMessageHolder holder;
    public final InteractionNotification notification;

    public InteractionLikeClickListener(InteractionMessageAdapter.InteractionMessageHolder interactionMessageHolder, InteractionNotification interactionNotification) {
        this.holder = interactionMessageHolder;
        this.notification = interactionNotification;
    }

    @Override
    public final void onViewClick(View view) {
        // Only message type 1 is logged. The detail opener below still runs for every type, and
        // for type 1 even when the extra JSON has no posts.
        if (this.notification.messageType == 1) {
            Extra extra = new JsonConverter().fromJson(this.notification.extraString, Extra.class);
            if (!(extra == null || extra.posts == null)) {
                EventLogger.Holder.INSTANCE.log(new InteractiveLikeItemClick(this.notification.id, this.notification.subject.id, extra.posts.getGid(), extra.posts.getCommunityId()));
            }
        }
        // This listener passes true to the shared detail opener; the mark-read listener passes
        // false for the same notification.
        InteractionMessageAdapter.InteractionMessageHolder.openDetail(this.holder, true, this.notification);
    }
}
