/*
 * Opens the settings drawer from the Me tab through SignedInApp. It clicks the drawer's feedback
 * row and then its growth-center row, and checks that each click starts WebViewActivity.
 */
package com.netease.uu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;


import com.netease.uu.SignedInApp;
import com.netease.uu.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /** The Me tab's setting entry opens the drawer; its rows open settings, help and feedback, and the growth center. */
    @Test
    public void settingEntryOpensTheDrawer() throws Exception {
        SignedInApp app = new SignedInApp("13900005001");
        // A non-null result means the drawer was reached; its fragment is then fetched from the
        // main activity.
        assertNotNull(app.settingsFromMyTab());
        SettingFragment drawer = app.main.getSettingFragment();
        drawer.binding.llFeedback.performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(app.activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity has already consumed the feedback intent, so this check sees only
        // the growth-center one.
        drawer.binding.growthCenter.performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(app.activity).getNextStartedActivity().getComponent().getClassName());
    }
}
