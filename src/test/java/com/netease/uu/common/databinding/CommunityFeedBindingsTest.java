/*
 * Inflates three community layout bindings in a plain activity and checks how their views nest.
 * Each feed's list sits directly inside its refresh layout. The all-communities tab's failure
 * layout exposes its retry text as the same view through both of its bindings.
 */
package com.netease.uu.common.databinding;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed pages' layouts hold the views their code binds, the pull-to-refresh layout included. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedBindingsTest {
    @Test
    public void feedLayoutsInflateWithTheirRefreshLists() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FragmentCommunityRecommendTabBinding recommend = FragmentCommunityRecommendTabBinding.inflate(inflater);
        // assertSame on the parent means the list is a direct child of the refresh layout, not
        // nested deeper.
        assertSame(recommend.refreshLayout, recommend.rvPost.getParent());
        FragmentCommunityFollowContentBinding followed = FragmentCommunityFollowContentBinding.inflate(inflater);
        assertSame(followed.refreshRoot, followed.recyclerView.getParent());
        FragmentAllCommunityTabBinding communities = FragmentAllCommunityTabBinding.inflate(inflater);
        assertSame(communities.layoutFailed.tvRetry, communities.loadingFailedLayout.retryText);
    }
}
