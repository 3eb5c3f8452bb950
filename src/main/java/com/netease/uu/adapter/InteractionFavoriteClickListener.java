/*
 * Handles a click on an interaction message that may open a share dialog for a post. It first logs
 * a like-click or favorite-click event, depending on the message type. A deleted post subject then
 * shows a toast. A post with a non-empty community id opens the share dialog. Any other case does
 * nothing more. The extra JSON is parsed separately for logging and for the dialog.
 */
package com.netease.uu.adapter;

import android.view.View;

import listener.ViewClickListener;
import app.eventlog.EventLogger;
import com.netease.sj.R;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.log.community.InteractiveFavoriteItemClick;
import com.netease.uu.model.log.community.InteractiveLikeItemClick;
import com.netease.uu.widget.UUToast;
import share.CommentShareDialog;
import util.DataChecks;
import json.JsonConverter;

public final class InteractionFavoriteClickListener extends ViewClickListener {
    public final InteractionMessageAdapter.InteractionMessageHolder holder;
    public final InteractionNotification notification;

    public InteractionFavoriteClickListener(InteractionMessageAdapter.InteractionMessageHolder interactionMessageHolder, InteractionNotification interactionNotification) {
        this.holder = interactionMessageHolder;
        this.notification = interactionNotification;
    }

    @Override
    public final void onViewClick(View view) {
        String communityId;
        // Message type 1 logs a like-click and type 2 logs a favorite-click. Other types log
        // nothing but still go through the checks below.
        if (this.notification.messageType == 1) {
            // The log entry needs the post's gid and community id, so a parse result without a
            // posts object skips logging but not the rest of the click.
            Extra extra = new JsonConverter().fromJson(this.notification.extraString, Extra.class);
            if (!(extra == null || extra.posts == null)) {
                EventLogger.Holder.INSTANCE.log(new InteractiveLikeItemClick(this.notification.id, this.notification.subject.id, extra.posts.getGid(), extra.posts.getCommunityId()));
            }
        } else if (this.notification.messageType == 2) {
            Extra extra = new JsonConverter().fromJson(this.notification.extraString, Extra.class);
            if (!(extra == null || extra.posts == null)) {
                EventLogger.Holder.INSTANCE.log(new InteractiveFavoriteItemClick(this.notification.id, this.notification.subject.id, extra.posts.getGid(), extra.posts.getCommunityId()));
            }
        }
        InteractionMessageAdapter.InteractionMessageHolder interactionMessageHolder = this.holder;
        InteractionNotification interactionNotification = this.notification;
        // Only type-1 notifications whose subject is marked deleted fall through to the toast. A
        // deleted subject on any other type goes into this branch and ends silently.
        if ((interactionNotification.type != 1 || !interactionNotification.subject.deleted)) {
            if (interactionNotification.type == 1) {
                // The extra JSON is parsed again here, independently of the parse done for
                // logging.
                Extra extra2 = new JsonConverter().fromJson(interactionNotification.extraString, Extra.class);
                if (!(extra2 == null || extra2.posts == null)) {
                    communityId = extra2.posts.getCommunityId();
                    // An empty or missing community id, or missing posts data, falls through to
                    // the plain return, so no dialog is shown.
                    if (DataChecks.isNotEmpty(communityId)) {
                        // The dialog is built on the adapter's activity and gets the post URL,
                        // community id, notification id as the comment id, and the post category
                        // before it is shown.
                        CommentShareDialog create = CommentShareDialog.create(interactionMessageHolder.adapter.activity);
                        create.postUrl = interactionNotification.getPostUrl();
                        create.setCommunityId(communityId);
                        create.setCommentId(interactionNotification.getId());
                        create.setCategory(extra2.posts.category);
                        create.show();
                        return;
                    }
                }
            }
            // Reached for non-type-1 notifications and for type-1 posts that lack usable extra
            // data. The click has no visible effect.
            return;
        }
        // Only a type-1 notification with a deleted subject reaches this toast.
        UUToast.display(R.string.content_was_deleted);
    }
}
