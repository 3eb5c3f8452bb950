/*
 * Shared stateless observer for the all-communities tab. It shows the network-error retry toast
 * for every emitted value and never reads that value, so true, false and null all give the same
 * toast.
 */
package app.community.handlers;

import androidx.lifecycle.Observer;

import com.netease.sj.R;
import com.netease.uu.community.fragment.AllCommunityTabFragment;
import com.netease.uu.widget.UUToast;

public final class AllCommunityNetworkErrorObserver implements Observer {

    public static final AllCommunityNetworkErrorObserver instance = new AllCommunityNetworkErrorObserver();

    @Override
    public final void onChanged(final Object value) {
        final AllCommunityTabFragment.Factory factory = AllCommunityTabFragment.Factory;
        UUToast.display(R.string.network_error_retry);
    }
}
