package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.impl.cache.StickTopCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.ps.im.activity.SearchFriendGroupActivity;
import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfilePinFromSearchTest {
    /** Each person found shows as a row of its own; the found profile's pin switch pins the chat and leaves the black list alone. */
    @Test
    public void foundPersonsProfilePinsTheirChat() throws Exception {
        SignedInApp app = new SignedInApp("13800002108");
        app.otherUser("13800003101");
        app.otherUser("13800003102");
        SearchFriendGroupActivity screen = SearchFromMenu.search(app, ChatsPageSignInTest.openChats(app), 0, "user310");
        SearchPersonFragment persons = (SearchPersonFragment) ((SearchFriendGroupActivity.SearchFragmentStateAdapter) screen.binding.viewpager2.getAdapter()).getFragments().get(0);
        RecyclerView list = persons.binding.recyclerView;
        SignedInApp.await(() -> persons.personAdapter.getItemCount() == 2);
        SearchFromMenu.layout(list);
        assertEquals(2, list.getChildCount());

        list.getChildAt(0).performClick();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String peer = profile.account;
        profile.binding.blacklistSwitch.performClick();

        assertTrue(StickTopCache.isStickTop(peer, SessionTypeEnum.P2P));
        assertFalse(NIMClient.getService(FriendService.class).isInBlackList(peer));
        assertFalse(profile.binding.muteSwitch.isChecked());
    }
}
