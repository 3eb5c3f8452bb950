/*
 * Seeds another user, has that user follow community c2, and opens the fans screen on that user's
 * community tab. It expects the text Puzzle among the screen's texts.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class FansActivityTest {
    /** Another user's communities tab lists that user's communities, not one's own. */
    @Test
    public void communitiesTabShowsTheUsersCommunities() throws Exception {
        SignedInApp app = new SignedInApp("13900008001");
        // Seed.user gives the id passed to the screen, while otherUser gives what call uses to act
        // as that same user.
        String other = Seed.user(app.server, "13900008002");
        app.call(app.otherUser("13900008002"), "POST", "/a/v1/community/follow/c2", "{}");
        Intent intent = new Intent(app.activity, FansActivity.class).putExtra(FansActivity.EXTRA_USER_ID, other).putExtra(FansActivity.EXTRA_TAB, FansActivity.TAB_COMMUNITY);
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, intent).setup().get();
        // The list fills from the server after setup, so the text is polled rather than read once.
        SignedInApp.await(() -> SignedInApp.texts(fans).contains("Puzzle"));
        assertTrue(SignedInApp.texts(fans).toString(), SignedInApp.texts(fans).contains("Puzzle"));
    }
}
