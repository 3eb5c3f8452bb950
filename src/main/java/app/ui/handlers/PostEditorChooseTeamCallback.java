/*
 * Click handler for the post editor. It hides the keyboard from the post content field, then
 * launches the community chooser through the activity's result launcher, passing the first chosen
 * community as the preselection. If the launcher is null, nothing is launched, but the keyboard is
 * still hidden.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.common.databinding.ActivityPostEditorBinding;
import com.netease.uu.community.activity.ChooseTeamUpActivity;
import com.netease.uu.community.model.CommunityInfo;

import java.util.List;
import app.pelmerio.CommonUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class PostEditorChooseTeamCallback extends Lambda<Unit> implements Function1<View, Unit> {
    public PostEditorChooseTeamCallback(PostEditorActivity posteditoractivity) {
        super(1);
        activity = posteditoractivity;
    }

    @Override
    public final Unit invoke(View obj) {
        obj = (View) obj;
        ActivityPostEditorBinding binding = null;
        // binding must already be set. Otherwise the Kotlin runtime throws
        // UninitializedPropertyAccessException and the following throw is never reached.
        if (activity.binding != null)
            binding = activity.binding;
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CommonUtilsKt.hideKeyboard(binding.etPostContent);
        if (activity.chooseCommunityLauncher != null) {
            ActivityResultLauncher<Intent> activityresultlauncher = activity.chooseCommunityLauncher;
            List<CommunityInfo> list = activity.communities;
            // Preselect the first chosen community, if any
            CommunityInfo selectedCommunity;
            if (list != null) {
                // getOrNull yields null for an empty list, so an empty list and a null list both
                // put a null extra.
                selectedCommunity = CollectionsKt.getOrNull(list, 0);
            } else {
                selectedCommunity = null;
            }
            Intent intent = new Intent(activity, ChooseTeamUpActivity.class);
            intent.putExtra("EXTRA_SELECTED_COMMUNITY", selectedCommunity);
            // The result goes to whichever callback the launcher was registered with.
            activityresultlauncher.launch(intent);
        }
        return Unit.INSTANCE;
    }

    public final PostEditorActivity activity;
}
