/*
 * Handles the loaded member list of a team. It first hides the loading indicator. Then, on success
 * with a non-empty result and a known team id, it turns each TeamMember into a TeamMemberItem
 * tagged NORMAL whose desc is the role owner, admin or normal. The new items replace the contents
 * of the activity's members list and are submitted to the member adapter. A failure, an empty or
 * null result, or a null team id leaves the existing list and adapter unchanged.
 */
package app.callbacks;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.team.model.TeamMemberItem;
import com.netease.nim.uikit.business.team.model.TeamMemberItemTag;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.ps.im.activity.AdvancedTeamMemberActivity;
import com.netease.ps.im.adapter.AdvancedTeamMemberAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TeamMembersCallback implements SimpleCallback {
    public final AdvancedTeamMemberActivity activity;

    @Override
    public final void onResult(boolean success, Object result, int code) {
        AdvancedTeamMemberActivity activity = this.activity;
        List teamMembers = (List)result;
        int companion = AdvancedTeamMemberActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // Loading is hidden first, so it ends on every outcome, including failure.
        activity.showLoading(false);
        if (success) {
            boolean isEmpty;
            if (teamMembers != null && !teamMembers.isEmpty()) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty && activity.teamId != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(teamMembers, "result");
                // Because the result is a List, collectionSizeOrDefault returns its size, so the
                // ArrayList is sized for one item per member; 10 is only the fallback for
                // iterables that are not collections.
                int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(teamMembers, 10);
                ArrayList<TeamMemberItem> items = new ArrayList<>(capacity);
                Iterator iterator = teamMembers.iterator();

                while(iterator.hasNext()) {
                    TeamMember member = (TeamMember)iterator.next();
                    TeamMemberItemTag tag = TeamMemberItemTag.NORMAL;
                    String tid = activity.teamId;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(tid);
                    String account = member.getAccount();
                    TeamMemberType type = member.getType();
                    int typeIndex;
                    if (type == null) {
                        typeIndex = -1;
                    } else {
                        // The type's ordinal is mapped through the activity's WhenMappings table,
                        // and a null type gives -1.
                        typeIndex = AdvancedTeamMemberActivity.WhenMappings.$SwitchMap$com$netease$nimlib$sdk$team$constant$TeamMemberType[type.ordinal()];
                    }

                    String role;
                    // A mapped value of 1 becomes owner and 2 becomes admin; -1 or any other value
                    // becomes normal.
                    if (typeIndex == 1) {
                        role = "owner";
                    } else if (typeIndex == 2) {
                        role = "admin";
                    } else {
                        role = "normal";
                    }

                    items.add(new TeamMemberItem(tag, tid, account, role));
                }

                // The members list object is kept and only its contents are replaced.
                activity.getMembers().clear();
                activity.getMembers().addAll(items);
                AdvancedTeamMemberAdapter adapter = activity.teamMemberAdapter;
                if (adapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("teamMemberAdapter");
                    throw null;
                }

                // The adapter receives items, a different list object from members, so later edits
                // to members do not change it.
                adapter.submitList(items);
            }
        }

    }

    public TeamMembersCallback(AdvancedTeamMemberActivity activity) {
        this.activity = activity;
    }
}
