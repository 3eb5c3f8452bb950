package app.image;

import com.airbnb.lottie.v_2;
import com.netease.uu.model.growth.TaskNoticeState;

import kotlin.jvm.functions.Function0;
import runtime.ArityLambda;

/**
 * Returns the negated result of v_2.i for the stored publish-with-media time as a boxed Boolean.
 */
public final class PublishPostCheck extends ArityLambda implements Function0 {
    public final TaskNoticeState state;

    public final Object invoke() {
        return !v_2.i(this.state.getPublishPostWithMediaTime());
    }

    public PublishPostCheck(TaskNoticeState state) {
        super(0);
        this.state = state;
    }
}
