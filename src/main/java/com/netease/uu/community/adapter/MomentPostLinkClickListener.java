package com.netease.uu.community.adapter;

import android.view.View;

import com.netease.sj.R;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.widget.UUToast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Opens the post a notification refers to, or shows a toast instead when that post was deleted.
 */
public final class MomentPostLinkClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final InteractionNotification notification;
    public final MomentAdapter.MomentViewHolder holder;

    public MomentPostLinkClickListener(InteractionNotification notification, MomentAdapter.MomentViewHolder holder) {
        super(1);
        this.notification = notification;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(View p1) {
        View it = (View) p1;
        // Deleted subjects never reach the post callback.
        if (notification.subject.deleted) {
            UUToast.display(R.string.content_was_deleted);
        } else {
            kotlin.jvm.functions.Function3<String, String, String, Unit> postClickCallback = this.holder.onPostClick;

            String str;
            String coid = this.notification.communityInfo.getId();
            String carId = this.notification.subject.id;
            Intrinsics.checkNotNullExpressionValue(carId, "moment.subject.id");
            str = notification.getPostUrl();
            postClickCallback.invoke(coid, carId, str);
        }

        return Unit.INSTANCE;
    }
}
