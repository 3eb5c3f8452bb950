/*
 * Marks a moment as read and opens its post. It posts the notification id as a moment id event on
 * the default event bus, then hands the community id, post id and post URL to the holder's post
 * callback.
 */
package com.netease.uu.community.adapter;

import android.view.View;

import com.netease.uu.model.comment.InteractionNotification;

import app.community.model.MomentId;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;

public final class MomentReadClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final InteractionNotification notification;
    public final MomentAdapter.MomentViewHolder holder;

    public MomentReadClickListener(InteractionNotification notification, MomentAdapter.MomentViewHolder holder) {
        super(1);
        this.notification = notification;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(View view) {
        // The read event goes out before navigation, and the subject's deleted flag is not
        // checked, unlike in the post link listener.
        EventBus.getDefault().post(new MomentId(this.notification.id));

        kotlin.jvm.functions.Function3<String, String, String, Unit> postClickCallback = this.holder.onPostClick;

        String coid = this.notification.communityInfo.getId();
        String postId = this.notification.subject.id;
        // A null post id makes this check throw after the read event has already been posted.
        Intrinsics.checkNotNullExpressionValue(postId, "moment.subject.id");
        String postUrl = notification.getPostUrl();
        postClickCallback.invoke(coid, postId, postUrl);

        return Unit.INSTANCE;
    }
}
