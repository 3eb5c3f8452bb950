/*
 * Shared stateless function that shows a task notice as a toast; the single INSTANCE is passed
 * around as an onNotice callback, for example by ShareTaskCallback.
 */
package app.image;

import com.netease.uu.model.growth.TaskNotice;
import com.netease.uu.widget.UUToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DisplayTaskNoticeAction extends Lambda<Unit> implements Function1<TaskNotice, Unit> {
    public static final DisplayTaskNoticeAction INSTANCE = new DisplayTaskNoticeAction();

    public DisplayTaskNoticeAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(TaskNotice taskNotice) {
        TaskNotice notice = taskNotice;
        // A null notice throws here before any toast is shown.
        Intrinsics.checkNotNullParameter(notice, "it");
        UUToast.displayTaskNotice(notice);
        return Unit.INSTANCE;
    }
}
