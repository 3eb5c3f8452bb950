/*
 * Opens the comment behind a moment message by calling the holder's comment callback with an id
 * and the subject's read-only flag; the callback must be set on the holder.
 */
package com.netease.uu.community.adapter;

import android.view.View;

import com.netease.uu.model.comment.InteractionNotification;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MomentMessageClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final InteractionNotification notification;
    public final MomentAdapter.MomentViewHolder holder;

    public MomentMessageClickListener(InteractionNotification notification, MomentAdapter.MomentViewHolder holder) {
        super(1);
        this.notification = notification;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(View view) {

        // Prefer the message id and fall back to the comment id.
        String messageId = notification.messageId;
        // Example: a notification with message id m1 and comment id c1 passes m1. With no message
        // id it passes c1, and if both are null the check below throws before the callback runs.
        String id = messageId == null ? notification.getCid() : messageId;

        kotlin.jvm.functions.Function2<String, Boolean, Unit> commentClickCallback = this.holder.onCommentClick;
        Intrinsics.checkNotNullExpressionValue(id, "id");
        commentClickCallback.invoke(id, this.notification.subject.readOnly);

        return Unit.INSTANCE;
    }
}
