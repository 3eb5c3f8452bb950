package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupLinkTest {
    /** A link to a game group opens the chats with that group shown once its info is loaded, and loading over. */
    @Test
    public void groupLinkShowsTheGroupAndEndsLoading() throws Exception {
        SignedInApp app = new SignedInApp("13800002106");
        RecentContactsFragment chats = ChatsPageSignInTest.openChats(app);
        IMFragment im = (IMFragment) chats.getParentFragment();
        app.main.handleIntent(new Intent().putExtra("message", 0).putExtra("im_group_id", "c1"));
        SignedInApp.await(() -> im.getGroup() != null);
        assertEquals("c1", im.getGroup().groupId);
        assertEquals(Boolean.FALSE, im.getViewModel().isLoading().getValue());
    }
}
