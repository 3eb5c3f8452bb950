/*
 * Follows a vendor push from arrival to the opened chat. MiPushService.notify posts a system
 * notification built from the message. Sending its content intent starts MixPushActivity from the
 * intent URI placed in the extras, and that activity starts the next screen, whose intent goes to
 * the running app. The app then starts P2PMessageActivity for the session named in the URI.
 */
package com.netease.ps.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.uu.SignedInApp;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.MiPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 28: a chat's vendor push shows a notification; tapping it goes through the push trampoline to the main screen, which opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class MixPushActivityTest {
    @Test
    public void tappedPushOpensTheChat() throws Exception {
        SignedInApp app = new SignedInApp("13900003004");
        Application context = app.activity.getApplication();
        MiPushMessage message = new MiPushMessage();
        message.setTitle("Ann");
        message.setDescription("hello");
        // The extra holds a full intent URI, and its sessionID value "ann" comes back as the
        // chat's account extra.
        message.getExtra().put("intent_uri", new Intent(context, MixPushActivity.class)
                .setData(Uri.parse("sj://push?sessionID=ann&sessionType=0")).toUri(Intent.URI_INTENT_SCHEME));
        MiPushService.notify(context, message);

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Ann", shown.extras.getString(Notification.EXTRA_TITLE));
        // Under Robolectric, sending the PendingIntent only records the started activity, so each
        // later hop is replayed by hand.
        shown.contentIntent.send();
        Intent tapped = shadowOf(context).getNextStartedActivity();
        Robolectric.buildActivity(MixPushActivity.class, tapped).create();
        // The trampoline's started intent is given to the app's existing activity as a new intent,
        // so no second instance is built.
        app.controller.newIntent(shadowOf(context).getNextStartedActivity());
        // The condition never holds, so this only waits out the timeout while the main screen
        // handles the intent.
        SignedInApp.await(() -> false, 5);
        Intent chat = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("ann", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }
}
