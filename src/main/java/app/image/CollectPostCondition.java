/*
 * A zero-argument predicate that is true only while the captured TaskNoticeState has not recorded
 * collect-post, so a check using it passes until that flag is set.
 */
package app.image;

import com.netease.uu.model.growth.TaskNoticeState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CollectPostCondition extends Lambda implements Function0 {
    public final TaskNoticeState $taskNoticeState;

    public CollectPostCondition(TaskNoticeState taskNoticeState) {
        super(0);
        this.$taskNoticeState = taskNoticeState;
    }

    @Override
    public final Object invoke() {
        return !this.$taskNoticeState.getCollectPost();
    }
}
