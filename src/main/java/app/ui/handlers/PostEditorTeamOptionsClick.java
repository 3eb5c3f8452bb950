/*
 * Click handler for the post editor's team-options entry. It logs the click, hides the keyboard
 * from the title field and, when both the result launcher and a first community are present, opens
 * TeamOptionsActivity for that community with the options already chosen. If the binding has not
 * been set, it throws an uninitialized-property exception instead.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.common.databinding.ActivityPostEditorBinding;
import com.netease.uu.community.activity.TeamOptionsActivity;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.model.log.community.PostEditorTeamOptionClickLog;

import java.util.List;

import app.pelmerio.CommonUtilsKt;
import app.eventlog.EventLogger;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PostEditorTeamOptionsClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final PostEditorActivity activity;

    public PostEditorTeamOptionsClick(PostEditorActivity postEditorActivity) {
        super(1);
        this.activity = postEditorActivity;
    }

    @Override
    public final Unit invoke(View obj) {
        View it = (View) obj;
        EventLogger.logEvent(new PostEditorTeamOptionClickLog());
        ActivityPostEditorBinding activityPostEditorBinding = this.activity.binding;
        if (activityPostEditorBinding != null) {
            CommonUtilsKt.hideKeyboard(activityPostEditorBinding.etPostTitle);
            PostEditorActivity postEditorActivity = this.activity;
            ActivityResultLauncher<Intent> activityResultLauncher2 = postEditorActivity.teamOptionsLauncher;
            if (activityResultLauncher2 != null) {
                List<CommunityInfo> list = postEditorActivity.communities;
                // Only the first community counts; a null or empty list, or a null launcher, means
                // nothing opens beyond the log and the keyboard hide.
                CommunityInfo orNull = list == null ? null : CollectionsKt.getOrNull(list, 0);
                if (orNull != null) {
                    TeamOptionsActivity.Companion companion = TeamOptionsActivity.Companion;
                    String communityId = orNull.getCommunityId();
                    // With no team options yet, null is passed as the current list.
                    List list2 = postEditorActivity.teamOptions == null ? null : postEditorActivity.teamOptions.getOptionsList();
                    companion.start(communityId, list2, postEditorActivity, activityResultLauncher2);
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
