/*
 * Refreshes the vote editor after its option list changes. It shows or hides the add-more section
 * from the current option count, gives the drag callback a fresh copy of the options, and
 * re-evaluates the title label. A missing binding or touch callback throws an
 * uninitialized-property exception naming the missing property.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import com.netease.uu.activity.VoteEditActivity;
import com.netease.uu.common.databinding.ActivityVoteEditBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VoteEditSyncAction extends Lambda<Unit> implements Function0<Unit> {
    public final VoteEditActivity activity;

    public VoteEditSyncAction(VoteEditActivity voteEditActivity) {
        super(0);
        this.activity = voteEditActivity;
    }

    @Override
    public final Unit invoke() {
        ActivityVoteEditBinding activityVoteEditBinding = this.activity.binding;
        if (activityVoteEditBinding != null) {
            View view = activityVoteEditBinding.optionsSection;
            Intrinsics.checkNotNullExpressionValue(view, "binding.llAddMore");
            ListAdapter voteOptionAdapter = this.activity.optionAdapter;
            List currentList;
            int size;
            // A missing adapter or list counts as zero options.
            if (voteOptionAdapter != null && (currentList = voteOptionAdapter.getCurrentList()) != null) {
                size = currentList.size();
            } else {
                size = 0;
            }
            // The section shows while fewer than 10 options exist: 9 options gives VISIBLE, while
            // 10 or more gives GONE.
            view.setVisibility(size < 10 ? View.VISIBLE : View.GONE);
            VoteEditActivity voteEditActivity = this.activity;
            VoteEditActivity.RecycleItemTouchHelperCallback recycleItemTouchHelperCallback = voteEditActivity.touchCallback;
            if (recycleItemTouchHelperCallback != null) {
                ListAdapter voteOptionAdapter2 = voteEditActivity.optionAdapter;
                List currentList2;
                List list;
                if (voteOptionAdapter2 != null && (currentList2 = voteOptionAdapter2.getCurrentList()) != null) {
                    // toMutableList makes a new list, so the touch callback works on its own copy
                    // rather than the adapter's current list.
                    list = CollectionsKt.toMutableList(currentList2);
                } else {
                    list = new ArrayList<>();
                }
                // setItems is only reached when touchCallback is set; a null callback throws after
                // the section visibility has already been updated.
                recycleItemTouchHelperCallback.setItems(list);
                ActivityVoteEditBinding activityVoteEditBinding2 = voteEditActivity.binding;
                if (activityVoteEditBinding2 != null) {
                    // The title label is enabled only when buildVoteInfo() can produce a vote from the
                    // current input.
                    activityVoteEditBinding2.titleLabel.setEnabled(voteEditActivity.buildVoteInfo() != null);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("itemTouchHelperCallback");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
