/*
 * Routes a click on a moment item to the holder's comment callback with the notification's comment
 * id and the subject's read-only flag. The comment id must be non-null, or the check throws before
 * the callback runs. The holder must also have its comment callback set, because it is invoked
 * directly.
 */
package com.netease.uu.community.adapter;

import android.view.View;

import com.netease.uu.model.comment.InteractionNotification;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MomentCidClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final MomentAdapter.MomentViewHolder holder;
    public final InteractionNotification notification;

    public MomentCidClickListener(MomentAdapter.MomentViewHolder holder, InteractionNotification notification) {
        super(1);
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    public final Unit invoke(View view) {

        kotlin.jvm.functions.Function2<String, Boolean, Unit> commentClickCallback = this.holder.onCommentClick;
        String cid = this.notification.getCid();
        Intrinsics.checkNotNullExpressionValue(cid, "moment.cid");
        commentClickCallback.invoke(cid, this.notification.subject.readOnly);

        return Unit.INSTANCE;
    }
}
