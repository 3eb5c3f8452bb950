/*
 * Lays out vote posts in a community feed under two screen setups. The first test posts a vote
 * whose title and name are both the long TITLE. It waits until the vote title view has a width,
 * then expects that text plus the single choice suffix. The second test runs with native graphics
 * on a 360 by 640 dp xxhdpi screen and posts two medium-length options, and the first option's
 * name view must be limited to one line. Both tests reach c1's feed through the first row of the
 * community tab.
 */
package com.netease.uu.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CommunityFeedVoteTest {
    /**
     * Long enough to wrap onto several lines in the vote title; it is used as both the post title
     * and the vote name.
     */
    private static final String TITLE = "Which map should we play on for the team evening this weekend? The northern valley has the longer routes and"
            + " better cover for the defenders, while the southern coast is faster, more open and easier for new players to learn."
            + " Pick the one you would rather play, and the map with the most votes by Friday night is the one we use.";

    /** A community's feed lays out another user's vote post whose title wraps onto more than one line. */
    @Test
    public void votePostShowsItsTitleInTheFeed() throws Exception {
        SignedInApp app = new SignedInApp("13900002011");
        app.call(app.otherUser("13900002012"), "POST", "/a/v1/community/post/new",
                "{\"coid\":\"c1\",\"title\":\"" + TITLE + "\",\"content\":\"Vote please\",\"publish_type\":\"vote\","
                        + "\"vote\":{\"name\":\"" + TITLE + "\",\"choice\":[\"North\",\"South\"],\"remain_time\":86400000}}");
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_community);
        RecyclerView list = app.main.getHostAllCommunityFragment().requireView().findViewById(R.id.recycler_view);
        SignedInApp.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class,
                shadowOf(app.activity).getNextStartedActivity()).setup().get();
        // A width above zero shows the view has been measured and laid out, not only inflated.
        SignedInApp.await(() -> voteTitle(community) != null && voteTitle(community).getWidth() > 0);
        assertTrue("the vote title is laid out", voteTitle(community) != null && voteTitle(community).getWidth() > 0);
        // Only the vote_title view is read, which shows the vote name; it equals TITLE here
        // because both fields were given the same text.
        assertEquals(TITLE + " (single choice)", voteTitle(community).getText().toString());
    }

    /** On a dense screen, vote options whose titles fit the row width are laid out on one line. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured at its real size only with native graphics
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void shortOptionTitlesTakeOneLineOnADenseScreen() throws Exception {
        // With the xxhdpi qualifier each dp is three pixels, so the 360 dp width is 1080 pixels.
        SignedInApp app = new SignedInApp("13900002015");
        app.call(app.otherUser("13900002016"), "POST", "/a/v1/community/post/new",
                "{\"coid\":\"c1\",\"title\":\"Map\",\"content\":\"Vote please\",\"publish_type\":\"vote\","
                        + "\"vote\":{\"name\":\"Map\",\"choice\":[\"Northern valley routes\",\"Southern coast routes\"],\"remain_time\":86400000}}");
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_community);
        RecyclerView list = app.main.getHostAllCommunityFragment().requireView().findViewById(R.id.recycler_view);
        SignedInApp.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class,
                shadowOf(app.activity).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> voteList(community) != null && voteList(community).getChildCount() > 0);
        TextView name = voteList(community).getChildAt(0).findViewById(R.id.option_name);
        // getMaxLines reports the limit set on the view, so this checks the line count the code
        // chose, not how the text happened to wrap.
        assertEquals(1, name.getMaxLines());
    }

    private static RecyclerView voteList(CommunityActivity community) {
        View tabs = community.tabFragment == null ? null : community.tabFragment.getView();
        // Returns null until the tab fragment has a view, so the await can poll it.
        return tabs == null ? null : tabs.findViewById(R.id.vote_list);
    }

    private static TextView voteTitle(CommunityActivity community) {
        View tabs = community.tabFragment == null ? null : community.tabFragment.getView();
        // Same lookup as voteList, for the vote title view.
        return tabs == null ? null : tabs.findViewById(R.id.vote_title);
    }
}
