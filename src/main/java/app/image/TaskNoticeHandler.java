/*
 * Kotlin Function1 run with a TaskNotice: it sets openPush on the captured TaskNoticeState, saves
 * that state through AppPrefs, then shows the notice as a toast. The Intrinsics check rejects a
 * null notice before any of this happens.
 */
package app.image;

import com.netease.uu.model.growth.TaskNotice;
import com.netease.uu.model.growth.TaskNoticeState;
import com.netease.uu.widget.UUToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class TaskNoticeHandler extends Lambda implements Function1 {
    public final TaskNoticeState state;

    @Override
    public final Object invoke(Object value) {
        TaskNotice it = (TaskNotice) value;
        Intrinsics.checkNotNullParameter(it, "it");
        this.state.setOpenPush(true);
        AppPrefs.saveTaskNoticeState(this.state);
        UUToast.displayTaskNotice(it);
        return Unit.INSTANCE;
    }

    public TaskNoticeHandler(TaskNoticeState state) {
        super(1);
        this.state = state;
    }
}
