/*
 * Applies an admin-role change and an optional removal for one team member to the activity's
 * members list, then refreshes the member list view. A first pass finds the first member whose
 * account matches. Only when that member's current desc disagrees with the requested admin state
 * does it swap in a new item carrying "admin" or null as desc. A second pass runs only when
 * removal is requested and drops the first matching member. After either change it sets the
 * activity's memberChanged flag and re-renders: through search when the name box holds text,
 * otherwise by submitting a copy of the whole list to the adapter.
 */
package app.callbacks;

import com.netease.nim.uikit.business.team.model.TeamMemberItem;
import com.netease.ps.im.activity.AdvancedTeamMemberActivity;
import com.netease.ps.im.adapter.AdvancedTeamMemberAdapter;
import com.netease.ps.im.databinding.ActivityTeamMemberBinding;

import java.util.Iterator;
import java.util.List;

public final class AdminStatusUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final AdvancedTeamMemberActivity activity;

    /**
     * The three untyped arguments are a Boolean set-admin flag, a Boolean remove flag and a String
     * account. A null set-admin flag or account fails the null checks before any list is touched.
     * A null remove flag fails only after the admin pass has already run.
     */
    @Override
    public final Object invoke(Object isSetAdmin, Object isRemoveMember, Object account) {
        Boolean setAdmin = (Boolean)isSetAdmin;
        Boolean isRemove = (Boolean)isRemoveMember;
        String accountId = (String)account;
        AdvancedTeamMemberActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(setAdmin, "isSetAdmin");
        boolean setAdminValue = setAdmin;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(accountId, "account");
        int companion = AdvancedTeamMemberActivity.Companion;
        Iterator<TeamMemberItem> iterator = activity.getMembers().iterator();
        // index follows the iterator's position so that the matching item can be replaced in the
        // same slot.
        int index = 0;

        while(true) {
            if (!iterator.hasNext()) {
                break;
            }

            TeamMemberItem item = iterator.next();
            String desc = "admin";
            // Only the first member with this account is considered. The loop breaks after it
            // whether or not it changed, so a member already in the requested state is left as it
            // is.
            if (kotlin.jvm.internal.Intrinsics.areEqual(item.getAccount(), accountId)) {
                // Example: requesting admin for a member whose desc is "normal" passes the first
                // half, and revoking from one whose desc is "admin" passes the second. Requesting
                // admin for a member already "admin" passes neither, so nothing is rewritten.
                if (setAdminValue && !kotlin.jvm.internal.Intrinsics.areEqual(item.getDesc(), "admin") || !setAdminValue && kotlin.jvm.internal.Intrinsics.areEqual(item.getDesc(), "admin")) {
                    activity.memberChanged = true;
                    if (!setAdminValue) {
                        // Revoking admin leaves desc null rather than setting another role string.
                        desc = null;
                    }

                    TeamMemberItem newItem = new TeamMemberItem(item.getTag(), item.getTid(), item.getAccount(), desc);
                    List<TeamMemberItem> members = activity.getMembers();
                    // Remove-then-insert at the same index keeps the member's position in the
                    // list. The loop breaks right after, so the iterator is never advanced past
                    // this structural change.
                    members.remove(index);
                    members.add(index, newItem);
                    ActivityTeamMemberBinding binding = activity.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    boolean hasQuery;
                    AdvancedTeamMemberAdapter adapter;
                    // A non-empty search box means the view is showing filtered results, so the
                    // refresh reruns search on the current text instead of showing every member.
                    if (binding.nameInput.length() > 0) {
                        hasQuery = true;
                    } else {
                        hasQuery = false;
                    }

                    if (hasQuery) {
                        binding = activity.binding;
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        activity.search(binding.nameInput.getText().toString());
                    } else {
                        adapter = activity.teamMemberAdapter;
                        if (adapter == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("teamMemberAdapter");
                            throw null;
                        }

                        // toList hands the adapter a separate copy, so later edits to the members
                        // list do not alter the list the adapter holds.
                        List snapshot = kotlin.collections.CollectionsKt.toList(activity.getMembers());
                        adapter.submitList(snapshot);
                    }
                }

                break;
            }

            ++index;
        }

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isRemove, "isRemoveMember");
        if (isRemove) {
            // A fresh iterator is taken because the first pass may have replaced an item. Only the
            // first member with the account is removed, and the loop breaks at once, so next() is
            // never called after the removal.
            iterator = activity.getMembers().iterator();
            int position = 0;

            while(true) {
                if (!iterator.hasNext()) {
                    break;
                }

                TeamMemberItem item = iterator.next();
                // nextPosition is taken before the match test so that position stays in step with
                // the iterator when there is no match.
                int nextPosition = position + 1;
                if (kotlin.jvm.internal.Intrinsics.areEqual(item.getAccount(), accountId)) {
                    activity.getMembers().remove(position);
                    activity.memberChanged = true;
                    ActivityTeamMemberBinding binding = activity.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    boolean hasQuery;
                    if (binding.nameInput.length() > 0) {
                        hasQuery = true;
                    } else {
                        hasQuery = false;
                    }

                    // The same refresh rule as the admin pass applies: rerun search for a
                    // non-empty query, otherwise submit a copy of all members.
                    if (hasQuery) {
                        binding = activity.binding;
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        activity.search(binding.nameInput.getText().toString());
                    } else {
                        AdvancedTeamMemberAdapter adapter = activity.teamMemberAdapter;
                        if (adapter == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("teamMemberAdapter");
                            throw null;
                        }

                        List snapshot = kotlin.collections.CollectionsKt.toList(activity.getMembers());
                        adapter.submitList(snapshot);
                    }
                    break;
                }

                position = nextPosition;
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    public AdminStatusUpdater(AdvancedTeamMemberActivity activity) {
        super(3);
        this.activity = activity;
    }
}
