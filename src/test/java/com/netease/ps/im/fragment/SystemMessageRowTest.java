package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageRowTest {
    /** Job 23: a friend request arriving while the chats page is open shows as its unread system messages row. */
    @Test
    public void friendRequestShowsAsTheSystemRow() throws Exception {
        SignedInApp app = new SignedInApp("13800002301");
        RecentContactsFragment chats = ChatsPageSignInTest.openChats(app);

        LocalIm.cloudFriendRequest("friend23", ChatsPageSignInTest.imAccount(), "add me please");

        assertEquals("system (1)\nadd me please", ChatsPageSignInTest.row(chats, 0).getText().toString());
    }
}
