/*
 * Click handler that counts clicks in the editor's uploadStep and logs one analytics event when
 * the count reaches 3.
 */
package app.ui.handlers;

import android.view.View;

import app.eventlog.EventLogger;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.model.log.community.PostEditorEmptyGameContentClickLog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PostEditorEmptyClickCallback extends Lambda<Unit> implements Function1<View, Unit> {
    public PostEditorEmptyClickCallback(PostEditorActivity posteditoractivity) {
        super(1);
        activity = posteditoractivity;
    }

    @Override
    public final Unit invoke(View obj) {
        View view = (View) obj;
        PostEditorActivity posteditoractivity = activity;
        // uploadStep lives on the activity and is not reset here, so the count continues from
        // whatever value the activity already holds. Later clicks go past 3 without logging again.
        posteditoractivity.uploadStep++;
        // Logged once, on the third click
        if (activity.uploadStep == 3)
            EventLogger.InstanceHolder.instance.log(new PostEditorEmptyGameContentClickLog());
        return Unit.INSTANCE;
    }

    public final PostEditorActivity activity;
}
