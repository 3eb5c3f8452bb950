/*
 * A Kotlin one-argument lambda that takes a TaskNotice, requires it to be non-null and then runs
 * the wrapped Function0, ignoring the notice's contents.
 */
package app.community;

import com.netease.uu.model.growth.TaskNotice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskNoticeCallback extends Lambda implements Function1 {
    public final Function0<Unit> callback;

    @Override
    public final Object invoke(Object obj) {
        // An argument of any other type fails the cast with ClassCastException before the null
        // check runs.
        Intrinsics.checkNotNullParameter((TaskNotice) obj, "it");
        this.callback.invoke();
        return Unit.INSTANCE;
    }

    public TaskNoticeCallback(Function0<Unit> function0) {
        super(1);
        this.callback = function0;
    }
}
