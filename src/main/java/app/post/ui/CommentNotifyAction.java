/*
 * A no-argument callback that, each time it is invoked, posts a MomentId built from the held
 * notification's id on the default EventBus and returns Unit. It does nothing else.
 */
package app.post.ui;

import com.netease.uu.model.comment.InteractionNotification;

import app.community.model.MomentId;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CommentNotifyAction extends Lambda<Unit> implements Function0<Unit> {
    public final InteractionNotification notification;

    public CommentNotifyAction(InteractionNotification notification) {
        super(0);
        this.notification = notification;
    }

    @Override
    public final Unit invoke() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MomentId(this.notification.id));
        return Unit.INSTANCE;
    }
}
