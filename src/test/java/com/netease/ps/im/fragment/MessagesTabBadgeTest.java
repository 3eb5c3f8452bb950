package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.badge.BadgeDrawable;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTabBadgeTest {
    /** The Messages tab's badge counts the IM unread messages; a team row shows the team's name. */
    @Test
    public void badgeCountsImUnreadAndTeamRowShowsItsName() throws Exception {
        SignedInApp app = new SignedInApp("13800002102");
        String me = ChatsPageSignInTest.imAccount();
        LocalIm.cloudSendText("friend21", me, "hi");
        RecentContactsFragment chats = ChatsPageSignInTest.openChats(app);
        BadgeDrawable badge = app.main.binding.bottomNavView.getBadge(R.id.navigation_message);
        assertTrue(badge.isVisible());
        assertEquals(1, badge.getNumber());
        LocalIm.cloudSendText("friend21", me, "again");
        SignedInApp.await(() -> badge.getNumber() == 2);
        assertEquals(2, badge.getNumber());

        Team team = LocalIm.cloudCreateTeam(me, "Raid 21", null);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(team.getId(), SessionTypeEnum.Team, "ready?"), false);
        assertEquals("Raid 21\nready?", ChatsPageSignInTest.row(chats, 0).getText().toString());
    }
}
