/*
 * Drives the team member screen's name search from the text box. After each edit, empty text
 * restores the full member list and hides the header image, while any other text runs the
 * activity's search and shows the header image. Restoring submits a copy of the members list and
 * scrolls to the top once the adapter has applied it.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.netease.ps.im.activity.AdvancedTeamMemberActivity;
import com.netease.ps.im.adapter.AdvancedTeamMemberAdapter;
import com.netease.ps.im.databinding.ActivityTeamMemberBinding;

import java.util.List;

public final class SearchTextWatcher implements TextWatcher {
    public final AdvancedTeamMemberActivity activity;

    @Override
    public final void afterTextChanged(Editable s) {
        boolean isEmpty;
        // Only a non-null, zero-length text counts as empty; a null Editable goes to the search
        // branch.
        if (s != null && s.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        if (isEmpty) {
            AdvancedTeamMemberActivity activity = this.activity;
            AdvancedTeamMemberAdapter adapter = activity.teamMemberAdapter;
            if (adapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("teamMemberAdapter");
                throw null;
            }

            // toList gives the adapter its own copy, so later changes to members do not reach the
            // submitted list.
            List list = kotlin.collections.CollectionsKt.toList(activity.getMembers());
            // ScrollToTopRunnable is the commit callback, so the jump to the first row waits until
            // the full list has replaced the filtered one.
            adapter.submitList(list, new ScrollToTopRunnable(activity));
            ActivityTeamMemberBinding binding = this.activity.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.headerImage.setVisibility(View.GONE);
        } else {
            AdvancedTeamMemberActivity activity = this.activity;
            // Every non-empty edit reruns search on the whole current text, not only on the part
            // that changed.
            String query = String.valueOf(s);
            int companion = AdvancedTeamMemberActivity.Companion;
            activity.search(query);
            ActivityTeamMemberBinding binding = this.activity.binding;
            if (binding != null) {
                binding.headerImage.setVisibility(View.VISIBLE);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public SearchTextWatcher(AdvancedTeamMemberActivity activity) {
        this.activity = activity;
    }
}
