/*
 * Opens the follow recommend guide through a new intent to the main activity and checks that
 * following from it closes the guide. The activity is paused, given an intent with the
 * guide_recommend extra, and resumed, as when a link reaches a running app. The guide is found
 * among the community fragment's children and awaited until its list holds 3 communities. Heard is
 * registered on the default EventBus only around the follow tap and counts FollowChangedEvent
 * posts, which must number exactly one.
 */
package com.netease.uu.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.community.model.FollowChangedEvent;
import com.netease.sj.activity.MainActivity;
import com.netease.uu.SignedInApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowRecommendGuideTest {
    /** The follow guide opened by its link: following the checked communities closes it onto the community content and tells the follow listeners. */
    @Test
    public void followingFromTheGuideShowsTheCommunity() throws Exception {
        SignedInApp app = new SignedInApp("13900003201");
        // Pausing before newIntent and resuming after it is the order in which a running activity
        // receives a new intent.
        app.controller.pause();
        app.controller.newIntent(new Intent(app.activity, MainActivity.class).putExtra("guide_recommend", "a"));
        app.controller.resume();
        CommunityFragment community = app.main.communityFragment;
        SignedInApp.await(() -> guide(community) != null && guide(community).binding.communities.getAdapter().getItemCount() == 3);
        Heard heard = new Heard();
        // Registered only after the guide has loaded, so events from earlier steps are not
        // counted.
        EventBus.getDefault().register(heard);

        guide(community).binding.follow.performClick();
        SignedInApp.await(() -> guide(community) == null);
        // Unregistered before the asserts so the subscriber does not stay on the shared default
        // bus after a failure.
        EventBus.getDefault().unregister(heard);
        assertTrue(app.server.received.contains("POST /a/v1/community/tab/follow/new"));
        assertNull(guide(community));
        assertTrue(community.contentFragment.isAdded());
        assertEquals(1, heard.count);
    }

    private static FollowRecommendFragment guide(CommunityFragment community) {
        for (Fragment f : community.getChildFragmentManager().getFragments()) {
            // Returns the first guide fragment found; null once it is removed, which is what the
            // await after the tap waits for.
            if (f instanceof FollowRecommendFragment) return (FollowRecommendFragment) f;
        }
        return null;
    }

    public static final class Heard {
        int count;

        @Subscribe
        public void on(FollowChangedEvent event) {
            count++;
        }
    }
}
