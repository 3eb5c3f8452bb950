package app.ui.handlers;

import androidx.lifecycle.LifecycleOwnerKt;

import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.community.model.response.TeamOptionsResponse;
import eb.Function1;
import fb.Intrinsics;
import fb.Lambda;
import ta.Unit;
import app.async.BuildersKt;

public final class PostEditorTeamCallback extends Lambda implements Function1 {
    public PostEditorTeamCallback(PostEditorActivity posteditoractivity) {
        super(1);
        activity = posteditoractivity;
    }

    /**
     * The team options response is applied first. The follow-up with TeamOptionsCoroutine, bound
     * to the activity's lifecycle scope, happens only if teamOptions is non-null afterwards.
     */
    @Override
    public final Object invoke(Object obj) {
        obj = (TeamOptionsResponse) obj;
        Intrinsics.g(obj, "it");
        PostEditorActivity.applyTeamOptions(activity, ((TeamOptionsResponse) (obj)));
        if (activity.teamOptions != null) {
            BuildersKt.a(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new TeamOptionsCoroutine(activity, null), 3);
        }
        return Unit.a;
    }

    public final PostEditorActivity activity;
}
