package app.image;

import com.netease.uu.model.growth.TaskNotice;
import com.netease.uu.model.growth.TaskNoticeState;
import com.netease.uu.widget.UUToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the open-push task's reward notice and marks the task done, so the notice is asked for
 * only once.
 */
public final class ExposeTaskNoticeHandler implements Function1<TaskNotice, Unit> {
    public final TaskNoticeState state;

    public ExposeTaskNoticeHandler(TaskNoticeState state) {
        this.state = state;
    }

    @Override
    public Unit invoke(TaskNotice taskNotice) {
        state.setOpenPush(true);
        AppPrefs.saveTaskNoticeState(state);
        UUToast.displayTaskNotice(taskNotice);
        return Unit.INSTANCE;
    }
}
