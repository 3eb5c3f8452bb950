/*
 * A Kotlin no-argument function that tells the community screen's currently shown post list that
 * it has become visible. It always returns null.
 */
package app.ui.handlers;

import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.fragment.CommunityTabFragment;
import com.netease.uu.fragment.PostListFragment;
import kotlin.jvm.functions.Function0;

public final class CommunityRefreshCallback implements Function0 {
    public CommunityRefreshCallback(CommunityActivity communityactivity) {
        activity = communityactivity;
    }

    @Override
    public final Object invoke() {
        CommunityTabFragment communitytabfragment = activity.tabFragment;
        // Either the tab fragment or its current page may be absent, and in that case the call
        // does nothing.
        if (communitytabfragment != null) {
            PostListFragment postlistfragment = communitytabfragment.currentFragment;
            if (postlistfragment != null) {
                postlistfragment.onVisible();
            }
        }
        return null;
    }

    public final CommunityActivity activity;
}
