/*
 * Checks how a team's session row text reacts to a mention. The row reads the team name, a count
 * in brackets and, on a second line, the last message. A message containing "@" plus the account
 * id adds a "[@me]" prefix.
 */
package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.uu.SignedInApp;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamMentionTest {
    /** A team message that mentions the user marks the team's session row. */
    @Test
    public void mentionInATeamMarksItsSession() throws Exception {
        SignedInApp app = new SignedInApp("13800002109");
        String me = ChatsPageSignInTest.imAccount();
        RecentContactsFragment chats = ChatsPageSignInTest.openChats(app);
        Team team = LocalIm.cloudCreateTeam("owner21m", "Raid talk", null);
        NIMClient.getService(TeamService.class).addMembers(team.getId(), Collections.singletonList(me));

        LocalIm.cloudSendTeamText("owner21m", team.getId(), "hello all");
        // The count in brackets is 1 here and becomes 2 after the next message, rising with each
        // incoming team message.
        assertEquals("Raid talk (1)\nhello all", ChatsPageSignInTest.row(chats, 0).getText().toString());
        // The mention is plain text: "@" followed by the account id.
        LocalIm.cloudSendTeamText("owner21m", team.getId(), "@" + me + " ready?");
        assertEquals("[@me] Raid talk (2)\n@" + me + " ready?", ChatsPageSignInTest.row(chats, 0).getText().toString());
    }
}
