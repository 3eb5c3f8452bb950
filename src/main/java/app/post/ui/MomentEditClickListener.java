/*
 * Click handler for editing a moment post. On each click it queues a PostEditRequest for the
 * holder's post id on the activity's RequestDispatcher. The request carries an EditNoPassCallback
 * that holds the same notification and holder to handle the reply.
 */
package app.post.ui;

import com.netease.uu.community.holder.MomentPostHolder;
import com.netease.uu.model.comment.InteractionNotification;

import network.RequestDispatcher;
import app.params.PostEditRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MomentEditClickListener extends Lambda<Unit> implements Function1<android.view.View, Unit> {
    public final MomentPostHolder holder;
    public final InteractionNotification notification;

    public MomentEditClickListener(MomentPostHolder holder, InteractionNotification notification) {
        super(1);
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    public final Unit invoke(android.view.View view) {
        RequestDispatcher dispatcher = RequestDispatcher.getInstance(this.holder.activity);
        String postId = this.holder.post.postId;
        // A null post id makes this Kotlin check throw before any request is queued.
        Intrinsics.checkNotNullExpressionValue(postId, "post.postId");
        dispatcher.add(new PostEditRequest(postId, new EditNoPassCallback(this.notification, this.holder)));
        return Unit.INSTANCE;
    }
}
