/*
 * Sends a chat message through the UI and checks it from the receiving account. Each test
 * initialises NIMClient and logs in as the sender. It lets SessionHelper start the chat screen,
 * takes that intent from the shadow application and builds the activity from it, then types a
 * message and taps send. Finally it logs out, logs in as the receiver and reads the recent contact
 * for the session.
 */
package com.netease.nim.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionHelperTest {

    /**
     * The token is the account followed by "-token", e.g. "bob-token"; onFailed and onException
     * throw AssertionError.
     */
    private static void login(String account) {
        NimUIKit.login(new LoginInfo(account, account + "-token"), new RequestCallback<LoginInfo>() {
            @Override public void onSuccess(LoginInfo param) { }
            @Override public void onFailed(int code) { throw new AssertionError("login failed " + code); }
            @Override public void onException(Throwable exception) { throw new AssertionError(exception); }
        });
    }

    @Test
    public void textSentInP2PChatReachesTheOtherAccount() {
        Application app = RuntimeEnvironment.getApplication();
        NIMClient.init(app, null, new SDKOptions());
        login("alice");

        SessionHelper.startP2PSession(app, "bob");
        // The next started activity is the one startP2PSession launched; building from its intent
        // gives the screen the session's extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        // The fragment's input and send fields are used directly to type and send, as a user
        // would.
        chat.fragment.input.setText("hello bob");
        chat.fragment.send.performClick();

        // Logging out and then in as the receiver makes the query below read the receiver's view
        // of the session.
        NimUIKit.logout();
        login("bob");
        // A P2P recent contact is keyed by the other account, here the sender; an unread count of
        // 1 means the single message counts once.
        RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact("alice", SessionTypeEnum.P2P);
        assertEquals("hello bob", recent.getContent());
        assertEquals(1, recent.getUnreadCount());
    }

    @Test
    public void textSentInTeamChatReachesTheMembers() {
        Application app = RuntimeEnvironment.getApplication();
        NIMClient.init(app, null, new SDKOptions());
        login("carol");
        AtomicReference<String> teamId = new AtomicReference<>();
        // The new team id is written into the AtomicReference, which the anonymous callback can
        // update; startTeamSession reads it next.
        NIMClient.getService(TeamService.class).createTeam(null, TeamTypeEnum.Advanced, null, Arrays.asList("dave"))
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override public void onSuccess(CreateTeamResult param) { teamId.set(param.getTeam().getId()); }
                    @Override public void onFailed(int code) { throw new AssertionError(code); }
                    @Override public void onException(Throwable exception) { throw new AssertionError(exception); }
                });

        SessionHelper.startTeamSession(app, teamId.get());
        Intent intent = shadowOf(app).getNextStartedActivity();
        // TeamMessageActivity is assigned to a P2PMessageActivity variable, so it extends that
        // class and exposes the same fragment fields.
        P2PMessageActivity chat = Robolectric.buildActivity(
                com.netease.nim.uikit.business.team.activity.TeamMessageActivity.class, intent).setup().get();
        chat.fragment.input.setText("hi team");
        chat.fragment.send.performClick();

        NimUIKit.logout();
        login("dave");
        // A team recent contact is keyed by the team id rather than by an account.
        RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact(teamId.get(), SessionTypeEnum.Team);
        assertEquals("hi team", recent.getContent());
    }
}
