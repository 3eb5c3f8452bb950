/*
 * Delivers a data message with IM session JSON through DataMessageCallbackService.deliver and
 * checks that it starts OppoPushService. It then builds and runs that service from the captured
 * intent. The MainActivity intent that results goes to the signed-in activity, which must open the
 * P2P chat for the session account.
 */
package com.netease.nimlib.mixpush.oppo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.heytap.msp.push.service.DataMessageCallbackService;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.sj.activity.MainActivity;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OppoPushServiceTest {
    /** An IM push that Oppo's push service delivers: the IM SDK's Oppo service hands its session to the app's handler, and the main screen opens the chat. */
    @Test
    public void deliveredImPushOpensTheChat() throws Exception {
        SignedInApp app = new SignedInApp("13900005202");
        Application context = app.activity.getApplication();
        // The payload carries a "nim" marker and the session fields; sessionID "ann" is the
        // account the chat must open for.
        DataMessageCallbackService.deliver(context, "com.coloros.mcs.action.RECEIVE_MCS_MESSAGE",
                "{\"nim\":\"1\",\"sessionID\":\"ann\",\"sessionType\":\"0\"}");
        // Robolectric only records the started service, so the test builds it and runs
        // startCommand itself with the same intent.
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(OppoPushService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(OppoPushService.class, started).create().startCommand(0, 1);

        Intent main = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main-screen intent goes to the running activity, as when the app is already open.
        app.controller.newIntent(main);
        // A condition that never holds makes this a fixed wait for the chat to be started.
        SignedInApp.await(() -> false, 5);
        Intent chat = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("ann", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }
}
