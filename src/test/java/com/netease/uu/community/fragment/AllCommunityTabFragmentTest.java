/*
 * Covers the community tab's category list in two tests. The first seeds a post in c1 and opens
 * the community tab. On the first row, Adventure, it taps the enter view, which must read
 * Following after the server gets the follow request for c1. A tap on the row itself then starts
 * CommunityActivity, whose feed must show the seeded post under a first tab named Newest. The
 * second test builds the expected icon URL from two dimension resources and compares it with
 * ImageUrls.buildImageUrl.
 */
package com.netease.uu.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.activity.CommunityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.image.ImageUrls;
import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class AllCommunityTabFragmentTest {
    /** The community tab lists a category's communities; Follow reaches the server, and a row opens the community's feed. */
    @Test
    public void followAndOpenCommunityFromTheList() throws Exception {
        SignedInApp app = new SignedInApp("13900002001");
        Seed.post(app.server, "13900002002", "c1", "Zone post one");
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_community);
        RecyclerView list = app.main.getHostAllCommunityFragment().requireView().findViewById(R.id.recycler_view);
        SignedInApp.await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Adventure", ((TextView) row.findViewById(R.id.name)).getText().toString());

        row.findViewById(R.id.enter).performClick();
        // The same enter view is looked up again as a TextView so its label can be read inside the
        // await.
        TextView follow = row.findViewById(R.id.enter);
        SignedInApp.await(() -> "Following".contentEquals(follow.getText()));
        // Entries in received are method and path strings, so this checks that exactly this follow
        // endpoint was called.
        assertTrue(app.server.received.contains("POST /a/v1/community/follow/c1"));
        assertEquals("Following", follow.getText().toString());

        // The click goes to the row view, not to its enter child, so it opens the community
        // instead of following again.
        row.performClick();
        Intent next = shadowOf(app.activity).getNextStartedActivity();
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class, next).setup().get();
        SignedInApp.await(() -> title(community) != null);
        assertEquals("Zone post one", title(community).getText().toString());
        assertEquals("Newest", community.tabFragment.binding.tabLayout.getTabAt(0).getText().toString());
    }

    /** A community row's icon is asked for at the icon size: width, height and corner each after its own key. */
    @Test
    public void iconUrlKeysWidthHeightAndCorner() {
        Context context = RuntimeEnvironment.getApplication();
        int size = context.getResources().getDimensionPixelSize(R.dimen.game_icon_size_large);
        int corner = context.getResources().getDimensionPixelSize(R.dimen.game_icon_corner_radius_zero);
        // Example: with a size of 96 and a corner of 0 the expected URL ends in
        // fop=imageView/0/w/96/h/96/c/0; the same size fills both width and height.
        assertEquals("http://h/c1.png?fop=imageView/0/w/" + size + "/h/" + size + "/c/" + corner,
                ImageUrls.buildImageUrl(context, "http://h/c1.png"));
    }

    private static TextView title(CommunityActivity community) {
        // Returns null until the activity has a tab fragment with a view, so await can poll it
        // before the fragment is created.
        View tabs = community.tabFragment == null ? null : community.tabFragment.getView();
        return tabs == null ? null : tabs.findViewById(R.id.tv_post_title);
    }
}
