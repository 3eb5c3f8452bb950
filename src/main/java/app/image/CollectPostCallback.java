/*
 * A one-argument callback that takes a TaskNotice. It marks collect-post as done on the captured
 * TaskNoticeState, saves that state through AppPrefs, shows the notice as a toast and returns
 * Unit.
 */
package app.image;

import com.netease.uu.model.growth.TaskNotice;
import com.netease.uu.model.growth.TaskNoticeState;
import com.netease.uu.widget.UUToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CollectPostCallback extends Lambda implements Function1 {
    public final TaskNoticeState $taskNoticeState;

    public CollectPostCallback(TaskNoticeState taskNoticeState) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.$taskNoticeState = taskNoticeState;
    }

    @Override
    public final Object invoke(Object obj) {
        TaskNotice it = (TaskNotice) obj;
        this.$taskNoticeState.setCollectPost(true);
        AppPrefs.saveTaskNoticeState(this.$taskNoticeState);
        UUToast.displayTaskNotice(it);
        return Unit.INSTANCE;
    }
}
