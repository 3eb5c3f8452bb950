package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.ps.im.activity.SearchFriendGroupActivity;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FriendSearchPageTest {
    /** The friend search page lists the IM users found for the search screen's key; its add button asks them as friends, and once they accept, a tap on the row opens their chat. */
    @Test
    public void foundUsersAreAskedAndThenChattedWith() throws Exception {
        SignedInApp app = new SignedInApp("13800002111");
        app.otherUser("13800002112");
        SearchFriendGroupActivity screen = SearchFromMenu.search(app, ChatsPageSignInTest.openChats(app), 0, "user2112");
        // Nothing in the tree opens the page: it is placed in the search screen whose search key it reads.
        SearchFriendFragment friends = new SearchFriendFragment();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, friends).commitNow();
        friends.loadSearchPage(true);
        SignedInApp.await(() -> friends.friendAdapter.getItemCount() == 1);
        String friend = friends.friendAdapter.getCurrentList().get(0).getImUid();
        RecyclerView list = friends.binding.recyclerView;
        SearchFromMenu.layout(list);
        assertEquals(friend, ((TextView) list.getChildAt(0).findViewById(R.id.tv_id)).getText().toString());

        list.getChildAt(0).findViewById(R.id.action).performClick();
        assertTrue(LocalIm.cloudAcceptFriend(friend, ChatsPageSignInTest.imAccount()));
        SignedInApp.await(() -> {
            SearchFromMenu.layout(list);
            return screen.getString(R.string.begin_chat).contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.action)).getText());
        });
        list.getChildAt(0).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(friend, chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }
}
