/*
 * Adapts a no-argument callback to a one-argument function over TaskNotice. The notice must be
 * non-null, and each call runs the callback once.
 */
package app.community.handlers;

import com.netease.uu.model.growth.TaskNotice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskNoticeCallbackLambda extends Lambda<Unit> implements Function1<TaskNotice, Unit> {

    public final Function0<Unit> callback;

    public TaskNoticeCallbackLambda(final Function0<Unit> function0) {
        super(1);
        this.callback = function0;
    }

    Unit invoke1(final TaskNotice taskNotice) {
        Intrinsics.checkNotNullParameter((Object)taskNotice, "it");
        // The notice itself is never passed on, so every notice triggers the same action.
        this.callback.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final Unit invoke(final TaskNotice taskNotice) {
        return this.invoke1(taskNotice);
    }
}
