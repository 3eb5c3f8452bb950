/*
 * Shared stateless observer that turns a Boolean follow-result event into a failure toast for the
 * all-communities tab.
 */
package app.community.handlers;

import androidx.lifecycle.Observer;

import com.netease.sj.R;
import com.netease.uu.community.fragment.AllCommunityTabFragment;
import com.netease.uu.widget.UUToast;

import kotlin.jvm.internal.Intrinsics;

public final class AllCommunityFollowResultObserver implements Observer {

    public static final AllCommunityFollowResultObserver instance = new AllCommunityFollowResultObserver();

    @Override
    public final void onChanged(final Object value) {
        final Boolean b                = (Boolean)value;
        final AllCommunityTabFragment.Factory factory = AllCommunityTabFragment.Factory;
        Intrinsics.checkNotNullExpressionValue((Object)b, "it");
        // A value of true shows the failed-follow string and false shows the failed-unfollow
        // string. A null value throws at the check above.
        if (b) {
            UUToast.display(R.string.preview_community_follow_failed);
        }
        else {
            UUToast.display(R.string.preview_community_unfollow_failed);
        }
    }
}
