/*
 * Raw Kotlin one-argument function that accepts a TaskNotice without reading it and runs the
 * stored no-argument action.
 */
package app.social.ui;

import com.netease.uu.model.growth.TaskNotice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskNoticeCallback extends Lambda implements Function1 {
    public final Function0<Unit> action;

    public TaskNoticeCallback(Function0<Unit> action) {
        super(1);
        this.action = action;
    }

    @Override
    public final Object invoke(Object it) {
        // Any other argument type throws ClassCastException, and a null argument throws in the
        // next check before the action runs.
        TaskNotice taskNotice = (TaskNotice) it;
        Intrinsics.checkNotNullParameter(taskNotice, "it");
        this.action.invoke();
        return Unit.INSTANCE;
    }

}
