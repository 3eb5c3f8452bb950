/*
 * Checks that a category list longer than one page loads more as it is scrolled. After communities
 * are added to category g1, the list first shows 20 and must grow to 24 after scrolling to the
 * last loaded position.
 */
package com.netease.uu.community.fragment;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllCommunityTabPagingTest {
    /** A category longer than one page (20) loads its next page once the list is scrolled near its end. */
    @Test
    public void scrollingNearTheEndLoadsTheNextPage() throws Exception {
        SignedInApp app = new SignedInApp("13900002003");
        // Adds c4 through c25, 22 communities; expecting 24 in all means two communities of this
        // category exist before these are added.
        for (int i = 4; i <= 25; i++) app.server.store.addCommunity("c" + i, "Game " + i, "g1", "Games");
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_community);
        RecyclerView list = app.main.getHostAllCommunityFragment().requireView().findViewById(R.id.recycler_view);
        SignedInApp.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        // Position 19 is the last item of the first page; the remaining 24 − 20 = 4 arrive as the
        // second page.
        SignedInApp.await(() -> list.getAdapter().getItemCount() == 24);
        assertEquals(24, list.getAdapter().getItemCount());
    }
}
