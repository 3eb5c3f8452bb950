/*
 * Receives the community picked for a post, or null for none. It stores that choice on the editor
 * as a one-element or empty list and redraws the chosen-community view. When the choice differs
 * from the old one, it also clears the team options and unticks the insert-game-card checkbox.
 */
package app.ui.handlers;

import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.common.databinding.ActivityPostEditorBinding;
import com.netease.uu.community.model.CommunityInfo;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class PostEditorCommunitiesCallback extends Lambda implements Function1 {
    public PostEditorCommunitiesCallback(PostEditorActivity posteditoractivity) {
        super(1);
        activity = posteditoractivity;
    }

    @Override
    public final Object invoke(Object obj) {
        CommunityInfo info = (CommunityInfo) obj;
        List communities = null;
        if (info != null) {
            communities = CollectionsKt.listOf(info);
        } else {
            communities = EmptyList.INSTANCE;
        }
        // The comparison runs before the assignment, because it needs the old list.
        // communitiesChanged is only ever set to true here, so once any change has happened, later
        // calls also take the reset branch.
        if (!activity.isSameCommunities(communities, activity.communities)) {
            activity.communitiesChanged = true;
        }
        activity.communities = communities;
        activity.updateChosenCommunityView();
        // A changed community resets the chosen team options
        if (activity.communitiesChanged) {
            activity.onTeamOptionsLoaded(null);
            obj = activity.binding;
            if (obj != null) {
                ((ActivityPostEditorBinding) (obj)).cbInsertGameCard.setChecked(false);
            } else {
                // Throws UninitializedPropertyAccessException if binding was never set.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    public final PostEditorActivity activity;
}
