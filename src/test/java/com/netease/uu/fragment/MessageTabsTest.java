package com.netease.uu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MessageTabsTest {
    /** A setup that switches IM on after the message tab was made adds the chats tab; the comments tab keeps its red point. */
    @Test
    public void chatsTabAppearsAndRedPointsStay() throws Exception {
        SignedInApp app = new SignedInApp("13900001003");
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_message);
        MessageFragment messages = app.main.messageFragment;
        SignedInApp.await(() -> messages.binding != null);
        AppPrefs.setup.enableIM = false;
        app.controller.pause().resume();
        assertEquals(2, messages.binding.tabLayout.getTabCount());
        messages.setRedPointNum(3, 2); // the main screen's unread comments
        AppPrefs.setup.enableIM = true;
        app.controller.pause().resume();
        assertEquals(3, messages.binding.tabLayout.getTabCount());
        assertEquals(2, messages.binding.tabLayout.getTabAt(messages.getPagePosition(MessageFragment.PAGE_COMMENTS)).getBadge().getNumber());
        assertNull(messages.binding.tabLayout.getTabAt(messages.getPagePosition(MessageFragment.PAGE_CHATS)).getBadge());
    }
}
