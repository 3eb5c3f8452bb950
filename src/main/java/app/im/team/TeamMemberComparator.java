/*
 * Orders TeamMemberItem values by the rank that the adapter's memberOrder map gives each item's
 * desc, and puts null items last.
 */
package app.im.team;

import com.netease.nim.uikit.business.team.model.TeamMemberItem;
import com.netease.ps.im.adapter.AdvancedTeamMemberAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.HashMap;

public final class TeamMemberComparator implements Comparator {
    public final AdvancedTeamMemberAdapter adapter;

    public TeamMemberComparator(AdvancedTeamMemberAdapter advancedTeamMemberAdapter) {
        this.adapter = advancedTeamMemberAdapter;
    }

    // Null items sort last; the others by the adapter's order for their description.
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int result;
        TeamMemberItem teamMemberItem = (TeamMemberItem) first;
        TeamMemberItem teamMemberItem2 = (TeamMemberItem) second;
        AdvancedTeamMemberAdapter memberAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(memberAdapter, "this$0");
        // If first is null the result is 1, even when second is null too.
        if (teamMemberItem == null) {
            result = 1;
        } else if (teamMemberItem2 == null) {
            result = -1;
        } else {
            Integer order = (Integer) ((HashMap) memberAdapter.memberOrder.getValue()).get(teamMemberItem.getDesc());
            // A desc missing from the map ranks 0. Example: ranks 2 and 5 give 2 - 5 = -3, so
            // first sorts before second, and equal ranks give 0.
            int intValue = order != null ? order.intValue() : 0;
            Integer order2 = (Integer) ((HashMap) memberAdapter.memberOrder.getValue()).get(teamMemberItem2.getDesc());
            result = intValue - (order2 != null ? order2.intValue() : 0);
        }
        return result;
    }
}
