/*
 * Runs with a task notice tied to sign-up. It records the current time as the sign-up time in the
 * task notice state, saves that state, and shows the notice as a toast. It then passes the same
 * notice to an optional further callback.
 */
package app.image;

import com.netease.uu.model.growth.TaskNotice;
import com.netease.uu.model.growth.TaskNoticeState;
import com.netease.uu.widget.UUToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SignUpTimeTaskCallback extends Lambda<Unit> implements Function1<TaskNotice, Unit> {
    public final Function1<TaskNotice, Unit> $onNotice;
    public final TaskNoticeState $state;

    public SignUpTimeTaskCallback(TaskNoticeState taskNoticeState, Function1<? super TaskNotice, Unit> onNotice) {
        super(1);
        this.$state = taskNoticeState;
        this.$onNotice = (Function1<TaskNotice, Unit>) onNotice;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(TaskNotice taskNotice) {
        TaskNotice notice = taskNotice;
        Intrinsics.checkNotNullParameter(notice, "it");
        this.$state.setSignUpTime(System.currentTimeMillis());
        AppPrefs.saveTaskNoticeState(this.$state);
        UUToast.displayTaskNotice(notice);
        // The extra callback runs only after the state is saved and the toast is shown, and it is
        // skipped when null.
        Function1<TaskNotice, Unit> onNotice = this.$onNotice;
        if (onNotice != null) {
            onNotice.invoke(notice);
        }
        return Unit.INSTANCE;
    }
}
