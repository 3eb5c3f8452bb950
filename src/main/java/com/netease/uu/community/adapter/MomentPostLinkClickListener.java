/*
 * Opens the post behind a moment notification, or shows a content-deleted toast when the subject
 * is marked deleted. For a post that is not deleted it passes the community id, post id and post
 * URL to the holder's post callback.
 */
package com.netease.uu.community.adapter;

import android.view.View;

import com.netease.sj.R;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.widget.UUToast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MomentPostLinkClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final InteractionNotification notification;
    public final MomentAdapter.MomentViewHolder holder;

    public MomentPostLinkClickListener(InteractionNotification notification, MomentAdapter.MomentViewHolder holder) {
        super(1);
        this.notification = notification;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(View view) {
        if (notification.subject.deleted) {
            UUToast.display(R.string.content_was_deleted);
        } else {
            kotlin.jvm.functions.Function3<String, String, String, Unit> postClickCallback = this.holder.onPostClick;

            // Community info is read without a check here, so a notification reaching this branch
            // needs community info. The post id must also be non-null, or the check throws before
            // the callback runs.
            String coid = this.notification.communityInfo.getId();
            String postId = this.notification.subject.id;
            Intrinsics.checkNotNullExpressionValue(postId, "moment.subject.id");
            String postUrl = notification.getPostUrl();
            postClickCallback.invoke(coid, postId, postUrl);
        }

        return Unit.INSTANCE;
    }
}
