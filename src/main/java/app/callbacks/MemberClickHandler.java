/*
 * Opens the member detail screen when a team member item is clicked, passing the item's account
 * and team id. It launches through the activity's memberInfoLauncher, so the detail screen's
 * result comes back to the callback registered with that launcher. The launcher must be
 * initialised before the first click.
 */
package app.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.netease.nim.uikit.business.team.activity.AdvancedTeamMemberInfoActivity;
import com.netease.nim.uikit.business.team.model.TeamMemberItem;
import com.netease.ps.im.activity.AdvancedTeamMemberActivity;

public final class MemberClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final AdvancedTeamMemberActivity activity;

    @Override
    public final Object invoke(Object value) {
        TeamMemberItem item = (TeamMemberItem) value;
        // A null item fails here with Kotlin's null-parameter exception before anything is
        // launched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");
        AdvancedTeamMemberActivity activity = this.activity;
        ActivityResultLauncher<Intent> launcher = activity.memberInfoLauncher;
        if (launcher == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("memberInfoLauncher");
            throw null;
        }

        AdvancedTeamMemberInfoActivity.startActivityForResult(activity, launcher, item.getAccount(), item.getTid());

        return kotlin.Unit.INSTANCE;
    }

    public MemberClickHandler(AdvancedTeamMemberActivity activity) {
        super(1);
        this.activity = activity;
    }
}
