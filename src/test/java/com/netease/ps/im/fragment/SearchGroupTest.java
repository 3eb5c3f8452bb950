package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.ps.im.activity.SearchFriendGroupActivity;
import com.netease.uu.SignedInApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchGroupTest {
    /** The group search lists each matching team once and its loading overlay clears. */
    @Test
    public void groupSearchListsEachMatchOnce() throws Exception {
        SignedInApp app = new SignedInApp("13800002104");
        RecentContactsFragment chats = ChatsPageSignInTest.openChats(app);
        createTeams(app);
        SearchFriendGroupActivity screen = SearchFromMenu.search(app, chats, 1, "raid");
        SearchGroupFragment groups = (SearchGroupFragment) ((SearchFriendGroupActivity.SearchFragmentStateAdapter) screen.binding.viewpager2.getAdapter()).getFragments().get(1);

        SignedInApp.await(() -> groups.adapter.getItemCount() == 2 && groups.viewModel.isLoading().getValue() == Boolean.FALSE, 40);
        SearchFromMenu.layout(screen.binding.viewpager2);
        SignedInApp.await(() -> false, 10);
        assertEquals(2, groups.adapter.getItemCount());
        assertFalse(groups.binding.loading.getRoot().isShown());
    }

    /** The signed-in account makes three teams, two of them named with "raid". */
    private static void createTeams(SignedInApp app) {
        for (String name : new String[]{"Night raid", "Raid school", "Fishing"}) {
            Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
            fields.put(TeamFieldEnum.Name, name);
            fields.put(TeamFieldEnum.ICON, app.server.baseUrl() + "/static/team/1.png");
            fields.put(TeamFieldEnum.Extension, "{\"group_id\":\"c1\"}");
            NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", new ArrayList<>());
        }
    }
}
