/*
 * Creates a team owned by the user with an extension naming group c1, which adds a second entry to
 * the group column on the chats page. Tapping that entry leads to room-c1, which a friend then
 * enters and talks in. The first session row opens ChatRoomActivity, whose message fragment
 * appears later, so the test waits for it before reading members and messages. The test then sends
 * from the user, receives a reply and a shared-team card, and checks the room history and the
 * card's name.
 */
package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.session.extension.TeamShareAttachment;
import com.netease.nim.uikit.business.chatroom.fragment.ChatRoomMessageFragment2;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.ps.chatroom.activity.ChatRoomActivity;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomFromGroupTest {
    /** Job 22: a game group of the user's teams shows its room; entering it lists who is in, what was said (a shared team as its card), and sends. */
    @Test
    public void groupRoomIsEnteredAndTalkedIn() throws Exception {
        SignedInApp app = new SignedInApp("13800002201");
        // The JSON extension ties the team to group c1, which is the group that must appear in the
        // column; raid keeps the id for the share card at the end.
        String raid = LocalIm.cloudCreateTeam(ChatsPageSignInTest.imAccount(), "Raid22", "{\"group_id\":\"c1\"}").getId();
        RecentContactsFragment chats = ChatsPageSignInTest.openChats(app);
        IMFragment im = (IMFragment) chats.getParentFragment();
        // Two entries are expected, and the test's group is the one at position 1.
        SignedInApp.await(() -> im.adapter.getItemCount() == 2);
        RecyclerView groups = im.binding.recyclerView;
        // The column is laid out narrow by hand so that a view holder exists at position 1.
        groups.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 200, 1920);
        groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        // The friend can enter the room named after the team's group id only once the tap above
        // has made it available.
        assertTrue(LocalIm.cloudEnterChatRoom("room-c1", "friend22"));
        LocalIm.cloudRoomSend("room-c1", "friend22", "anyone up?");

        ChatsPageSignInTest.row(chats, 0).performClick();
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The message fragment is attached after setup, so it is looked up only once it exists.
        SignedInApp.await(() -> room.getSupportFragmentManager().findFragmentById(R.id.chat_room_message_fragment) != null);
        ChatRoomMessageFragment2 talk = (ChatRoomMessageFragment2) room.getSupportFragmentManager().findFragmentById(R.id.chat_room_message_fragment);
        // The online line gives the count, then the friend followed by the user.
        assertEquals("2 online: friend22 " + ChatsPageSignInTest.imAccount(), talk.members.getText().toString());
        assertEquals("friend22: anyone up?\n", talk.messages.getText().toString());

        talk.input.setText("me!");
        talk.send.performClick();
        LocalIm.cloudRoomSend("room-c1", "friend22", "great");
        List<IMMessage> said = LocalIm.cloudRoomHistory("room-c1");
        // Index 1 is the user's message, after the friend's first message at index 0.
        assertEquals("me!", said.get(1).getContent());
        assertTrue(talk.messages.getText().toString().endsWith("friend22: great\n"));
        LocalIm.cloudRoomSend("room-c1", "friend22", "team", new TeamShareAttachment(raid));
        // The newest item is the shared team's card, labelled with the team name rather than the
        // sender.
        assertEquals("Raid22", ((TextView) talk.items.get(0).findViewById(com.netease.nim.uikit.R.id.tv_nickname)).getText().toString());
    }
}
