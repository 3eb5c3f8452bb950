/*
 * Shared stateless observer that maps a Boolean follow-result event on the followed-communities
 * list to a failure toast.
 */
package app.community.handlers;

import androidx.lifecycle.Observer;

import com.netease.sj.R;
import com.netease.uu.community.fragment.FollowedCommunityListFragment;
import com.netease.uu.widget.UUToast;

import kotlin.jvm.internal.Intrinsics;

public final class FollowedCommunityResultObserver implements Observer {

    public static final FollowedCommunityResultObserver instance = new FollowedCommunityResultObserver();

    @Override
    public final void onChanged(final Object value) {
        final Boolean b                                             = (Boolean)value;
        final FollowedCommunityListFragment.Companion companion = FollowedCommunityListFragment.Companion;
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
