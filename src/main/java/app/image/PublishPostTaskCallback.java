/*
 * Runs with a task notice after a post with media is published. It stamps the current time into
 * the task notice state, saves that state, and then shows the notice as a toast, so the time is
 * stored before anything is displayed.
 */
package app.image;

import com.netease.uu.model.growth.TaskNotice;
import com.netease.uu.model.growth.TaskNoticeState;
import com.netease.uu.widget.UUToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PublishPostTaskCallback extends Lambda<Unit> implements Function1<TaskNotice, Unit> {
    /**
     * The caller's own state object, changed and saved on each call.
     */
    public final TaskNoticeState $state;

    public PublishPostTaskCallback(TaskNoticeState taskNoticeState) {
        super(1);
        this.$state = taskNoticeState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(TaskNotice taskNotice) {
        TaskNotice notice = taskNotice;
        Intrinsics.checkNotNullParameter(notice, "it");
        this.$state.setPublishPostWithMediaTime(System.currentTimeMillis());
        AppPrefs.saveTaskNoticeState(this.$state);
        UUToast.displayTaskNotice(notice);
        return Unit.INSTANCE;
    }
}
