/*
 * Drives a team chat end to end through the UI. Helpers on LocalIm create a team, add the
 * signed-in account, set an announcement and post a message as the owner. A tap on the first
 * session row then opens TeamMessageActivity, and its fragment's notice and message texts are
 * checked. The fragment then sends once as a member and once after quitting, and the team's recent
 * contact content shows which send went through.
 */
package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;
import com.netease.nim.uikit.business.team.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.uu.SignedInApp;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamChatFromSessionRowTest {
    /** A team's session row opens its chat in TeamMessageFragment: the latest announcement, the messages, sending while a member. */
    @Test
    public void teamRowOpensTheTeamChatWithItsAnnouncement() throws Exception {
        SignedInApp app = new SignedInApp("13800002111");
        String me = ChatsPageSignInTest.imAccount();
        RecentContactsFragment chats = ChatsPageSignInTest.openChats(app);
        Team team = LocalIm.cloudCreateTeam("owner21t", "Raid night", null);
        NIMClient.getService(TeamService.class).addMembers(team.getId(), Collections.singletonList(me));
        // The announcement is a JSON array of two entries, and the notice is expected to show the
        // second one, "Meet at 8", not the first.
        LocalIm.cloudUpdateTeam(team.getId(), "owner21t", TeamFieldEnum.Announcement, "[{\"content\":\"Bring food\"},{\"content\":\"Meet at 8\"}]");
        LocalIm.cloudSendTeamText("owner21t", team.getId(), "hello all");

        // The test expects row 0 to be the team session that the owner's message created.
        ChatsPageSignInTest.row(chats, 0).performClick();
        // The row click only records an intent, so building the activity from that intent with
        // setup() runs create, start and resume, and that is what makes the fragment exist.
        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(chat.fragment instanceof TeamMessageFragment);
        assertEquals("Meet at 8", chat.fragment.binding.tvTeamNotice.getText().toString());
        // Each message appears as "sender: text" followed by a newline.
        assertEquals("owner21t: hello all\n", chat.fragment.messages.getText().toString());

        chat.fragment.input.setText("on my way");
        chat.fragment.send.performClick();
        // The team's recent contact carries the last message's content, which shows the send
        // reached the session.
        assertEquals("on my way", NIMClient.getService(MsgService.class).queryRecentContact(team.getId(), SessionTypeEnum.Team).getContent());

        NIMClient.getService(TeamService.class).quitTeam(team.getId());
        chat.fragment.input.setText("still here?");
        chat.fragment.send.performClick();
        assertEquals("You cannot send messages in this group", ShadowToast.getTextOfLatestToast());
        // The content is still the earlier message, so the refused send added nothing to the
        // session.
        assertEquals("on my way", NIMClient.getService(MsgService.class).queryRecentContact(team.getId(), SessionTypeEnum.Team).getContent());
    }
}
