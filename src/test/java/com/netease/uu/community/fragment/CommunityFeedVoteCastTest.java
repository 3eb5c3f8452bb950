/*
 * Casts a vote in a community feed and checks that the vote view updates without losing its
 * deadline. Another user posts a two-choice vote to c1, and the signed-in user opens the first
 * community row. The test reads the deadline text and then taps the first option. The total must
 * read 1 participants and the first option's count must be 1, while the deadline text must still
 * match what was read before the tap.
 */
package com.netease.uu.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class CommunityFeedVoteCastTest {
    /** A vote cast in a community's feed shows its count and keeps the vote's deadline under the options. */
    @Test
    public void voteInTheFeedKeepsItsDeadline() throws Exception {
        SignedInApp app = new SignedInApp("13900002013");
        app.call(app.otherUser("13900002014"), "POST", "/a/v1/community/post/new",
                "{\"coid\":\"c1\",\"title\":\"Map\",\"content\":\"Vote please\",\"publish_type\":\"vote\","
                        + "\"vote\":{\"name\":\"Map\",\"choice\":[\"North\",\"South\"],\"remain_time\":86400000}}");
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_community);
        RecyclerView list = app.main.getHostAllCommunityFragment().requireView().findViewById(R.id.recycler_view);
        SignedInApp.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class,
                shadowOf(app.activity).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> view(community, R.id.vote_list) != null && ((RecyclerView) view(community, R.id.vote_list)).getChildCount() > 0);
        // The deadline is captured before voting so it can be compared after the vote result is
        // drawn.
        String deadline = ((TextView) view(community, R.id.vote_deadline)).getText().toString();
        ((RecyclerView) view(community, R.id.vote_list)).getChildAt(0).performClick();
        TextView total = (TextView) view(community, R.id.vote_total);
        // The same TextView instance is polled, so the total must be updated on this view, not on
        // a replacement.
        SignedInApp.await(() -> "1 participants".equals(total.getText().toString()));
        assertEquals("1 participants", total.getText().toString());
        assertEquals(deadline, ((TextView) view(community, R.id.vote_deadline)).getText().toString());
        // findViewById returns the first match in the tree, here the first option's count, which
        // is the option tapped.
        assertEquals("1", ((TextView) view(community, R.id.vote_count)).getText().toString());
    }

    /**
     * Looks the id up in the tab fragment's view and yields null until that view exists, so the
     * await conditions can call it early.
     */
    private static View view(CommunityActivity community, int id) {
        View tabs = community.tabFragment == null ? null : community.tabFragment.getView();
        return tabs == null ? null : tabs.findViewById(id);
    }
}
