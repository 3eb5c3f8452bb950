/*
 * Follows a team invitation from delivery to acceptance. The owner invites the signed-in account
 * through LocalIm, and the system message screen lists the invitation. Tapping the row's agree
 * button makes the account a member on the cloud side and updates the row.
 */
package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.ps.im.activity.ImSystemMessageActivity;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.systemnotify.SystemMessageViewHolder;

@RunWith(RobolectricTestRunner.class)
public class TeamInviteAcceptTest {
    /** Accepting a team invitation in the system messages joins the team and marks the row accepted. */
    @Test
    public void acceptingATeamInviteJoinsTheTeam() throws Exception {
        SignedInApp app = new SignedInApp("13800002303");
        RecentContactsFragment chats = ChatsPageSignInTest.openChats(app);
        String me = ChatsPageSignInTest.imAccount();
        String team = LocalIm.cloudCreateTeam("owner8", "Team 8", null).getId();
        // The invite call reports whether it was delivered, and a false result would leave nothing
        // to accept.
        assertTrue(LocalIm.cloudInviteToTeam(team, "owner8", me, "join us"));

        ImSystemMessageActivity screen = SystemMessageScreenTest.open(app, chats);
        // The invitation is expected as the first row, and the row view's tag holds its
        // SystemMessageViewHolder.
        SystemMessageViewHolder row = (SystemMessageViewHolder) screen.binding.messageList.getChildAt(0).getTag();
        row.agreeButton.performClick();

        assertTrue(LocalIm.cloudIsMember(team, me));
        // After accepting, the row shows its result text and the agree button is hidden.
        assertEquals("已同意", row.resultText.getText().toString());
        assertEquals(View.GONE, row.agreeButton.getVisibility());
    }
}
