/*
 * Drives the community content fragment's zone dialog in a signed-in app against the stub server.
 * It first taps the row zoneRow finds and closes the dialog, and waits for three tabs. It then
 * reopens the dialog, switches to edit mode, taps the row again, switches back with Done, closes
 * the dialog and expects two tabs with no Adventure. Each step waits with SignedInApp.await
 * because rows and tabs appear only after asynchronous work.
 */
package com.netease.uu.community.fragment;

import static com.netease.uu.community.fragment.CommunityContentFragmentTest.dialog;
import static com.netease.uu.community.fragment.CommunityContentFragmentTest.zoneRow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZonePreferenceEditTest {
    /** In the zone dialog, Edit lets an own zone be removed (its tab goes); Done goes back to opening zones; rows are a row high. */
    @Test
    public void zoneRemovedInEditMode() throws Exception {
        SignedInApp app = new SignedInApp("13900006003");
        CommunityContentFragment content = app.main.communityFragment.contentFragment;
        content.binding.imageView.performClick();
        SignedInApp.await(() -> zoneRow(content) != null);
        zoneRow(content).performClick();
        dialog(content).binding.ivClose.performClick();
        // Waiting on three tabs confirms that the first tap took effect before edit mode is tried,
        // so the later drop to two comes from the edit-mode tap.
        SignedInApp.await(() -> content.tabNames.size() == 3);

        content.binding.imageView.performClick();
        SignedInApp.await(() -> zoneRow(content) != null);
        RecyclerView rows = dialog(content).binding.rvZone;
        assertTrue(zoneRow(content).getHeight() < rows.getHeight() / 4); // a row, not a screen
        rows.getChildAt(0).findViewById(R.id.action).performClick(); // Edit
        // Edit mode is detected by the row's action_right view turning visible; tapping the row
        // before then would not be an edit-mode tap.
        SignedInApp.await(() -> zoneRow(content).findViewById(R.id.action_right).getVisibility() == View.VISIBLE);
        zoneRow(content).performClick();
        rows.getChildAt(0).findViewById(R.id.action).performClick(); // Done
        dialog(content).binding.ivClose.performClick();
        SignedInApp.await(() -> content.tabNames.size() == 2);
        assertFalse(content.tabNames.contains("Adventure"));
    }
}
