/*
 * Seeds a post by one user on the stub server, reloads the home feed signed in as another user and
 * taps the like control in the feed. It then waits until the stub server has recorded the like
 * request for that post id and checks that the count text reads 1. The feed helper returns the
 * recommend tab's post list, so findViewById finds the first matching view in it.
 */
package com.netease.uu.community.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class PostLikeTest {
    /** A logged-in user's tap on a post's like sends the like and shows the new count. */
    @Test
    public void likeFromFeed() throws Exception {
        SignedInApp app = new SignedInApp("13900000022");
        String pid = Seed.post(app.server, "13900000021", "c1", "Like me");
        app.reloadHome();
        SignedInApp.await(() -> SignedInApp.texts(app.activity).contains("Like me"));
        feed(app).findViewById(R.id.cl_like).performClick();
        SignedInApp.await(() -> app.server.received.contains("POST /a/v1/community/like/" + pid));
        // The message argument prints every request the server received, so a failure shows what
        // was sent.
        assertTrue(app.server.received.toString(), app.server.received.contains("POST /a/v1/community/like/" + pid));
        assertEquals("1", ((TextView) feed(app).findViewById(R.id.like)).getText().toString());
    }

    private static android.view.View feed(SignedInApp app) {
        // The cast requires the content fragment's current page to be the recommend tab; any other
        // page throws ClassCastException.
        return ((com.netease.uu.community.fragment.RecommendTabFragment) app.main.communityFragment.contentFragment.getCurrentFragment()).binding.rvPost;
    }
}
