/*
 * Checks the follow tab for a user who follows nobody. A tap on the first home tab title shows
 * recommended users, among them the seeded author. The recommendation's follow button must then
 * bring the author's post into the tab.
 */
package com.netease.uu.community.fragment;

import static org.junit.Assert.assertTrue;

import com.netease.uu.SignedInApp;
import com.netease.uu.utils.tab.HomeTabNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class FollowTabTest {
    /** The follow tab of a user who follows nobody recommends users; following them brings their post into the tab. */
    @Test
    public void followingRecommendedUsersShowsTheirPosts() throws Exception {
        SignedInApp app = new SignedInApp("13900007001");
        // The author 13900007002 shows as user7002, the name the recommendation list is awaited
        // for.
        Seed.post(app.server, "13900007002", "c1", "Followed author post");
        CommunityContentFragment content = app.main.communityFragment.contentFragment;
        ((HomeTabNavigator) content.binding.tabLayout.navigator).getTitleContainer().getChildAt(0).performClick();
        SignedInApp.await(() -> SignedInApp.texts(app.activity).contains("user7002"));
        assertTrue(SignedInApp.texts(app.activity).contains("user7002"));

        // No user is picked before the tap, so the button acts on the recommendations as they are
        // shown.
        content.followTabFragment.recommendFragment.binding.follow.performClick();
        SignedInApp.await(() -> SignedInApp.texts(app.activity).contains("Followed author post"));
        assertTrue(SignedInApp.texts(app.activity).toString(), SignedInApp.texts(app.activity).contains("Followed author post"));
    }
}
