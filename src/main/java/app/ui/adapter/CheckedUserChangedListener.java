/*
 * Callback for a recommended-user checkbox. It stores the new checked value on the item at the
 * given position, reports two flags to the adapter's onCheckedChange, and then redraws that one
 * row. Both flags are recomputed from the whole current list after the change, so they already
 * include it.
 */
package app.ui.adapter;

import com.netease.uu.adapter.RecommendUserAdapter;
import com.netease.uu.model.RecommendFollowUser;

import java.util.Iterator;
import java.util.List;

public final class CheckedUserChangedListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Integer, Boolean, kotlin.Unit> {
    public final RecommendUserAdapter adapter;

    @Override
    public final kotlin.Unit invoke(Integer boxedPosition, Boolean boxedChecked) {
        int position = boxedPosition.intValue();
        boolean checked = boxedChecked;

        RecommendUserAdapter recommendUserAdapter = this.adapter;

        // position must be a valid index into the current list, or get throws before anything is
        // reported.
        recommendUserAdapter.getCurrentList().get(position).setChecked(checked);
        kotlin.jvm.functions.Function2<Boolean, Boolean, kotlin.Unit> onCheckedChange =
                recommendUserAdapter.onCheckedChange;

        // First flag: not every user is checked; second flag: at least one user is checked
        List<RecommendFollowUser> currentList = recommendUserAdapter.getCurrentList();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentList, "currentList");
        // Starts true and is cleared when the list is empty or the scan finds no unchecked user;
        // breaking at the first unchecked user keeps it true. For example, [checked, unchecked]
        // gives true and [checked, checked] gives false.
        boolean hasUnchecked = true;
        if (currentList.isEmpty()) {
            hasUnchecked = false;
        } else {
            Iterator<RecommendFollowUser> iterator = currentList.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    hasUnchecked = false;
                    break;
                }
                if (!iterator.next().getChecked()) {
                    break;
                }
            }
        }
        Boolean boxedHasUnchecked = Boolean.valueOf(hasUnchecked);

        List<RecommendFollowUser> currentList2 = recommendUserAdapter.getCurrentList();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentList2, "currentList");

        // Second flag: an empty list reports false; otherwise it is true as soon as one checked
        // user is found, and false if none is. Each of the three exits calls onCheckedChange
        // before notifying the row.
        if (currentList2.isEmpty()) {
            onCheckedChange.invoke(boxedHasUnchecked, false);
            recommendUserAdapter.notifyItemChanged(position);
            return kotlin.Unit.INSTANCE;
        }

        Iterator<RecommendFollowUser> iterator2 = currentList2.iterator();
        while (iterator2.hasNext()) {
            if (iterator2.next().getChecked()) {
                onCheckedChange.invoke(boxedHasUnchecked, true);
                recommendUserAdapter.notifyItemChanged(position);
                return kotlin.Unit.INSTANCE;
            }
        }
        onCheckedChange.invoke(boxedHasUnchecked, false);
        recommendUserAdapter.notifyItemChanged(position);
        return kotlin.Unit.INSTANCE;
    }

    public CheckedUserChangedListener(RecommendUserAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }
}
