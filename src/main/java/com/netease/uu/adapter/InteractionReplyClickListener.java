/*
 * Handles the reply action on an interaction message by passing the notification's user, ids and,
 * for type-1 notifications, the parsed extra data to the adapter callback's share method. Type 1
 * also logs a reply-click event when a community id can be found. The callback must be a
 * CommentActionListener for either branch to work.
 */
package com.netease.uu.adapter;

import android.view.View;

import listener.ViewClickListener;
import app.eventlog.EventLogger;
import app.social.ui.CommentActionListener;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.log.community.PostReplyClickLog;
import json.JsonConverter;

public final class InteractionReplyClickListener extends ViewClickListener {
    public final InteractionMessageAdapter.InteractionMessageHolder holder;
    public final InteractionNotification notification;

    public InteractionReplyClickListener(InteractionMessageAdapter.InteractionMessageHolder interactionMessageHolder, InteractionNotification interactionNotification) {
        this.holder = interactionMessageHolder;
        this.notification = interactionNotification;
    }

    @Override
    public final void onViewClick(View view) {
        // Only type-1 notifications carry post extra data into the callback. Every other type goes
        // to the branch below with null in its place.
        if (this.notification.type == 1) {
            Extra extra = new JsonConverter().fromJson(this.notification.extraString, Extra.class);
            if (!(extra == null || extra.posts == null)) {
                String communityId = extra.posts.getCommunityId();
                // Logging is skipped when there is no community id, but the share call below still
                // happens.
                if (communityId != null) {
                    // The constant 4 is passed as the reply-click log's third field.
                    EventLogger.Holder.INSTANCE.log(new PostReplyClickLog(this.notification.getId(), communityId, 4));
                }
            }
            InteractionMessageAdapter.InteractionCallback interactionCallback = this.holder.adapter.callback;
            User user = this.notification.user;
            // The extra JSON is parsed a second time. That result is passed on even if it is null
            // or lacks posts.
            Extra extra2 = new JsonConverter().fromJson(this.notification.extraString, Extra.class);
            String id = this.notification.getId();
            String cid = this.notification.getCid();
            String rid = this.notification.getRid();
            // The adapter callback is cast to CommentActionListener. A callback of another type
            // throws ClassCastException here.
            CommentActionListener commentActionListener = (CommentActionListener) interactionCallback;
            commentActionListener.shareInteraction(user, extra2, id, cid, rid);
            return;
        }
        InteractionMessageAdapter.InteractionCallback interactionCallback2 = this.holder.adapter.callback;
        User user2 = this.notification.user;
        String id2 = this.notification.getId();
        String cid2 = this.notification.getCid();
        String rid2 = this.notification.getRid();
        CommentActionListener commentActionListener2 = (CommentActionListener) interactionCallback2;
        // Same call as the type-1 branch, with null where the extra data would be.
        commentActionListener2.shareInteraction(user2, null, id2, cid2, rid2);
    }
}
