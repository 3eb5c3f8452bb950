package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.ps.im.activity.ImSystemMessageActivity;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.systemnotify.SystemMessageViewHolder;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageScreenTest {
    /** The chats page's system row opens the system messages (laid out on a phone-sized screen). */
    static ImSystemMessageActivity open(SignedInApp app, RecentContactsFragment chats) {
        ChatsPageSignInTest.row(chats, 0).performClick();
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(ImSystemMessageActivity.class.getName(), started.getComponent().getClassName());
        ImSystemMessageActivity screen = Robolectric.buildActivity(ImSystemMessageActivity.class, started).setup().get();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return screen;
    }

    /** Job 23: the chats page's system row opens the system messages, which list the friend request. */
    @Test
    public void systemRowOpensTheSystemMessages() throws Exception {
        SignedInApp app = new SignedInApp("13800002302");
        RecentContactsFragment chats = ChatsPageSignInTest.openChats(app);
        LocalIm.cloudFriendRequest("friend23", ChatsPageSignInTest.imAccount(), "add me please");

        ImSystemMessageActivity screen = open(app, chats);
        assertTrue(SignedInApp.texts(screen).toString(), SignedInApp.texts(screen).contains("friend23asked to add you as a friend"));
    }

    /** A row that showed a friend notice and is then bound to an accepted friend request shows "已同意". */
    @Test
    public void reusedRowShowsTheAcceptedRequestsResult() {
        SystemMessageViewHolder row = new SystemMessageViewHolder();
        row.getView(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        row.refresh(friendMessage(AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT, SystemMessageStatus.init));
        row.refresh(friendMessage(AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST, SystemMessageStatus.passed));

        assertEquals(View.VISIBLE, row.operatorLayout.getVisibility());
        assertEquals("已同意", row.resultText.getText().toString());
    }

    private static SystemMessage friendMessage(AddFriendNotify.Event event, SystemMessageStatus status) {
        SystemMessage message = new SystemMessage();
        message.setType(SystemMessageType.AddFriend);
        message.setFromAccount("friend23");
        message.setAttachObject(new AddFriendNotify("friend23", event));
        message.setStatus(status);
        return message;
    }
}
