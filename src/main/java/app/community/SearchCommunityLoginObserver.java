/*
 * Reacts to a follow request that needs a login. It signs the current account out, asks for a
 * login again with a FollowStatusListener that holds the emitted pair and the view model, and
 * toasts that a login is required.
 */
package app.community;

import androidx.lifecycle.Observer;

import com.netease.sj.R;
import com.netease.uu.community.activity.SearchCommunityActivity;
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel;
import com.netease.uu.widget.UUToast;

import app.image.AccountManager;
import kotlin.Pair;

public final class SearchCommunityLoginObserver implements Observer<Pair<String, Boolean>> {
    public final SearchCommunityActivity activity;
    public final FollowedCommunityListViewModel followedViewModel;

    public SearchCommunityLoginObserver(SearchCommunityActivity activity, FollowedCommunityListViewModel followedViewModel) {
        this.activity = activity;
        this.followedViewModel = followedViewModel;
    }

    @Override
    public final void onChanged(Pair<String, Boolean> result) {
        // Logout runs first, so requireLogin starts from a signed-out state.
        AccountManager.getInstance().logout();
        AccountManager.getInstance().requireLogin(this.activity.getActivity(), new FollowStatusListener(result, this.followedViewModel));
        UUToast.display(R.string.login_required);
    }
}
