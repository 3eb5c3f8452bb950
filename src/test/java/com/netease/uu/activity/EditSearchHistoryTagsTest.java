/*
 * Seeds twenty past searches into the preferences, stored under history_search_key as a JSON keys
 * array, and then opens search and inspects the history list. It waits for a first layout and then
 * forces another. It then requires that fewer children are laid out than the adapter holds, and
 * that every laid-out child has a nonzero width and height.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import app.image.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditSearchHistoryTagsTest {
    /** More past searches than the two history lines hold: every tag the history shows is placed in those lines, none left unplaced. */
    @Test
    public void historyShowsOnlyTheTagsItsTwoLinesHold() throws Exception {
        SignedInApp app = new SignedInApp("13900003004");
        StringBuilder keys = new StringBuilder();
        // Builds "past search 0" through "past search 19", with a comma before every entry except
        // the first.
        for (int i = 0; i < 20; i++) keys.append(i == 0 ? "" : ",").append("\"past search ").append(i).append("\"");
        // commit rather than apply, so the write is finished before the screen reads it.
        AppPrefs.getPreferences().edit().putString("history_search_key", "{\"keys\":[" + keys + "]}").commit();
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_community);
        app.main.getHostAllCommunityFragment().requireView().findViewById(R.id.search).performClick();
        EditSearchActivity search = Robolectric.buildActivity(EditSearchActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView tags = search.binding.resultList;
        SignedInApp.await(() -> tags.getChildCount() > 0 && !tags.isLayoutRequested());
        // A second layout pass is forced and awaited, so the counts below come from a relayout
        // with the data already present.
        tags.requestLayout();
        SignedInApp.await(() -> !tags.isLayoutRequested());
        assertTrue(tags.getChildCount() + " of " + tags.getAdapter().getItemCount(), tags.getChildCount() < tags.getAdapter().getItemCount());
        for (int i = 0; i < tags.getChildCount(); i++) {
            View tag = tags.getChildAt(i);
            assertTrue("tag " + i + " unplaced", tag.getWidth() > 0 && tag.getHeight() > 0);
        }
    }
}
