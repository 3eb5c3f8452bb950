/*
 * Starts a local RTC channel server and points CallKitUI at it through a system property, then
 * seeds a call record from a friend and opens the chats page. Tapping the only session row opens
 * the chat, and tapping the record there launches P2PCallActivity. The call then joins a channel
 * that the server registers for the two accounts, and its mute and hang-up buttons are exercised.
 * The server is stopped at the end.
 */
package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.netease.lava.nertc.interact.RtcChannelServer;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.uu.SignedInApp;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.p2p.P2PCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallFromChatTest {
    /** Job 24: a call record in the chat calls the peer again: the call joins, mutes and hangs up. */
    @Test
    public void callRecordInChatStartsAVoiceCall() throws Exception {
        RtcChannelServer rtc = RtcChannelServer.start();
        // The property takes the server's base address, so the "/channel" path is cut from the
        // channel URL.
        System.setProperty(CallKitUI.SERVER_PROPERTY, rtc.channelUrl().replace("/channel", ""));
        SignedInApp app = new SignedInApp("13800002401");
        String me = ChatsPageSignInTest.imAccount();
        LocalIm.cloudSendCallRecord("friend24", me, new NetCallAttachment(1, 4, null));
        RecentContactsFragment chats = ChatsPageSignInTest.openChats(app);

        ChatsPageSignInTest.row(chats, 0).performClick();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The record's status text in the chat is checked before it is used to call back.
        assertEquals("No answer", ((TextView) chat.fragment.items.get(0).findViewById(com.netease.sj.R.id.tv_net_call_status)).getText().toString());

        chat.fragment.items.get(0).performClick();
        P2PCallActivity call = Robolectric.buildActivity(P2PCallActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Joining is asynchronous; wait until the call screen reports it is in the call.
        SignedInApp.await(() -> "In call".equals(call.state.getText().toString()));
        // A positive id means the server created the channel whose name is derived from the two
        // accounts.
        assertTrue(rtc.channelId(CallKitUI.singleCallChannel(me, "friend24")) > 0);

        call.mute.performClick();
        // After one tap the button offers the opposite action.
        assertEquals("Unmute", call.mute.getText().toString());
        call.hangUp.performClick();
        // Hanging up finishes the call screen.
        assertTrue(call.isFinishing());
        rtc.stop();
    }
}
