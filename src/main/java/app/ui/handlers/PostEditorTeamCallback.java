/*
 * Receives loaded team options and passes them to the post editor. If the editor then holds team
 * options, it starts a TeamOptionsCoroutine in the activity's lifecycle scope, so the coroutine is
 * cancelled when the activity is destroyed.
 */
package app.ui.handlers;

import androidx.lifecycle.LifecycleOwnerKt;

import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.community.model.response.TeamOptionsResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class PostEditorTeamCallback extends Lambda implements Function1 {
    public PostEditorTeamCallback(PostEditorActivity posteditoractivity) {
        super(1);
        activity = posteditoractivity;
    }

    @Override
    public final Object invoke(Object obj) {
        obj = (TeamOptionsResponse) obj;
        // The argument must be non-null, or the Kotlin check throws.
        Intrinsics.checkNotNullParameter(obj, "it");
        activity.onTeamOptionsLoaded((TeamOptionsResponse) obj);
        // The field is read after onTeamOptionsLoaded has run, so it reflects whatever that call
        // left behind.
        if (activity.teamOptions != null) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TeamOptionsCoroutine(activity));
        }
        return Unit.INSTANCE;
    }

    public final PostEditorActivity activity;
}
