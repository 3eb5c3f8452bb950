/*
 * Observer for the all-communities tab that reacts to a login-required event carrying a Pair of
 * community id and follow flag. It logs out the current account and requests a new login from the
 * fragment's activity. It passes the pair and the view model to FollowResultLoginCallback, which
 * repeats the same follow or unfollow once login succeeds.
 */
package app.community.handlers;

import androidx.lifecycle.Observer;

import com.netease.sj.R;
import com.netease.uu.community.fragment.AllCommunityTabFragment;
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel;
import com.netease.uu.widget.UUToast;

import app.image.AccountManager;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AllCommunityLoginObserver implements Observer {

    public final FollowedCommunityListViewModel viewModel;
    public final AllCommunityTabFragment fragment;

    public AllCommunityLoginObserver(final AllCommunityTabFragment fragment,
                                     final FollowedCommunityListViewModel followedCommunityListViewModel) {
        this.fragment  = fragment;
        this.viewModel = followedCommunityListViewModel;
    }

    // Asks the user to log in again, then retries the pending follow change.
    @Override
    public final void onChanged(final Object value) {
        final AllCommunityTabFragment tabFragment            = fragment;
        final FollowedCommunityListViewModel followedViewModel = viewModel;
        // This is an unchecked cast. FollowResultLoginCallback reads the pair as a String
        // community id followed by a Boolean follow flag.
        final Pair                      communityIdFollow = (Pair)value;
        final AllCommunityTabFragment.Factory factory     = AllCommunityTabFragment.FACTORY;

        Intrinsics.checkNotNullParameter((Object)tabFragment, "this$0");
        Intrinsics.checkNotNullParameter((Object)followedViewModel, "$this_apply");
        // The logout happens before requireLogin, so the login request starts from a signed-out
        // account.
        AccountManager.getInstance().logout();
        AccountManager.getInstance().requireLogin(tabFragment.getActivity(), new FollowResultLoginCallback(
                communityIdFollow,
                followedViewModel));
        // The toast appears as soon as the login is requested, not after the login completes.
        UUToast.display(R.string.login_required);
    }
}
