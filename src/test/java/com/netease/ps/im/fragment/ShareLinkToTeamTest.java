package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.session.extension.UrlItemShareAttachment;
import com.netease.nim.uikit.business.team.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.ps.im.activity.ContactsActivity;
import com.netease.ps.im.dialog.ShareAlertDialog;
import com.netease.nim.uikit.R;
import com.netease.uu.SignedInApp;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.imgroup.AppLinkRouter;

@RunWith(RobolectricTestRunner.class)
public class ShareLinkToTeamTest {
    /** A page's share-to-IM link lets the user pick a team and confirm; the link goes to that team's chat as a card that opens the page. */
    @Test
    public void sharedLinkIsSentToThePickedTeam() throws Exception {
        SignedInApp app = new SignedInApp("13800002106");
        ChatsPageSignInTest.openChats(app);
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "Raid share");
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", new ArrayList<>());
        String team = NIMClient.getService(TeamService.class).queryTeamListBlock().get(0).getId();

        assertTrue(AppLinkRouter.handleNullableUrl(app.activity, "uu-community://im_share_url?type=web&title=" + Uri.encode("A post")
                + "&url=" + Uri.encode("https://example.org/post/1")));
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        contacts.binding.tabLayout.getTabAt(1).select();
        SignedInApp.await(() -> teams(contacts) != null && !teams(contacts).teamAdapter.groups.isEmpty());
        RecyclerView list = teams(contacts).binding.groupList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShareAlertDialog dialog = (ShareAlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.binding.btnConfirm.performClick();

        RecentContact sent = NIMClient.getService(MsgService.class).queryRecentContact(team, SessionTypeEnum.Team);
        assertEquals("https://example.org/post/1", ((UrlItemShareAttachment) sent.getAttachment()).getShareUrlItem().url);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(team, chat.getStringExtra("account"));
        assertTrue(contacts.isFinishing());

        // The team chat shows the link as its card, whose tap opens the page.
        TeamMessageActivity teamChat = Robolectric.buildActivity(TeamMessageActivity.class, chat).setup().get();
        View card = teamChat.fragment.items.get(0);
        assertEquals("A post", ((TextView) card.findViewById(R.id.tv_post_title)).getText().toString());
        card.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(page.toUri(0).contains(Uri.encode("https://example.org/post/1")) || page.toUri(0).contains("https://example.org/post/1"));
    }

    private static ContactTeamFragment teams(ContactsActivity contacts) {
        for (Object f : contacts.getSupportFragmentManager().getFragments()) if (f instanceof ContactTeamFragment) return (ContactTeamFragment) f;
        return null;
    }
}
