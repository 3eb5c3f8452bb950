/*
 * Runs the chat-room screens against a local ApiServer, reached through ApiBaseOverride, and
 * against rooms created in LocalIm. The first test types an account and password, opens the room
 * list, and lays out the list so that a row exists. It taps the row with touch events, builds the
 * ChatRoomActivity that was started, and sends a message. The second test builds a
 * ChatRoomActivity directly and recreates it. SignedInApp.await waits for fragments and server
 * data that arrive asynchronously.
 */
package com.netease.ps.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.chatroom.fragment.ChatRoomMessageFragment2;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.ps.chatroom.fragment.ChatRoomListFragment;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.host.ApiBaseOverride;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomIndependentActivityTest {
    /** The room-list button lists the rooms the server reports; a tap on one enters it as the account typed in. */
    @Test
    public void roomListComesFromServerAndTapEntersRoom() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        System.setProperty(ApiBaseOverride.PROPERTY, server.baseUrl());
        // The room is created before the screen opens, and the list is expected to show its name,
        // "Lobby".
        LocalIm.cloudCreateChatRoom("room-lobby", "Lobby", "admin", "");
        ChatRoomIndependentActivity screen = Robolectric.buildActivity(ChatRoomIndependentActivity.class).setup().get();
        screen.accountEdit.setText("guest7");
        screen.pwdEdit.setText("secret");
        screen.findViewById(R.id.room_list).performClick();
        // The room list fragment lands in message_fragment_container later, so the test waits for
        // it before casting.
        SignedInApp.await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container) != null);
        ChatRoomListFragment list = (ChatRoomListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container);
        // The adapter fills only after the homeList reply, so this waits for at least one item.
        SignedInApp.await(() -> list.adapter.getItemCount() > 0);
        assertTrue(server.received.contains("GET /chatroom/homeList"));
        assertEquals("Lobby", ((ChatRoomInfo) list.adapter.getItem(0)).getName());

        RecyclerView rooms = list.recyclerView;
        // Laying the list out at a fixed 400 by 1920 size creates its row views; getChildAt(0)
        // needs at least one.
        rooms.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 400, 1920);
        View row = rooms.getChildAt(0);
        // The tap point is the centre of the first row, e.g. x = 200 for a row 400 wide starting
        // at 0.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN and then ACTION_UP 50 ms later at the same point form a tap, which should
        // start ChatRoomActivity.
        rooms.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rooms.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Building from the next started intent gives the room screen the extras the tap put in
        // it.
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> room.getSupportFragmentManager().findFragmentById(R.id.chat_room_fragment_container) != null);
        assertEquals("room-lobby", room.roomId);
        SignedInApp.await(() -> room.getSupportFragmentManager().findFragmentById(R.id.chat_room_message_fragment) != null);
        ChatRoomMessageFragment2 talk = (ChatRoomMessageFragment2) room.getSupportFragmentManager().findFragmentById(R.id.chat_room_message_fragment);
        talk.input.setText("hi");
        talk.send.performClick();
        // Each message line is the sender account, a colon, a space and the text, ending in a
        // newline, e.g. "guest7: hi\n".
        assertEquals("guest7: hi\n", talk.messages.getText().toString());
        // The room's cloud history must list guest7 as the sender, so the message reached LocalIm
        // and did not only appear on screen.
        assertEquals("guest7", LocalIm.cloudRoomHistory("room-lobby").get(0).getFromAccount());
        server.stop();
    }

    /** A room screen that is made again (e.g. turned) shows its chat again. */
    @Test
    public void recreatedRoomShowsItsChat() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        System.setProperty(ApiBaseOverride.PROPERTY, server.baseUrl());
        LocalIm.cloudCreateChatRoom("room-turn", "Turn", "admin", "");
        // Opens the room directly with room id and account extras, without the list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra(ChatRoomActivity.EXTRA_ROOM_ID, "room-turn").putExtra(ChatRoomActivity.EXTRA_ACCOUNT, "guest8");
        ActivityController<ChatRoomActivity> room = Robolectric.buildActivity(ChatRoomActivity.class, open).setup();
        SignedInApp.await(() -> room.get().getSupportFragmentManager().findFragmentById(R.id.chat_room_message_fragment) != null);
        // recreate destroys and rebuilds the activity as a configuration change does; the message
        // fragment must be attached again.
        room.recreate();
        SignedInApp.await(() -> room.get().getSupportFragmentManager().findFragmentById(R.id.chat_room_message_fragment) != null);
        assertTrue(room.get().getSupportFragmentManager().findFragmentById(R.id.chat_room_message_fragment) instanceof ChatRoomMessageFragment2);
        server.stop();
    }
}
