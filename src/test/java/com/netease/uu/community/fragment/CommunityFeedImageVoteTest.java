/*
 * Checks the margins of image vote option rows in a community feed. Another user posts a vote of
 * type 1 with three choices to c1, and the first community row is opened. Once the vote list has
 * rows, the holder bound at position 0 is bound again for position 1. After that rebind the row
 * must have a positive left margin and a zero right margin, so a margin set for the first column
 * does not stay.
 */
package com.netease.uu.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.activity.CommunityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityFeedImageVoteTest {
    /** An image vote's option row, recycled from the left column to the right one, keeps only the margin between the columns. */
    @Test
    public void imageOptionRowReboundToTheOtherColumnHasOneMargin() throws Exception {
        SignedInApp app = new SignedInApp("13900002017");
        // otherUser supplies another account's session, so the vote post belongs to someone other
        // than the signed-in user.
        app.call(app.otherUser("13900002018"), "POST", "/a/v1/community/post/new",
                "{\"coid\":\"c1\",\"title\":\"Map\",\"content\":\"Vote please\",\"publish_type\":\"vote\","
                        + "\"vote\":{\"name\":\"Map\",\"choice\":[\"North\",\"South\",\"East\"],\"remain_time\":86400000,\"type\":1}}");
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_community);
        RecyclerView list = app.main.getHostAllCommunityFragment().requireView().findViewById(R.id.recycler_view);
        SignedInApp.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class,
                shadowOf(app.activity).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> voteList(community) != null && voteList(community).getChildCount() > 0);
        RecyclerView votes = voteList(community);
        // A position 0 holder exists because the await made sure the list has children.
        RecyclerView.ViewHolder row = votes.findViewHolderForAdapterPosition(0);
        // as the list does when it reuses the row for the second option
        votes.getAdapter().bindViewHolder(row, 1);
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) row.itemView.getLayoutParams();
        assertTrue("a left margin", margins.leftMargin > 0);
        // A right margin carried over from the left column binding would show here as non-zero.
        assertEquals(0, margins.rightMargin);
    }

    private static RecyclerView voteList(CommunityActivity community) {
        View tabs = community.tabFragment == null ? null : community.tabFragment.getView();
        // Yields null until the tab fragment and its view exist, which lets the await above poll
        // it.
        return tabs == null ? null : tabs.findViewById(R.id.vote_list);
    }
}
