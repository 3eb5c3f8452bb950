/*
 * Seeds one text from a friend, opens the chats page, taps the only session row and builds the
 * chat from the intent it started. The test checks that the chat shows the earlier text and clears
 * the row's unread count. It also checks that a sent message containing an emoji reaches the cloud
 * history unchanged, and that a later incoming text appears while the count stays at zero because
 * the chat is open.
 */
package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.uu.SignedInApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatFromSessionRowTest {
    /** Job 19: a session row opens the chat, which shows what came, sends text and emoji, and receives. */
    @Test
    public void sessionRowOpensTheChatThatSendsAndReceives() throws Exception {
        SignedInApp app = new SignedInApp("13800001901");
        String me = ChatsPageSignInTest.imAccount();
        LocalIm.cloudSendText("friend19", me, "hello");
        RecentContactsFragment chats = ChatsPageSignInTest.openChats(app);

        ChatsPageSignInTest.row(chats, 0).performClick();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("friend19: hello\n", chat.fragment.messages.getText().toString());
        // Opening the chat clears the session's unread count.
        assertEquals(0, chats.items.get(0).getUnreadCount());

        // The surrogate pair is one emoji; comparing the stored content shows it survives sending
        // intact.
        chat.fragment.input.setText("hi \uD83D\uDE00");
        chat.fragment.send.performClick();
        List<IMMessage> theirs = LocalIm.cloudHistory("friend19", me);
        // The last entry of the friend's history is the message just sent.
        assertEquals("hi \uD83D\uDE00", theirs.get(theirs.size() - 1).getContent());

        LocalIm.cloudSendText("friend19", me, "bye");
        // Incoming text is appended to the open chat as a new line.
        assertTrue(chat.fragment.messages.getText().toString().endsWith("friend19: bye\n"));
        // The count stays at zero because the message arrives while its chat is open.
        assertEquals(0, chats.items.get(0).getUnreadCount());
    }
}
