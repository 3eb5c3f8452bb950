package com.netease.sj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentLevelUpTest {
    /** Back on the home tab the sign-up task is reported; its experience completes a level and the level-up dialog shows the server's title. */
    @Test
    public void signUpTaskCompletingALevelShowsTheLevelUpDialog() throws Exception {
        SignedInApp app = new SignedInApp("13900004001");
        // The start's own level check answers first: one still under way makes the app skip the check below, and it answers with the old level.
        SignedInApp.await(() -> app.main.communityViewModel.getUpgradeCheckData().getValue() != null);
        assertNotNull(app.main.communityViewModel.getUpgradeCheckData().getValue());
        for (int i = 0; i < 9; i++) {
            app.call(AppPrefs.getSessionId(), "POST", "/a/v1/growth/task_report", "{\"type\":\"post\",\"task_id\":\"" + i + "\"}");
        }
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_message);
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_home);
        SignedInApp.await(() -> app.main.userLevelUpDialog != null && app.main.userLevelUpDialog.isShowing());
        assertTrue(app.main.userLevelUpDialog != null && app.main.userLevelUpDialog.isShowing());
        assertEquals("升级到 Lv2", app.main.userLevelUpDialog.binding.titleText.getText().toString());
        // Title, message and the labelled button stand one under another.
        com.netease.uu.common.databinding.DialogUserLevelUpBinding dialog = app.main.userLevelUpDialog.binding;
        SignedInApp.await(() -> dialog.confirmButton.getTop() > 0);
        assertTrue(dialog.titleText.getHeight() > 0 && dialog.messageText.getHeight() > 0 && dialog.confirmButton.getTop() > 0);
        assertEquals(app.activity.getString(R.string.confirm), dialog.confirmButton.getText().toString());
        assertTrue(dialog.titleText.getBottom() <= dialog.messageText.getTop() && dialog.messageText.getBottom() <= dialog.confirmButton.getTop());
    }
}
