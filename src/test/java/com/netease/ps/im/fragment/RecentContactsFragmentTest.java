package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.impl.cache.StickTopCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentContactsFragmentTest {
    private RecentContactsFragment fragment;

    @Before
    public void setUp() {
        NIMClient.init(RuntimeEnvironment.getApplication(), null, new SDKOptions());
        NimUIKit.logout();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new RecentContactsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private static void login(String account) {
        NimUIKit.login(new LoginInfo(account, account + "-token"), new RequestCallback<LoginInfo>() {
            @Override public void onSuccess(LoginInfo param) { }
            @Override public void onFailed(int code) { throw new AssertionError("login failed " + code); }
            @Override public void onException(Throwable exception) { throw new AssertionError(exception); }
        });
    }

    private static void sendText(String to, String text) {
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text), false);
    }

    private RecentContact session(String contactId) {
        for (RecentContact item : fragment.items) {
            if (item.getContactId().equals(contactId)) {
                return item;
            }
        }
        throw new AssertionError("no session with " + contactId + " in " + fragment.items.size() + " sessions");
    }

    @Test
    public void signInLoadsTheAccountsRecentSessions() {
        login("bob1");
        sendText("alice1", "hi alice");
        NimUIKit.logout();
        assertTrue(fragment.items.isEmpty());

        login("alice1");

        assertTrue(fragment.hasLoaded);
        RecentContact bob = session("bob1");
        assertEquals("hi alice", bob.getContent());
        assertEquals(1, bob.getUnreadCount());
        assertEquals(1, fragment.adapter.getItemCount());
    }

    @Test
    public void sentTextIsDeliveredAndCountsAsUnreadForTheReceiver() {
        login("alice2");
        sendText("bob2", "first");
        assertEquals("first", session("bob2").getContent());
        sendText("bob2", "second");
        // the open list follows the sender's own session, which stays read
        assertEquals("second", session("bob2").getContent());
        assertEquals(0, session("bob2").getUnreadCount());
        NimUIKit.logout();

        login("bob2");
        RecentContact alice = session("alice2");
        assertEquals("second", alice.getContent());
        assertEquals(2, alice.getUnreadCount());

        // bob answers: alice finds one unread message from him
        sendText("alice2", "hello back");
        NimUIKit.logout();
        login("alice2");
        assertEquals("hello back", session("bob2").getContent());
        assertEquals(1, session("bob2").getUnreadCount());
    }

    @Test
    public void loadingMarksATeamWhoseUnreadMessagesMentionTheAccount() {
        login("bob3");
        AtomicReference<Team> team = new AtomicReference<>();
        NIMClient.getService(TeamService.class).createTeam(null, TeamTypeEnum.Advanced, null, Arrays.asList("alice3"))
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override public void onSuccess(CreateTeamResult param) { team.set(param.getTeam()); }
                    @Override public void onFailed(int code) { throw new AssertionError(code); }
                    @Override public void onException(Throwable exception) { throw new AssertionError(exception); }
                });
        String teamId = team.get().getId();
        for (String text : new String[]{"one", "@alice3 two", "three"}) {
            NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, text), false);
        }
        NimUIKit.logout();

        login("alice3");

        assertEquals(3, session(teamId).getUnreadCount());
        assertTrue(TeamMemberAitHelper.hasAitExtension(session(teamId)));
    }

    @Test
    public void aPinnedSessionGoesFirstEvenWhenOlder() throws InterruptedException {
        login("carol4");
        sendText("old4", "older");
        Thread.sleep(5);
        sendText("new4", "newer");
        assertEquals("new4", fragment.items.get(0).getContactId());

        StickTopCache.recordStickTop("old4", SessionTypeEnum.P2P, true);

        assertEquals("old4", fragment.items.get(0).getContactId());
        assertEquals("new4", fragment.items.get(1).getContactId());
        NimUIKit.logout();
    }

    @Test
    public void aFriendRequestShowsAsTheSystemMessagesRowOfTheReceiver() {
        login("bob5");
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData("alice5", VerifyType.VERIFY_REQUEST, "let's chat"));
        NimUIKit.logout();

        login("alice5");
        RecentContact system = null;
        for (RecentContact item : fragment.items) {
            if (item instanceof RecentContactsFragment.SystemRecentContact) system = item;
        }
        assertEquals("let's chat", system.getContent());
        assertEquals(1, system.getUnreadCount());
        NimUIKit.logout();
    }
}
