/*
 * Kotlin Function0 that returns true when the captured state's publish-post-with-media time does
 * not fall on today according to TimeUtils.isToday; super(0) gives Lambda its arity of zero.
 */
package app.image;

import com.netease.uu.utils.TimeUtils;
import com.netease.uu.model.growth.TaskNoticeState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PublishPostCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final TaskNoticeState state;

    public final Boolean invoke() {
        return !TimeUtils.isToday(this.state.getPublishPostWithMediaTime());
    }

    public PublishPostCheck(TaskNoticeState state) {
        super(0);
        this.state = state;
    }
}
