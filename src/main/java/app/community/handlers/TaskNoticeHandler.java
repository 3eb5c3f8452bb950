/*
 * Adapts a no-argument action into a one-argument callback that takes a TaskNotice. The notice is
 * checked for null, its contents are ignored, and the stored action runs.
 */
package app.community.handlers;

import com.netease.uu.model.growth.TaskNotice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskNoticeHandler extends Lambda implements Function1 {
    public final Function0<Unit> action;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TaskNotice it = (TaskNotice) obj;
        // A null notice throws here, before the action runs.
        Intrinsics.checkNotNullParameter(it, "it");
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public TaskNoticeHandler(Function0<Unit> function0) {
        super(1);
        this.action = function0;
    }
}
