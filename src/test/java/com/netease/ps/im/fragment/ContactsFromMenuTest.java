/*
 * Runs through two items of the chats page's menu. The search item finds a second user and sends
 * that user a friend request, which the cloud side then accepts. A team is also created with the
 * friend in it. The contacts item then opens a screen whose friend tab lists the friend and whose
 * team tab lists the team. The friend's row leads to a chat, and the chat's peer view leads to a
 * profile that shows the friend's name and a visible delete button. The contact tab fragments are
 * looked up by type each time, because they are created and attached asynchronously.
 */
package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.ps.im.activity.ContactsActivity;
import com.netease.ps.im.activity.SearchFriendGroupActivity;
import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsFromMenuTest {
    /** Job 21: the menu's search finds a user to ask as a friend; once accepted, the contacts list the friend and the user's teams, and the friend's chat leads to the profile. */
    @Test
    public void contactsListFriendsAndTeamsAndLeadToAProfile() throws Exception {
        SignedInApp app = new SignedInApp("13800002101");
        // A second user must exist for the search below to find anyone.
        app.otherUser("13800002102");
        String me = ChatsPageSignInTest.imAccount();
        // The chats page's parent fragment holds the menu button used twice below.
        IMFragment im = (IMFragment) ChatsPageSignInTest.openChats(app).getParentFragment();

        im.binding.menuChatButton.performClick();
        // In the menu popup, action_second opens the search screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.action_second).performClick();
        SearchFriendGroupActivity search = Robolectric.buildActivity(SearchFriendGroupActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The first page of the search screen's pager is the person search.
        SearchPersonFragment people = (SearchPersonFragment) ((SearchFriendGroupActivity.SearchFragmentStateAdapter) search.binding.viewpager2.getAdapter()).getFragments().get(0);
        search.binding.searchInput.setText("user2102");
        // The search runs on the editor's search action, not on text change.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The page may not be attached when the search starts, so the wait checks isAdded as well
        // as the result count.
        SignedInApp.await(() -> people.isAdded() && people.personAdapter.getItemCount() == 1);
        String friend = people.personAdapter.getCurrentList().get(0).getImUid();
        RecyclerView found = people.binding.recyclerView;
        found.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 1080, 1920);
        // The follow button sends the friend request, and the accept is then made on the cloud
        // side for the friend.
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow).performClick();
        assertTrue(LocalIm.cloudAcceptFriend(friend, me));
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "Raid21");
        // An Advanced team with the friend invited gives the team tab an entry to list.
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Collections.singletonList(friend));

        im.binding.menuChatButton.performClick();
        // In the menu popup, action_third opens the contacts screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.action_third).performClick();
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The list must hold two items before the friend's row at position 1 can be read.
        SignedInApp.await(() -> friends(contacts) != null && friends(contacts).friendAdapter.getItemCount() == 2);
        RecyclerView list = friends(contacts).binding.rvFriend;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // This row is reused at the end to open the friend's chat.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(friend, ((android.widget.TextView) row.findViewById(R.id.tv_nickname)).getText().toString());

        // Tab 1 holds the teams; its fragment is created only after selection, so the wait checks
        // for it first.
        contacts.binding.tabLayout.getTabAt(1).select();
        SignedInApp.await(() -> teams(contacts) != null && !teams(contacts).teamAdapter.groups.isEmpty());
        // Teams are nested in groups; the only team sits first in the first group.
        assertEquals("Raid21", teams(contacts).teamAdapter.groups.get(0).teams.get(0).getName());

        row.performClick();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Tapping the peer in the chat opens that user's profile.
        chat.peer.performClick();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals(friend, profile.binding.nameLabel.getText().toString());
        // Since the two are friends now, the profile offers deletion.
        assertEquals(View.VISIBLE, profile.binding.deleteButton.getVisibility());
    }

    /**
     * Returns null until the friend tab's fragment is added, so callers test for null before use.
     */
    private static ContactFriendFragment friends(ContactsActivity contacts) {
        for (Object f : contacts.getSupportFragmentManager().getFragments()) if (f instanceof ContactFriendFragment) return (ContactFriendFragment) f;
        return null;
    }

    /**
     * Same lookup for the team tab; null before that tab has been selected and its fragment added.
     */
    private static ContactTeamFragment teams(ContactsActivity contacts) {
        for (Object f : contacts.getSupportFragmentManager().getFragments()) if (f instanceof ContactTeamFragment) return (ContactTeamFragment) f;
        return null;
    }
}
