/*
 * Exercises community search against the local server. Another user gets a nickname and two posts,
 * and then search is opened from the community tab's search box. One query is checked on all three
 * result tabs, and a second query checks that the post results are replaced rather than added to.
 * A batch of 21 posts and 21 communities then checks paging. The helper texts collects every
 * TextView's text under a view, depth first, and rows counts the community adapter's items inside
 * the fragment's concat adapter.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditSearchActivityTest {
    /** The community tab's search box opens search; a query finds posts, communities and people, one tab each; a second query replaces the posts; scrolling fetches the next page of posts and of communities. */
    @Test
    public void searchFromTheCommunityTabFindsPostsCommunitiesAndPeople() throws Exception {
        SignedInApp app = new SignedInApp("13900003001");
        String other = app.otherUser("13900003002");
        // The other user's nickname is what the people tab should find for the query.
        app.call(other, "POST", "/a/v1/account/info", "{\"nickname\":\"AdventureFan\"}");
        app.call(other, "POST", "/a/v1/community/post/new", "{\"coid\":\"c1\",\"title\":\"Adventure tips\",\"content\":\"map\"}");
        app.call(other, "POST", "/a/v1/community/post/new", "{\"coid\":\"c1\",\"title\":\"Puzzle guide\",\"content\":\"grid\"}");
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_community);
        app.main.getHostAllCommunityFragment().requireView().findViewById(R.id.search).performClick();
        EditSearchActivity search = Robolectric.buildActivity(EditSearchActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();

        search.binding.searchInput.setText("adventure");
        // The query is submitted by an Enter key-down on the box, not by a button.
        search.binding.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // One expected string per tab, in tab order; each one contains the query adventure if case
        // is ignored.
        String[] expected = {"Adventure tips", "Adventure", "AdventureFan"};
        for (int tab = 0; tab < expected.length; tab++) {
            search.binding.tabLayout.getTabAt(tab).select();
            Fragment page = search.getFragments().get(tab);
            String want = expected[tab];
            // Each tab's page fills only after it is selected, so the loop waits for that page's
            // own text before asserting.
            SignedInApp.await(() -> texts(page.getView()).contains(want));
            assertEquals(tab, search.binding.viewPager.getCurrentItem());
            assertTrue(texts(page.getView()).toString(), texts(page.getView()).contains(want));
        }

        // a second query in the same screen sends again and replaces the results
        search.binding.tabLayout.getTabAt(0).select();
        search.binding.searchInput.setText("puzzle");
        search.binding.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        com.netease.uu.fragment.SearchPostFragment posts = (com.netease.uu.fragment.SearchPostFragment) search.getFragments().get(0);
        SignedInApp.await(() -> texts(posts.getView()).contains("Puzzle guide"));
        assertTrue(texts(posts.getView()).toString(), texts(posts.getView()).contains("Puzzle guide"));
        // Exactly one post means the earlier Adventure tips result was dropped rather than kept
        // beside the new hit.
        assertEquals(1, posts.getPostAdapter().getItemCount());

        // scrolling past a full first page (20) of results fetches the next page
        for (int i = 0; i < 21; i++) app.call(other, "POST", "/a/v1/community/post/new", "{\"coid\":\"c1\",\"title\":\"Bulk " + i + "\",\"content\":\"x\"}");
        // The communities go straight into the server's store instead of through the API.
        for (int i = 0; i < 21; i++) app.server.store.addCommunity("b" + i, "Bulk " + i, "g1", "Games");
        search.binding.searchInput.setText("bulk");
        search.binding.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // There are 21 matches against a page of 20, so the first load stops at 20 and only a
        // scroll to the end brings in the 21st.
        SignedInApp.await(() -> posts.getPostAdapter().getItemCount() == 20);
        // One very large scroll reaches the end of the list in a single call, and that triggers
        // the next page.
        posts.binding.recyclerView.scrollBy(0, 100000);
        SignedInApp.await(() -> posts.getPostAdapter().getItemCount() == 21);
        assertEquals(21, posts.getPostAdapter().getItemCount());
        // and the communities tab likewise
        search.binding.tabLayout.getTabAt(1).select();
        com.netease.uu.fragment.SearchCommunityFragment communities = (com.netease.uu.fragment.SearchCommunityFragment) search.getFragments().get(1);
        SignedInApp.await(() -> rows(communities) == 20);
        communities.binding.recyclerView.scrollBy(0, 100000);
        SignedInApp.await(() -> rows(communities) == 21);
        assertEquals(21, rows(communities));
    }

    private static int rows(com.netease.uu.fragment.SearchCommunityFragment f) {
        // Only the SearchCommunityAdapter's count is returned, so items from the concat's other
        // adapters are not counted; the result is 0 if there is no such adapter.
        for (androidx.recyclerview.widget.RecyclerView.Adapter<?> a : f.getConcatAdapter().getAdapters()) if (a instanceof com.netease.uu.community.adapter.SearchCommunityAdapter) return a.getItemCount();
        return 0;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        // Recurses into every child, so nested layouts inside list rows contribute their text too.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
