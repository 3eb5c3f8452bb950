/*
 * Opens search from the community tab and sends a key-down and a key-up for the A key straight to
 * the focused search box, expecting the letter a to appear. A key listener that consumed every key
 * would leave the box empty, so this shows that the listener passes ordinary keys through.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditSearchHardwareKeysTest {
    /** A hardware keyboard types into the search box: the box's key listener takes only Enter. */
    @Test
    public void hardwareKeysTypeIntoTheSearchBox() throws Exception {
        SignedInApp app = new SignedInApp("13900003003");
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_community);
        app.main.getHostAllCommunityFragment().requireView().findViewById(R.id.search).performClick();
        EditSearchActivity search = Robolectric.buildActivity(EditSearchActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        search.binding.searchInput.requestFocus();
        search.binding.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // Both halves of the keystroke are sent, as a physical keyboard would send them.
        search.binding.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals("a", search.binding.searchInput.getText().toString());
    }
}
