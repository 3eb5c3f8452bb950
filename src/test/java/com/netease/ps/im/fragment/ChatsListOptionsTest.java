/*
 * Builds a session list with two contacts whose messages are a few milliseconds apart, so the
 * newer one sorts first. The longPress helper then simulates a long press on a row through raw
 * touch events and returns the options popup. Each option is exercised in turn: pinning moves the
 * older session to the top, clearing history empties it on the cloud side but keeps the row, and
 * deleting removes the other session both from the list and from the local recent contacts. The
 * positions used depend on the order left by the previous step.
 */
package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.dialog.UUAlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatsListOptionsTest {
    /** Presses the row long; returns the options window it opens. */
    private static PopupWindow longPress(RecentContactsFragment chats, int position) {
        View row = ChatsPageSignInTest.row(chats, position);
        RecyclerView list = (RecyclerView) row.getParent();
        // Both touch events share this down time, and the cancel is stamped with the later uptime.
        long now = SystemClock.uptimeMillis();
        // Ten pixels inside the row's top-left corner, so the touch lands on the row and not on a
        // neighbour.
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling the main looper for a second while the finger is down lets the long-press timeout
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A cancel rather than an up, so the release is not taken as a tap on the row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A long press on a session offers pin, clear history and delete, and each does it. */
    @Test
    public void longPressPinsClearsAndDeletesASession() throws Exception {
        SignedInApp app = new SignedInApp("13800002101");
        String me = ChatsPageSignInTest.imAccount();
        LocalIm.cloudSendText("older21", me, "first");
        // The pause gives the two sessions different times, so newer21 sorts above older21.
        Thread.sleep(5);
        LocalIm.cloudSendText("newer21", me, "second");
        RecentContactsFragment chats = ChatsPageSignInTest.openChats(app);
        assertEquals("newer21", chats.currentItems.get(0).getContactId());

        // Position 1 is older21 before any pin.
        PopupWindow ops = longPress(chats, 1);
        assertTrue(ops.isShowing());
        ops.getContentView().findViewById(R.id.stick_top).performClick();
        // Pinning moves older21 above the newer session.
        assertEquals("older21", chats.currentItems.get(0).getContactId());
        assertTrue(!ops.isShowing());

        // The pinned older21 is now at position 0; in the alert that follows, the negative button
        // is the one that goes ahead, since the history is empty afterwards.
        longPress(chats, 0).getContentView().findViewById(R.id.clear_history).performClick();
        ((UUAlertDialog) ShadowDialog.getLatestDialog()).binding.negative.performClick();
        assertTrue(LocalIm.cloudHistory(me, "older21").isEmpty());
        // Clearing history leaves both sessions in the list.
        assertEquals(2, chats.currentItems.size());

        // newer21 is at position 1 because older21 stays pinned.
        longPress(chats, 1).getContentView().findViewById(R.id.delete_session).performClick();
        assertEquals(1, chats.currentItems.size());
        assertEquals("older21", chats.currentItems.get(0).getContactId());
        // Deletion also removes the local recent contact, not just the list row.
        assertTrue(NIMClient.getService(MsgService.class).queryRecentContact("newer21", SessionTypeEnum.P2P) == null);
    }
}
