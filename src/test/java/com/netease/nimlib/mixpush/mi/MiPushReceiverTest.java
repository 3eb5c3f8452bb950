/*
 * Signs in an app, posts a push message with session extras through MiPushService.notify, and
 * fires the notification's tap intent. The tap must start MainActivity. That intent is then handed
 * to the running activity through its controller, and after a wait the activity must start
 * P2PMessageActivity for the account in sessionID.
 */
package com.netease.nimlib.mixpush.mi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.sj.activity.MainActivity;
import com.netease.uu.SignedInApp;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.MiPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiPushReceiverTest {
    /** An IM push that Xiaomi shows without a page: the tap reaches the IM SDK's Xiaomi receiver, whose channel hands the chat to the app's handler, and the main screen opens the chat. */
    @Test
    public void tappedImPushOpensTheChat() throws Exception {
        SignedInApp app = new SignedInApp("13900005201");
        Application context = app.activity.getApplication();
        MiPushMessage message = new MiPushMessage();
        message.setTitle("Ann");
        message.setDescription("hello");
        // sessionID names the chat partner and sessionType "0" goes with it; the test expects this
        // pair to open a P2P chat with that account.
        message.getExtra().put("sessionID", "ann");
        message.getExtra().put("sessionType", "0");
        MiPushService.notify(context, message);

        // Takes the first notification the manager holds, which is expected to be the one just
        // posted.
        Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // Sending the content intent acts as the user's tap on the notification.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // newIntent delivers the intent to the existing activity instead of building a new one.
        app.controller.newIntent(main);
        // A condition that never holds turns await into a fixed wait, giving asynchronous handling
        // time to start the chat.
        SignedInApp.await(() -> false, 5);
        Intent chat = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("ann", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }
}
