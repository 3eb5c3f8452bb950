/*
 * A shared LiveData observer for three fragments, selected by kind. Kind 0 shows a network-error
 * toast on every emission, whatever the value. Kind 1 either hides the recommended-teams view or
 * fetches teams for the emitted group. Any other kind resets the followed list and starts the
 * refresh animation. The stored UUFragment is cast to the type for its kind, so kind and target
 * must match.
 */
package app.chat;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.ps.im.fragment.CreateGroupSelectGameFragment;
import com.netease.ps.im.fragment.RecommendTeamsFragment;
import com.netease.ps.im.model.IMGroup;
import com.netease.ps.im.viewmodel.IMViewModel;
import com.netease.sj.R;
import com.netease.uu.community.fragment.FollowedFragment;
import com.netease.uu.core.UUFragment;

import app.im.coroutines.FetchRecommendTeamsCoroutineKt;

import java.util.Objects;

public final class FragmentEventObserver implements Observer {
    public final int kind;
    public final UUFragment target;

    public FragmentEventObserver(UUFragment uUFragment, int i) {
        this.kind = i;
        this.target = uUFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            CreateGroupSelectGameFragment fragment = (CreateGroupSelectGameFragment) this.target;
            ToastHelper.showToast(fragment.getContext(), fragment.getString(R.string.network_error_retry));
        } else if (i == 1) {
            RecommendTeamsFragment fragment = (RecommendTeamsFragment) this.target;
            IMGroup group = (IMGroup) obj;
            // A group equal to IMGroup.EMPTY hides the whole recommended-teams view, and no fetch
            // is started.
            if (Objects.equals(group, IMGroup.EMPTY)) {
                fragment.binding.getRoot().setVisibility(View.GONE);
            } else {
                IMViewModel viewModel = fragment.getViewModel();
                // The id is read before launching, so the coroutine fetches for the group from
                // this emission.
                String groupId = group.groupId;
                viewModel.launch(continuation -> FetchRecommendTeamsCoroutineKt.fetchRecommendTeams(viewModel, groupId, continuation));
            }
        } else {
            FollowedFragment fragment = (FollowedFragment) this.target;
            Boolean show = (Boolean) obj;
            // A null value would throw when unboxed; false leaves the current list and adapter
            // untouched.
            if (show) {
                // A new empty ConcatAdapter replaces the old one, which clears the shown items
                // before the refresh fills them again.
                fragment.concatAdapter = new ConcatAdapter();
                fragment.binding.recyclerView.setAdapter(fragment.concatAdapter);
                View refreshRoot = fragment.binding.refreshRoot;
                refreshRoot.setVisibility(View.VISIBLE);
                fragment.binding.refreshRoot.autoRefreshAnimationOnly();
            }
        }
    }
}
