/*
 * Adds a zone through the home tab's zone dialog and checks that it becomes a third home tab
 * showing the zone's feed. A tap on the image view opens ZonePreferenceDialogFragment, which is
 * found by its tag in the content fragment's child manager. zoneRow scans the dialog's rows for
 * the one named Adventure and returns null until it is bound. Picking the row and closing the
 * dialog adds the tab. Switching the pager to index 2 must then show a CommunityZoneFragment whose
 * page holds the seeded post.
 */
package com.netease.uu.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.dialog.ZonePreferenceDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class CommunityContentFragmentTest {
    /** A zone added in the home tab's zone dialog becomes a home tab whose page shows the zone's posts. */
    @Test
    public void zoneAddedInTheDialogShowsItsFeed() throws Exception {
        SignedInApp app = new SignedInApp("13900006001");
        Seed.post(app.server, "13900006002", "c1", "Zone feed post");
        CommunityContentFragment content = app.main.communityFragment.contentFragment;
        content.binding.imageView.performClick();
        SignedInApp.await(() -> zoneRow(content) != null);
        zoneRow(content).performClick();
        // The tab list changes only after the dialog closes, which is why the await on tabNames
        // follows this click.
        dialog(content).binding.ivClose.performClick();
        // Three names means the two tabs already there plus the new zone, appended last at index
        // 2.
        SignedInApp.await(() -> content.tabNames.size() == 3);
        assertEquals("Adventure", content.tabNames.get(2));

        // Passing false turns off the scroll animation, so the page switches at once.
        content.binding.viewPager.setCurrentItem(2, false);
        SignedInApp.await(() -> title(content) != null);
        assertTrue(content.getCurrentFragment() instanceof CommunityZoneFragment);
        assertEquals("Zone feed post", title(content).getText().toString());
    }

    static ZonePreferenceDialogFragment dialog(CommunityContentFragment content) {
        return (ZonePreferenceDialogFragment) content.getChildFragmentManager().findFragmentByTag("ZonePreferenceDialogFragment");
    }

    /** The dialog's row of the Adventure zone, once shown. */
    static View zoneRow(CommunityContentFragment content) {
        RecyclerView rows = dialog(content) == null ? null : dialog(content).binding.rvZone;
        // Only child views that are laid out are scanned, so a row scrolled out of view would not
        // be found and null would be returned.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.name);
            if (name != null && "Adventure".contentEquals(name.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    private static TextView title(CommunityContentFragment content) {
        View page = content.getCurrentFragment() == null ? null : content.getCurrentFragment().getView();
        // Like the dialog helpers, this yields null until the current page has a view, so it can
        // be polled.
        return page == null ? null : page.findViewById(R.id.tv_post_title);
    }
}
