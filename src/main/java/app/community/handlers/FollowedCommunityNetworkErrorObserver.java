/*
 * Shared stateless observer for the followed-communities list. It shows the network-error retry
 * toast each time a value is emitted.
 */
package app.community.handlers;

import androidx.lifecycle.Observer;

import com.netease.sj.R;
import com.netease.uu.community.fragment.FollowedCommunityListFragment;
import com.netease.uu.widget.UUToast;

public final class FollowedCommunityNetworkErrorObserver implements Observer {

    public static final FollowedCommunityNetworkErrorObserver instance = new FollowedCommunityNetworkErrorObserver();

    @Override
    public final void onChanged(final Object value) {
        // The value is cast to Boolean, but true and false both lead to the same toast.
        final Boolean b                                             = (Boolean)value;
        final FollowedCommunityListFragment.Companion companion = FollowedCommunityListFragment.Companion;
        UUToast.display(R.string.network_error_retry);
    }
}
